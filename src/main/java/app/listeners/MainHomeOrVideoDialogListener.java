package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import app.billing.StatusFiles;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.ViewDownloadedVideoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a MainActivity; other values expect a
 * ViewDownloadedVideoActivity, or the cast fails.
 */
public final class MainHomeOrVideoDialogListener implements View.OnClickListener {
    public final Object activity;
    // 0: media section on the main screen, otherwise: full screen dialog for the downloaded video
    public final int action;

    public MainHomeOrVideoDialogListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action != 0) {
            ViewDownloadedVideoActivity viewDownloadedVideoActivity = (ViewDownloadedVideoActivity) this.activity;
            Intrinsics.checkNotNullParameter(viewDownloadedVideoActivity, "this$0");
            Dialog dialog = new Dialog(viewDownloadedVideoActivity, android.R.style.Theme_Translucent_NoTitleBar);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // -1 is MATCH_PARENT, so the translucent dialog fills the screen.
            window.setLayout(-1, -1);
            dialog.setContentView(R.layout.full_video_layout);
            dialog.setCancelable(true);
            dialog.show();
            // Lookups must come after setContentView. The icon and video view are stored on the
            // activity because the touch, prepared and dismiss listeners read them from there.
            View playIcon = dialog.findViewById(R.id.iv_play_video);
            Intrinsics.checkNotNullExpressionValue(playIcon, "dialog.findViewById(R.id.iv_play_video)");
            viewDownloadedVideoActivity.iv_play_video = (ImageView) playIcon;
            View videoCard = dialog.findViewById(R.id.videoCard);
            Intrinsics.checkNotNullExpressionValue(videoCard, "dialog.findViewById(R.id.videoCard)");
            CardView cardView = (CardView) videoCard;
            View videoView = dialog.findViewById(R.id.videoView);
            Intrinsics.checkNotNullExpressionValue(videoView, "dialog.findViewById(R.id.videoView)");
            viewDownloadedVideoActivity.videoView = (VideoView) videoView;
            // Plays the video by absolute file path, whereas the document video screen plays a
            // Uri.
            viewDownloadedVideoActivity.getVideoView().setVideoPath(StatusFiles.Companion.getVideoFile().getAbsolutePath());
            viewDownloadedVideoActivity.getVideoView().requestFocus();
            viewDownloadedVideoActivity.getVideoView().setOnPreparedListener(new DownloadedVideoPreparedListener(viewDownloadedVideoActivity));
            // Play and pause on touch are handled by VideoPlayPauseTouchListener. Dismissing the
            // dialog is handled by DownloadedVideoDismissListener.
            viewDownloadedVideoActivity.getVideoView().setOnTouchListener(new VideoPlayPauseTouchListener(viewDownloadedVideoActivity));
            dialog.setOnDismissListener(new DownloadedVideoDismissListener(viewDownloadedVideoActivity));
            return;
        }
        MainActivity mainActivity = (MainActivity) this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ImageView mediaIcon = mainActivity.iv_media;
        Resources resources = mainActivity.getResources();
        // Home state: the media icon shows home and the settings icon shows its inactive image.
        // The media layout is shown and settings hidden, so exactly one of the two is visible.
        mediaIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_home, null));
        mainActivity.iv_setting.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_profile_non, null));
        mainActivity.layout_media.setVisibility(View.VISIBLE);
        mainActivity.layout_settings.setVisibility(View.GONE);
    }
}
