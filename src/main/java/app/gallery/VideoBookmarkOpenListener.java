/*
 * Opens the bookmarked video for one row of VideoBookmarksAdapter. The adapter builds one instance
 * per row at bind time, with that row's index. On click it looks up the Bookmark in the adapter's
 * live items list, publishes its file through static StatusFiles state, and then starts the player
 * activity, which reads that state.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.dorraro.staw.activity.ViewVideoActivity;

import java.io.File;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the video at the position captured at bind time. The file is handed to ViewVideoActivity
 * through static StatusFiles fields, not through the Intent.
 */
public final class VideoBookmarkOpenListener implements View.OnClickListener {
    /**
     * The listener reads the adapter's items and context on every click, so later changes to the
     * list are visible here.
     */
    public final VideoBookmarksAdapter adapter;
    public final int position;

    public VideoBookmarkOpenListener(VideoBookmarksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoBookmarksAdapter adapter = this.adapter;
        int position = this.position;
        // This check sits outside the try, so a null adapter throws out of onClick instead of
        // being printed.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Any failure, such as a stale position or a null file, is printed and the click is
        // ignored.
        try {
            // If the list has shrunk since binding, the index can be out of range, and the catch
            // swallows that exception.
            File file = adapter.items.get(position).file;
            Intrinsics.checkNotNull(file);
            // Both static fields are set before the activity is started.
            StatusFiles.videoFile = file;
            StatusFiles.isBookmarked = true;
            adapter.context.startActivity(new Intent(adapter.context, ViewVideoActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
