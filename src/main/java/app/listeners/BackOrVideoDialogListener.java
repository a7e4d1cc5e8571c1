/*
 * Serves a click on two screens, selected by mode. Mode 0 only performs a back press on
 * ViewDownloadedVideo11Activity. Any other mode opens a translucent full-screen dialog on
 * ViewVideoActivity and loads StatusFiles getVideoFile into the dialog's VideoView by absolute
 * path. It then stores the dialog's views back into the activity's fields and attaches prepared,
 * touch and dismiss listeners built around the activity. Because the activity fields are
 * overwritten, the order matters: the views must be assigned before getVideoView is called and the
 * listeners are attached.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import app.billing.StatusFiles;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;
import com.dorraro.staw.activity.ViewVideoActivity;

/***
 * It is an implementation of the View.OnClickListener interface and can be used as a click listener for two different views within two different activities.
 * Here's a breakdown of the code:
 *
 * The BackOrVideoDialogListener class takes in an object and an integer value as arguments in its constructor. The object is the activity that this class is being
 * used in, and the integer value is the mode of the listener.
 * The onClick method is implemented as required by the View.OnClickListener interface. It checks the mode value to determine which behavior to execute.
 * For mode 0, the code goes back from the ViewDownloadedVideo11Activity activity.
 * For other modes, the code shows a full-screen dialog for playing a video. The BackOrVideoDialogListener class also sets up listeners for the video player to start
 * playing when it is ready, to handle touches on the video, and for the dialog being closed.
 * In summary, this code provides a reusable click listener for different activities that can be used to perform different actions.
 */
public final class BackOrVideoDialogListener implements View.OnClickListener {
    /**
     * 0 expects a ViewDownloadedVideo11Activity target and any other value a ViewVideoActivity; a
     * mismatched pair fails with ClassCastException.
     */
    public final int mode;
    /**
     * The target is stored as Object and cast in the chosen branch, so a wrong pairing only fails
     * on click.
     */
    public final Object target;

    public BackOrVideoDialogListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                ViewDownloadedVideo11Activity viewDownloadedVideo11Activity = (ViewDownloadedVideo11Activity) target;
                Intrinsics.checkNotNullParameter(viewDownloadedVideo11Activity, "this$0");
                // The back press goes through the dispatcher, so registered callbacks run first.
                viewDownloadedVideo11Activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                ViewVideoActivity viewVideoActivity = (ViewVideoActivity)target;
                Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
                    // Every click builds a new dialog and new listeners. Nothing reuses an earlier
                    // dialog.
                    Dialog dialog = new Dialog(viewVideoActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // -1 is MATCH_PARENT for width and height, so the dialog fills the screen.
                    window.setLayout(-1, -1);
                    dialog.setContentView(R.layout.full_video_layout);
                    // Cancelable lets back dismiss the dialog, which fires the dismiss listener
                    // set below.
                    dialog.setCancelable(true);
                    dialog.show();
                    View findViewById = dialog.findViewById(R.id.iv_play_video);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.findViewById(R.id.iv_play_video)");
                    // Replaces the activity's iv_play_video and videoView fields with this dialog's
                    // views, so later getVideoView calls act on the dialog's player. Each click
                    // builds a new dialog and replaces them again.
                    viewVideoActivity.iv_play_video = (ImageView) findViewById;
                    View videoCardView = dialog.findViewById(R.id.videoCard);
                    Intrinsics.checkNotNullExpressionValue(videoCardView, "dialog.findViewById(R.id.videoCard)");
                    CardView videoCard = (CardView) videoCardView;
                    View dialogVideoView = dialog.findViewById(R.id.videoView);
                    Intrinsics.checkNotNullExpressionValue(dialogVideoView, "dialog.findViewById(R.id.videoView)");
                    viewVideoActivity.videoView = (VideoView) dialogVideoView;
                    VideoView videoView = viewVideoActivity.getVideoView();
                    // The absolute path comes from the static video file, which is read at click
                    // time rather than at construction.
                    videoView.setVideoPath(StatusFiles.Companion.getVideoFile().getAbsolutePath());
                    viewVideoActivity.getVideoView().requestFocus();
                    // Listeners are attached after setVideoPath; playback waits for the prepared
                    // callback.
                    viewVideoActivity.getVideoView().setOnPreparedListener(new VideoPreparedStartListener(viewVideoActivity));
                    // The touch listener receives the activity, not the view, so it works through
                    // the activity's current videoView field.
                    viewVideoActivity.getVideoView().setOnTouchListener(new VideoTouchPlaybackListener(viewVideoActivity));
                    // The dismiss listener is the single hook for closing, whether the dialog is
                    // cancelled with back or dismissed in code.
                    dialog.setOnDismissListener(new VideoDialogDismissListener(viewVideoActivity));
                    return;
        }
    }
}
