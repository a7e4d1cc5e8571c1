package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorraro.staw.activity.ViewVideo11Activity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the full screen video on touch. isPaused true means paused, with savedPosition
 * holding the point to resume from.
 */
public final class Video11TouchListener implements View.OnTouchListener {
    public final ViewVideo11Activity activity;

    public Video11TouchListener(ViewVideo11Activity viewVideo11Activity) {
        this.activity = viewVideo11Activity;
    }

    // Resumes from the saved position or pauses, showing the play icon while paused.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewVideo11Activity viewVideo11Activity = this.activity;
        Intrinsics.checkNotNullParameter(viewVideo11Activity, "this$0");
        boolean wasPaused = true;
        if (!viewVideo11Activity.isPaused) {
            wasPaused = false;
        }
        // When paused, seek to the saved position before start so playback resumes there. Then
        // clear the flag and hide the play icon.
        if (wasPaused) {
            viewVideo11Activity.getVideoView().seekTo(viewVideo11Activity.savedPosition);
            viewVideo11Activity.getVideoView().start();
            viewVideo11Activity.isPaused = false;
            ImageView playIcon = viewVideo11Activity.iv_play_video;
            if (playIcon != null) {
                playIcon.setVisibility(View.GONE);
            } else {
                // iv_play_video is set when the dialog opens. If it is still null and throwUninitializedPropertyAccessException returns,
                // throw null raises NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("iv_play_video");
                throw null;
            }
        } else if (!viewVideo11Activity.isPaused) {
            // The position is read before pause so the next touch can resume from it. The play
            // icon is then shown.
            viewVideo11Activity.savedPosition = viewVideo11Activity.getVideoView().getCurrentPosition();
            viewVideo11Activity.getVideoView().pause();
            viewVideo11Activity.isPaused = true;
            ImageView playIcon = viewVideo11Activity.iv_play_video;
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
