/*
 * Handles a click by switching MainActivity to its images tab or, in any other mode, by sharing
 * the downloaded video from ViewDownloadedVideoActivity. The share mode goes through
 * StatusFiles.copyFile, which is given the current video file and a destination in the staw
 * directory.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.ViewDownloadedVideoActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a MainActivity; other values expect a
 * ViewDownloadedVideoActivity.
 */
public final class ImagesTabOrVideoShareListener implements View.OnClickListener {
    /**
     * Object so that both host types fit. onClick casts according to action, and a mismatch throws
     * ClassCastException.
     */
    public final Object activity;
    // 0: images tab on the main screen, otherwise: share of the downloaded video
    public final int action;

    public ImagesTabOrVideoShareListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action != 0) {
            ViewDownloadedVideoActivity viewDownloadedVideoActivity = (ViewDownloadedVideoActivity) this.activity;
            Intrinsics.checkNotNullParameter(viewDownloadedVideoActivity, "this$0");
            // copyFile receives the flags true, false here, while the viewed-image share in
            // ImageBookmarkOrShareListener passes false, true.
            StatusFiles.Companion companion = StatusFiles.Companion;
            // Copies under the staw dir with the same name, then shares the copy; for example,
            // clip.mp4 goes to stawDir/clip.mp4.
            companion.copyFile(viewDownloadedVideoActivity, companion.getVideoFile(), new File(companion.getStawDir(viewDownloadedVideoActivity) + '/' + companion.getVideoFile().getName()), true, false);
            return;
        }
        MainActivity mainActivity = (MainActivity) this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // showImagesTab updates the tab display, and the pager is moved separately below.
        mainActivity.showImagesTab();
        // Pager page 0 is the images page (the videos tab uses 1). Keep it in step with
        // showImagesTab.
        mainActivity.getViewPager().setCurrentItem(0);
    }
}
