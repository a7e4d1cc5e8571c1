/*
 * Handles a click in one of two modes. Mode 0 asks for confirmation before deleting the downloaded
 * image and hands the deletion itself to ImageDeleteOrFolderPickListener. Any other mode opens a
 * full-screen translucent dialog that plays the current document video. That mode stores the
 * dialog's play icon and VideoView on ViewVideo11Activity, because VideoPreparedListener,
 * Video11TouchListener and VideoDismissListener each receive the activity and reach the player
 * through it. Those fields are reassigned on every click, so they refer to the most recently
 * opened dialog.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import app.billing.StatusFiles;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.ViewDownloadedImage11Activity;
import com.dorraro.staw.activity.ViewVideo11Activity;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a ViewDownloadedImage11Activity; any other value expects a
 * ViewVideo11Activity. A mismatch fails the cast.
 */
public final class ImageDeleteOrVideoDialogListener implements View.OnClickListener {
    /**
     * Object because the two modes need different activity classes; onClick casts according to
     * action.
     */
    public final Object activity;
    // 0: delete confirmation for the downloaded image, otherwise: full screen video dialog
    public final int action;

    /**
     * Both host types are AppCompatActivity subclasses, so one constructor serves both modes.
     */
    public ImageDeleteOrVideoDialogListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action != 0) {
            ViewVideo11Activity viewVideo11Activity = (ViewVideo11Activity) this.activity;
            Intrinsics.checkNotNullParameter(viewVideo11Activity, "this$0");
            // The translucent no-title theme lets the video layout draw over the activity without
            // a title bar.
            Dialog dialog = new Dialog(viewVideo11Activity, android.R.style.Theme_Translucent_NoTitleBar);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // -1 is MATCH_PARENT, so the translucent dialog fills the screen.
            window.setLayout(-1, -1);
            dialog.setContentView(R.layout.full_video_layout);
            // Cancelable lets the back button close the dialog, which fires the dismiss listener
            // attached below.
            dialog.setCancelable(true);
            dialog.show();
            // Lookups must come after setContentView or findViewById finds nothing. The play icon
            // and video view are stored on the activity because the touch, prepared and dismiss
            // listeners read them from there.
            View playIcon = dialog.findViewById(R.id.iv_play_video);
            Intrinsics.checkNotNullExpressionValue(playIcon, "dialog.findViewById(R.id.iv_play_video)");
            viewVideo11Activity.iv_play_video = (ImageView) playIcon;
            View videoCard = dialog.findViewById(R.id.videoCard);
            Intrinsics.checkNotNullExpressionValue(videoCard, "dialog.findViewById(R.id.videoCard)");
            CardView cardView = (CardView) videoCard;
            View videoView = dialog.findViewById(R.id.videoView);
            Intrinsics.checkNotNullExpressionValue(videoView, "dialog.findViewById(R.id.videoView)");
            viewVideo11Activity.videoView = (VideoView) videoView;
            // Plays the document video by Uri. Listeners are attached afterwards and all reach the
            // player through the activity.
            viewVideo11Activity.getVideoView().setVideoURI(StatusFiles.Companion.getDocumentVideoFile().getUri());
            viewVideo11Activity.getVideoView().requestFocus();
            viewVideo11Activity.getVideoView().setOnPreparedListener(new VideoPreparedListener(viewVideo11Activity));
            viewVideo11Activity.getVideoView().setOnTouchListener(new Video11TouchListener(viewVideo11Activity));
            dialog.setOnDismissListener(new VideoDismissListener(viewVideo11Activity));
            return;
        }
        ViewDownloadedImage11Activity viewDownloadedImage11Activity = (ViewDownloadedImage11Activity) this.activity;
        Intrinsics.checkNotNullParameter(viewDownloadedImage11Activity, "this$0");
        // Deletion runs only from the positive button, through ImageDeleteOrFolderPickListener with 0. Cancel
        // just closes the dialog.
        new AlertDialog.Builder(viewDownloadedImage11Activity).setTitle("Delete Image").setMessage("Are you sure you want to delete?").setPositiveButton("Delete", new ImageDeleteOrFolderPickListener(viewDownloadedImage11Activity, 0)).setNegativeButton("Cancel", null).setIcon(R.drawable.ic_delete_black).show();
    }
}
