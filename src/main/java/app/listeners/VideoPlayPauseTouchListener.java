package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dorraro.staw.activity.ViewDownloadedVideoActivity;

public final class VideoPlayPauseTouchListener implements View.OnTouchListener {
    public final ViewDownloadedVideoActivity activity;

    public VideoPlayPauseTouchListener(ViewDownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewDownloadedVideoActivity activity = this.activity;
        // Resume from the saved position, because the paused video was left at savedPosition.
        if (activity.isPaused) {
            // resume from the position saved when the video was paused
            activity.getVideoView().seekTo(activity.savedPosition);
            activity.getVideoView().start();
            activity.isPaused = false;
            activity.iv_play_video.setVisibility(View.GONE);
        } else {
            // Save the position before pausing, because the resume branch seeks back to this
            // value.
            activity.savedPosition = activity.getVideoView().getCurrentPosition();
            activity.getVideoView().pause();
            activity.isPaused = true;
            activity.iv_play_video.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so other handlers on the view still receive
        // it.
        return false;
    }
}
