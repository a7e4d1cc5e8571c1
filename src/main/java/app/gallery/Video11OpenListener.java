package app.gallery;

import android.content.Intent;
import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;
import com.dorraro.staw.activity.ViewVideo11Activity;

import java.util.Objects;

/**
 * Opens a video given as a DocumentFile rather than a File, passed through the documentVideoFile
 * field. The intents carry no extras.
 */
public final class Video11OpenListener implements View.OnClickListener {

    public final int position;

    public final Video11Adapter adapter;

    public Video11OpenListener(Video11Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A null name makes requireNonNull throw. The catch then prints it, and no activity
        // starts.
        try {
            // Set selected document video file
            StatusFiles.documentVideoFile = this.adapter.files.get(this.position);

            // Check if bookmark exists
            boolean bookmarkExists = StatusFiles.Companion.bookmarkExists(
                    this.adapter.context,
                    Objects.requireNonNull(this.adapter.files.get(this.position).getName())
            );
            // Records whether the item is already bookmarked before the viewer opens.
            StatusFiles.isBookmarked = bookmarkExists;

            // Navigate based on whether file exists in Staw directory
            if (StatusFiles.Companion.fileExistsInStawDir(
                    this.adapter.context,
                    Objects.requireNonNull(this.adapter.files.get(this.position).getName()))) {

                this.adapter.context.startActivity(
                        new Intent(this.adapter.context, ViewDownloadedVideo11Activity.class)
                );
            } else {
                this.adapter.context.startActivity(
                        new Intent(this.adapter.context, ViewVideo11Activity.class)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
