package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;

/***
 * The DeleteVideoDialogListener is an implementation of the DialogInterface.OnClickListener interface that is used to handle the user's response to a dialog
 * that asks the user to confirm the deletion of a video. After confirmation, it deletes the video using the StatusFiles class and goes back from the
 * ViewDownloadedVideo11Activity, also when the deletion fails.
 */
public final class DeleteVideoDialogListener implements DialogInterface.OnClickListener {
    public final ViewDownloadedVideo11Activity activity;

    public DeleteVideoDialogListener(ViewDownloadedVideo11Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ViewDownloadedVideo11Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            StatusFiles.Companion companion = StatusFiles.Companion;
            // The file to delete is identified by the name of the document from
            // getDocumentVideoFile.
            String name = companion.getDocumentVideoFile().getName();
            Intrinsics.checkNotNull(name);
            companion.deleteDownloadedFile(activity, name);
            // activity.getOnBackPressedDispatcher().onBackPressed() runs here and again in the catch. The screen reacts the same whether
            // deletion succeeded or threw.
            activity.getOnBackPressedDispatcher().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
