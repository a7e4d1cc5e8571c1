/*
 * Handles a tap on a video row's bookmark icon. With the in-app purchase, a video whose name is
 * not yet bookmarked is copied into the bookmark directory and recorded in the adapter's
 * BookmarkDatabase with a random id and the current date, and its icon is turned active. A repeat
 * gives a toast, and without the purchase only the upgrade dialog appears.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import com.bumptech.glide.Glide;
import com.dorraro.staw.R;

import java.io.File;
import java.util.Date;

public final class VideoBookmarkListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    /**
     * Used to switch the tapped row's icon right away.
     */
    public final VideoAdapter.VideoViewHolder holder;

    public VideoBookmarkListener(VideoAdapter videoAdapter,
                                 int position,
                                 VideoAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = videoAdapter;
        this.position = position;
        this.holder = videoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (StatusFiles.Companion.isInAppPurchased(this.adapter.context)) {
            if (!StatusFiles.Companion.bookmarkExists(this.adapter.context, this.adapter.files.get(this.position).getName())) {
                // The target is the bookmark directory plus the same name, so "clip.mp4" under D
                // becomes "D/clip.mp4", which is also the path recorded below.
                StatusFiles.Companion.copyFile(this.adapter.context, this.adapter.files.get(this.position), new File(StatusFiles.Companion.getBookmarkDir(this.adapter.context) + '/' + this.adapter.files.get(this.position).getName()), false, true);
                BookmarkDatabase bookmarkDb = this.adapter.bookmarkDb;
                int generateRandomId = StatusFiles.Companion.generateRandomId();
                String bookmarkDir = StatusFiles.Companion.getBookmarkDir(this.adapter.context);
                VideoAdapter videoAdapter = this.adapter;
                // The last argument 0 matches Video11BookmarkListener; the image listener passes
                // 1.
                bookmarkDb.addBookmark(generateRandomId, bookmarkDir + '/' + videoAdapter.files.get(this.position).getName(), new Date(), 0);
                Glide.with(this.adapter.context).load(R.drawable.ic_bookmark_active).into(this.holder.bookmarkIcon);
                Toast.makeText(this.adapter.context, "Added in Bookmark!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.adapter.context, "Already Added in Bookmark!", Toast.LENGTH_SHORT).show();
            }
        } else {
            StatusFiles.Companion.showUpgradeDialog(this.adapter.context);
        }
    }
}
