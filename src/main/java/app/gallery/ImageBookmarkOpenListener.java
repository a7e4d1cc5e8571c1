/*
 * Handles a tap on a row in ImageBookmarksAdapter. The viewer gets the file and the bookmarked
 * flag from StatusFiles, because the Intent carries no extras.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.dorraro.staw.activity.ViewImageActivity;

import java.io.File;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the image at the position captured at bind time. The file is handed to ViewImageActivity
 * through static StatusFiles fields, not through the Intent.
 */
public final class ImageBookmarkOpenListener implements View.OnClickListener {
    public final ImageBookmarksAdapter adapter;
    public final int position;

    public ImageBookmarkOpenListener(ImageBookmarksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageBookmarksAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Any failure, such as a stale position or a null file, is printed and the click is
        // ignored.
        try {
            // The list is read at click time, so removals since binding can change which bookmark
            // this position names or put it out of range.
            File file = adapter.items.get(position).file;
            Intrinsics.checkNotNull(file);
            // Both static fields are set before the activity is started.
            StatusFiles.imgFile = file;
            // Every item of this adapter is a Bookmark, so the viewer is always told the image is
            // bookmarked.
            StatusFiles.isBookmarked = true;
            adapter.context.startActivity(new Intent(adapter.context, ViewImageActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
