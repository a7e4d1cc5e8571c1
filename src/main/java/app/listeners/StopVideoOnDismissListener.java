package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;

/***
 * The StopVideoOnDismissListener class implements the OnDismissListener interface and provides functionality to stop the video playback in a
 * ViewDownloadedVideo11Activity when the dialog is dismissed. It takes a reference to the activity as a constructor parameter and overrides the onDismiss method
 * to stop the video playback.
 */
public final class StopVideoOnDismissListener implements DialogInterface.OnDismissListener {
    public final ViewDownloadedVideo11Activity activity;

    public StopVideoOnDismissListener(ViewDownloadedVideo11Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ViewDownloadedVideo11Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Stops playback when the dialog closes, so the video does not keep playing once it is
        // gone.
        activity.getVideoView().stopPlayback();
    }
}
