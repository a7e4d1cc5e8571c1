/*
 * Opens the tapped video in a viewer screen. The file goes into StatusFiles.videoFile and its
 * bookmark state into StatusFiles.isBookmarked, since the intents carry no extras.
 * ViewDownloadedVideoActivity is chosen when a same-named file exists in the staw directory, else
 * ViewVideoActivity.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedVideoActivity;
import com.dorraro.staw.activity.ViewVideoActivity;

public final class VideoOpenListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoOpenListener(VideoAdapter videoAdapter, int position) {

        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            StatusFiles.videoFile = this.adapter.files.get(this.position);
            StatusFiles.isBookmarked = StatusFiles.Companion.bookmarkExists(this.adapter.context, this.adapter.files.get(this.position).getName());
            if (StatusFiles.Companion.fileExistsInStawDir(this.adapter.context, this.adapter.files.get(this.position).getName())) {
                this.adapter.context.startActivity(new Intent(this.adapter.context, ViewDownloadedVideoActivity.class));
            } else {
                this.adapter.context.startActivity(new Intent(this.adapter.context, ViewVideoActivity.class));
            }
        } catch (Exception e) {
            // Any failure is printed and no screen is started.
            e.printStackTrace();
        }
    }
}
