/*
 * Stops the video playback of the held ViewVideo11Activity when a dialog it is set on is
 * dismissed, so the video does not keep playing after the dialog closes.
 */
package app.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import com.dorraro.staw.activity.ViewVideo11Activity;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {

    public VideoDismissListener(ViewVideo11Activity activity) {
        this.activity = activity;
    }
    public final ViewVideo11Activity activity;
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ViewVideo11Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getVideoView().stopPlayback();
    }


}
