/*
 * Click handler that copies the current video from StatusFiles into the getStawDir directory under
 * the same file name, then shares that copy to WhatsApp.
 */
package app.listeners;

import android.view.View;

import com.dorraro.staw.activity.ViewDownloadedVideoActivity;

import app.billing.StatusFiles;

import java.io.File;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final ViewDownloadedVideoActivity activity;

    public ShareVideoClickListener(ViewDownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewDownloadedVideoActivity activity = this.activity;
        StatusFiles.Companion.copyFile(activity, StatusFiles.Companion.getVideoFile(),
                new File(StatusFiles.Companion.getStawDir(activity) + "/"
                        + StatusFiles.Companion.getVideoFile().getName()), false, false);
        // The shared File is rebuilt from the same directory and name as the copy destination, so
        // it points at the copied file rather than at the original.
        StatusFiles.Companion.shareVideoToWhatsApp(activity, new File(StatusFiles.Companion.getStawDir(activity) + "/"
                + StatusFiles.Companion.getVideoFile().getName()));
    }
}
