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
    public final Object target;

    public BackOrVideoDialogListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                ViewDownloadedVideo11Activity this_0 = (ViewDownloadedVideo11Activity) target;
                Intrinsics.checkNotNullParameter(this_0, "this$0");
                this_0.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                ViewVideoActivity this_1 = (ViewVideoActivity)target;
                Intrinsics.checkNotNullParameter(this_1, "this$0");
                    Dialog dialog = new Dialog(this_1, android.R.style.Theme_Translucent_NoTitleBar);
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
                    this_1.iv_play_video = (ImageView) findViewById;
                    View findViewById2 = dialog.findViewById(R.id.videoCard);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "dialog.findViewById(R.id.videoCard)");
                    CardView videoCard = (CardView) findViewById2;
                    View findViewById3 = dialog.findViewById(R.id.videoView);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "dialog.findViewById(R.id.videoView)");
                    this_1.videoView = (VideoView) findViewById3;
                    VideoView videoView2 = this_1.getVideoView();
                    StatusFiles.Companion companion = StatusFiles.Companion;
                    videoView2.setVideoPath(StatusFiles.Companion.getVideoFile().getAbsolutePath());
                    this_1.getVideoView().requestFocus();
                    // Listeners are attached after setVideoPath; playback waits for the prepared
                    // callback.
                    this_1.getVideoView().setOnPreparedListener(new VideoPreparedStartListener(this_1));
                    this_1.getVideoView().setOnTouchListener(new VideoTouchPlaybackListener(this_1));
                    dialog.setOnDismissListener(new VideoDialogDismissListener(this_1));
                    return;
        }
    }
}
