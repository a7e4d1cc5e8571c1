/*
 * Touch handler that toggles the activity's video view between playing and paused. It keeps the
 * activity's isPaused flag, savedPosition and play icon in step. Pausing records the current
 * position, so the next touch seeks back to it before starting again.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;

public final class Video11PlayPauseTouchListener implements View.OnTouchListener {
    public final ViewDownloadedVideo11Activity activity;

    public Video11PlayPauseTouchListener(ViewDownloadedVideo11Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewDownloadedVideo11Activity activity = this.activity;
        if (activity.isPaused) {
            // resume from the position saved when the video was paused
            activity.getVideoView().seekTo(activity.savedPosition);
            activity.getVideoView().start();
            activity.isPaused = false;
            // The play icon is visible only while the video is paused.
            activity.iv_play_video.setVisibility(View.GONE);
        } else {
            activity.savedPosition = activity.getVideoView().getCurrentPosition();
            activity.getVideoView().pause();
            activity.isPaused = true;
            activity.iv_play_video.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
