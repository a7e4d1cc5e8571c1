/*
 * Dialog button handler that deletes the video file currently held by StatusFiles, looked up by
 * its name, and then closes the viewer through the activity's back-pressed dispatcher.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dorraro.staw.activity.ViewDownloadedVideoActivity;

import app.billing.StatusFiles;

public final class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    public final ViewDownloadedVideoActivity activity;

    public DeleteVideoClickListener(ViewDownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ViewDownloadedVideoActivity activity = this.activity;
        try {
            String name = StatusFiles.Companion.getVideoFile().getName();
            StatusFiles.Companion.deleteDownloadedFile(activity, name);
            activity.getOnBackPressedDispatcher().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
