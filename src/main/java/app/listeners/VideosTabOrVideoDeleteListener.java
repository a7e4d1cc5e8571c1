/*
 * Chooses by action between switching the main screen to its videos tab and asking the user to
 * confirm deletion of the downloaded video. The confirmation is a framework AlertDialog with
 * Delete and Cancel buttons, and DeleteVideoClickListener performs the actual removal. For the tab
 * switch, showVideosTab updates the tab display and the pager then moves to the matching page.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.view.View;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.ViewDownloadedVideoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a MainActivity; other values expect a
 * ViewDownloadedVideoActivity.
 */
public final class VideosTabOrVideoDeleteListener implements View.OnClickListener {
    /**
     * Held as Object and cast in onClick according to action.
     */
    public final Object activity;
    // 0: videos tab on the main screen, otherwise: delete confirmation for the downloaded video
    public final int action;

    public VideosTabOrVideoDeleteListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any nonzero action, not only 1, takes the delete branch.
        if (this.action != 0) {
            ViewDownloadedVideoActivity viewDownloadedVideoActivity = (ViewDownloadedVideoActivity) this.activity;
            Intrinsics.checkNotNullParameter(viewDownloadedVideoActivity, "this$0");
            // Deletion runs only from the positive button, through DeleteVideoClickListener.
            // Cancel just closes the dialog.
            new AlertDialog.Builder(viewDownloadedVideoActivity).setTitle("Delete Video").setMessage("Are you sure you want to delete?").setPositiveButton("Delete", new DeleteVideoClickListener(viewDownloadedVideoActivity)).setNegativeButton("Cancel", null).setIcon(R.drawable.ic_delete_black).show();
            return;
        }
        MainActivity mainActivity = (MainActivity) this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.showVideosTab();
        // Pager page 1 is the videos page (the images tab uses 0). Keep it in step with
        // showVideosTab.
        mainActivity.getViewPager().setCurrentItem(1);
    }
}
