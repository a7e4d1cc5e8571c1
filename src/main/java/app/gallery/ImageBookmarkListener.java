/*
 * Handles a tap on an image row's bookmark icon. With the in-app purchase, a file whose name is
 * not yet bookmarked is copied into the bookmark directory and recorded in the adapter's
 * BookmarkDatabase, and its icon is switched to the active drawable. Otherwise the user gets
 * either an "already added" toast or the upgrade dialog.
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

public final class ImageBookmarkListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;
    /**
     * Kept so the tapped row's icon can change at once, without waiting for a rebind.
     */
    public final ImageAdapter.ImageViewHolder holder;

    public ImageBookmarkListener(ImageAdapter imageAdapter,
                                 int position,
                                 ImageAdapter.ImageViewHolder imageViewHolder) {
        this.adapter = imageAdapter;
        this.position = position;
        this.holder = imageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (StatusFiles.Companion.isInAppPurchased(this.adapter.context)) {
            if (!StatusFiles.Companion.bookmarkExists(this.adapter.context, this.adapter.files.get(this.position).getName())) {
                // The copy keeps the file's name inside the bookmark directory: for "a.jpg" and
                // directory D the target is "D/a.jpg", the same path the record below stores.
                StatusFiles.Companion.copyFile(this.adapter.context, this.adapter.files.get(this.position), new File(StatusFiles.Companion.getBookmarkDir(this.adapter.context) + '/' + this.adapter.files.get(this.position).getName()), false, true);
                BookmarkDatabase bookmarkDb = this.adapter.bookmarkDb;
                int generateRandomId = StatusFiles.Companion.generateRandomId();
                String bookmarkDir = StatusFiles.Companion.getBookmarkDir(this.adapter.context);
                ImageAdapter imageAdapter = this.adapter;
                // The image listener passes 1 as the last argument where both video listeners pass
                // 0.
                bookmarkDb.addBookmark(generateRandomId, bookmarkDir + '/' + imageAdapter.files.get(this.position).getName(), new Date(), 1);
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
