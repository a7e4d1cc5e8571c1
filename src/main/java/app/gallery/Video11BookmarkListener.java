/*
 * Handles a tap on a DocumentFile video's bookmark icon. With the purchase, an item whose name is
 * not bookmarked is copied through copyDocumentToBookmarks and recorded in the adapter's
 * BookmarkDatabase with the current date, and its icon is turned active. A repeat only shows a
 * toast. Unlike the adapter's bind, onClick has no try block, so failures are not caught here.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import com.bumptech.glide.Glide;
import com.dorraro.staw.R;

import java.util.Date;
import java.util.Objects;

/**
 * Bookmarks a DocumentFile video. Without the in-app purchase, only the upgrade dialog is shown.
 */
public final class Video11BookmarkListener implements View.OnClickListener {

    public final int position;

    public final Video11Adapter adapter;

    /**
     * Lets the tapped row's icon change without waiting for a rebind.
     */
    public final Video11Adapter.Video11ViewHolder holder;

    public Video11BookmarkListener(Video11Adapter adapter, int position, Video11Adapter.Video11ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (StatusFiles.Companion.isInAppPurchased(this.adapter.context)) {
            // The duplicate check matches on name only. A null name throws NullPointerException
            // here, before anything is copied or recorded.
            if (!StatusFiles.Companion.bookmarkExists(this.adapter.context, Objects.requireNonNull(this.adapter.files.get(this.position).getName()))) {
                // A DocumentFile is not a File, so it goes through copyDocumentToBookmarks
                // instead of copyFile. The record path still uses the bookmark directory plus the
                // item's name.
                StatusFiles.Companion.copyDocumentToBookmarks(this.adapter.context, adapter.files.get(this.position));
                BookmarkDatabase bookmarkDb = this.adapter.bookmarkDb;
                int generateRandomId = StatusFiles.Companion.generateRandomId();
                String bookmarkDir = StatusFiles.Companion.getBookmarkDir(this.adapter.context);
                // Passes 0 as the last argument, as VideoBookmarkListener does, where the image
                // listener passes 1.
                bookmarkDb.addBookmark(generateRandomId, bookmarkDir + '/' + this.adapter.files.get(this.position).getName(), new Date(), 0);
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
