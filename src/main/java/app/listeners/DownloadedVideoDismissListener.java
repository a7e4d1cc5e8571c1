/*
 * Stops the downloaded video's playback when its dialog is dismissed, reaching the player through
 * the activity's VideoView, so playback doesn't go on after the dialog has closed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dorraro.staw.activity.ViewDownloadedVideoActivity;

public final class DownloadedVideoDismissListener implements DialogInterface.OnDismissListener {
    public final ViewDownloadedVideoActivity activity;

    public DownloadedVideoDismissListener(ViewDownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.getVideoView().stopPlayback();
    }
}
