/*
 * Copies the viewed downloaded image into the StaW directory through StatusFiles when clicked.
 * Both the image and the target directory are read from StatusFiles at click time, so the listener
 * acts on whatever image is current then.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedImageActivity;

import java.io.File;

/***
 * The ShareImageChooserClickListener is a class that implements the View.OnClickListener interface. It is used to handle a click in
 * the ViewDownloadedImageActivity.
 * It copies the image file to the app's storage directory when clicked, then shares the copy.
 */
public final class ShareImageChooserClickListener implements View.OnClickListener {
    public final ViewDownloadedImageActivity activity;

    public ShareImageChooserClickListener(ViewDownloadedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewDownloadedImageActivity activity = this.activity;
        // Confirms that the stored activity is not null before it is used as the copy's context.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StatusFiles.Companion companion = StatusFiles.Companion;
        // The copy keeps the source file name inside the StaW directory, so the same image always
        // targets the same path. The flags here are true, true; ShareImageClickListener passes
        // false, true.
        StatusFiles.Companion.copyFile(activity, companion.getImgFile(), new File(companion.getStawDir(activity) + "/" + companion.getImgFile().getName()), true, true);
    }
}
