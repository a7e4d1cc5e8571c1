/*
 * Starts the held activity's video view once the MediaPlayer reports that it is prepared, so
 * playback begins only after the media source is ready.
 */
package app.listeners;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

import com.dorraro.staw.activity.ViewVideo11Activity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoPreparedListener(ViewVideo11Activity activity) {
        this.activity = activity;

    }
    public final ViewVideo11Activity activity;
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ViewVideo11Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getVideoView().start();
    }


}
