/*
 * Handles a tap on a status row's bookmark icon. After the purchase check it looks up the document
 * by the position captured at bind time. If StatusFiles reports no bookmark for the document's
 * name, it copies the document into the bookmark folder, writes a row to the bookmark database,
 * switches the captured holder's icon to the active one and confirms with a toast.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorraro.staw.R;

import java.util.Date;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only adds bookmarks, and only when isInAppPurchased holds; otherwise it shows the upgrade
 * dialog. An existing bookmark is never removed, only reported.
 */
public final class Image11BookmarkListener implements View.OnClickListener {
    public final Image11Adapter adapter;
    public final int position;
    public final Image11Adapter.Image11ViewHolder holder;

    public Image11BookmarkListener(Image11Adapter adapter, int position, Image11Adapter.Image11ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Image11Adapter statusAdapter = this.adapter;
        int position = this.position;
        Image11Adapter.Image11ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(statusAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Nothing here is caught, so a null file name or a stale position throws out of the click.
        StatusFiles.Companion companion = StatusFiles.Companion;
        // The purchase check comes first, so a user without the purchase gets the dialog and no
        // item is looked up.
        if (companion.isInAppPurchased(statusAdapter.context)) {
            Context context = statusAdapter.context;
            // The item is read from the adapter's list at click time, so a list changed since
            // binding gives another item or throws IndexOutOfBoundsException.
            String fileName = statusAdapter.items.get(position).getName();
            Intrinsics.checkNotNull(fileName);
            if (!companion.bookmarkExists(context, fileName)) {
                // The document is copied before the database row is written. The row stores a
                // random id, the bookmark dir plus "/" plus the file name, the current date and 1.
                companion.copyDocumentToBookmarks(statusAdapter.context, statusAdapter.items.get(position));
                // Type 1 files the row among pictures, so getBookmarks(true) returns it.
                statusAdapter.bookmarkDb.addBookmark(companion.generateRandomId(), companion.getBookmarkDir(statusAdapter.context)+"/" + statusAdapter.items.get(position).getName(),new Date(),1);
                // Only the captured holder's icon is changed; the adapter is not notified.
                Glide.with(statusAdapter.context).load(R.drawable.ic_bookmark_active).into(holder.bookmarkImage);
                // The toast confirms the bookmark only after both the copy and the insert call
                // have returned.
                Toast.makeText(statusAdapter.context, "Added in Bookmark!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(statusAdapter.context, "Already Added in Bookmark!", Toast.LENGTH_SHORT).show();
            }
        } else {
            companion.showUpgradeDialog(statusAdapter.context);
        }
    }
}
