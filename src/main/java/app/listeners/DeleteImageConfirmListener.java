/*
 * Deletes the currently viewed downloaded image when the user confirms a dialog, then leaves the
 * screen through the back dispatcher. The file name comes from the shared StatusFiles image file,
 * so that file must be set before the dialog is shown. The dialog button index is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedImageActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteImageConfirmListener implements DialogInterface.OnClickListener {
    public final ViewDownloadedImageActivity activity;

    public DeleteImageConfirmListener(ViewDownloadedImageActivity viewDownloadedImageActivity) {
        this.activity = viewDownloadedImageActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ViewDownloadedImageActivity viewDownloadedImageActivity = this.activity;
        // Kotlin's runtime check throws if the held activity is null, before any file work starts.
        Intrinsics.checkNotNullParameter(viewDownloadedImageActivity, "this$0");
        try {
            StatusFiles.Companion companion = StatusFiles.Companion;
            // Only the bare file name is passed on, not the full path.
            String name = companion.getImgFile().getName();
            Intrinsics.checkNotNullExpressionValue(name, "Utils.imgFile.name");
            companion.deleteDownloadedFile(viewDownloadedImageActivity, name);
            // onBackPressed() runs after a successful delete and also after an exception, so the screen
            // moves on either way. A failure is only printed.
            viewDownloadedImageActivity.getOnBackPressedDispatcher().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            viewDownloadedImageActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
