package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorraro.staw.activity.ViewVideoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the full screen video on touch. isPaused true means paused, with savedPosition
 * holding the point to resume from.
 */
public final class VideoTouchPlaybackListener implements View.OnTouchListener {
    public final ViewVideoActivity activity;

    public VideoTouchPlaybackListener(ViewVideoActivity viewVideoActivity) {
        this.activity = viewVideoActivity;
    }

    // Resumes from the saved position or pauses, showing the play icon while paused.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewVideoActivity viewVideoActivity = this.activity;
        Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
        boolean wasPaused = true;
        if (!viewVideoActivity.isPaused) {
            wasPaused = false;
        }
        // When paused, seek to the saved position before start so playback resumes there. Then
        // clear the flag and hide the play icon.
        if (wasPaused) {
            viewVideoActivity.getVideoView().seekTo(viewVideoActivity.savedPosition);
            viewVideoActivity.getVideoView().start();
            viewVideoActivity.isPaused = false;
            ImageView playIcon = viewVideoActivity.iv_play_video;
            if (playIcon != null) {
                playIcon.setVisibility(View.GONE);
            } else {
                // If iv_play_video is still null and throwUninitializedPropertyAccessException returns, throw null raises
                // NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("iv_play_video");
                throw null;
            }
        } else if (!viewVideoActivity.isPaused) {
            // The position is read before pause so the next touch can resume from it. The play
            // icon is then shown.
            viewVideoActivity.savedPosition = viewVideoActivity.getVideoView().getCurrentPosition();
            viewVideoActivity.getVideoView().pause();
            viewVideoActivity.isPaused = true;
            ImageView playIcon = viewVideoActivity.iv_play_video;
            if (playIcon != null) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("iv_play_video");
                throw null;
            }
        }
        // Returning false leaves the event unconsumed, so the view still gets it.
        return false;
    }
}
