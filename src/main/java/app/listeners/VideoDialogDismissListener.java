/*
 * Stops the ViewVideoActivity video when its dialog is dismissed, so playback ends once the dialog
 * closes.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dorraro.staw.activity.ViewVideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ViewVideoActivity activity;

    public VideoDialogDismissListener(ViewVideoActivity viewVideoActivity) {
        this.activity = viewVideoActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ViewVideoActivity viewVideoActivity = this.activity;
        Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
        // stopPlayback also releases the video's player, so this VideoView needs its path set
        // again before it can play.
        viewVideoActivity.getVideoView().stopPlayback();
    }
}
