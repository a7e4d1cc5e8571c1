package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedImageActivity;

import java.io.File;

/***
 * The ShareImageClickListener class implements the View.OnClickListener interface to provide an event listener for the sharing button in
 * ViewDownloadedImageActivity. When the button is clicked, it calls the copyFile function to save the image in a specified directory, and then shares the image
 * on WhatsApp using the shareImageToWhatsApp function.
 */
public final class ShareImageClickListener implements View.OnClickListener {
    public final ViewDownloadedImageActivity activity;

    public ShareImageClickListener(ViewDownloadedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewDownloadedImageActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StatusFiles.Companion companion = StatusFiles.Companion;
        // The shared file is this StaW copy, not the original. The path passed to
        // shareImageToWhatsApp must stay identical to this destination.
        StatusFiles.Companion.copyFile(activity, companion.getImgFile(), new File(companion.getStawDir(activity) + "/" + companion.getImgFile().getName()), false, true);
        StatusFiles.Companion.shareImageToWhatsApp(activity, new File(companion.getStawDir(activity) + "/" + companion.getImgFile().getName()));
    }
}
