/*
 * Click handler for one row of the image bookmarks list, bound to the position given at
 * construction. It deletes the bookmark's database row by id and shows a toast. It then asks
 * StatusFiles to delete the bookmark by file name. Finally it removes the item from the adapter's
 * list and notifies the adapter.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;
import app.database.BookmarkDatabase;
import model.Bookmark;

public final class ImageBookmarkRemoveListener implements View.OnClickListener {
    public final ImageBookmarksAdapter adapter;
    public final int position;

    public ImageBookmarkRemoveListener(ImageBookmarksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageBookmarksAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        BookmarkDatabase bookmarkDb = adapter.bookmarkDb;
        Integer id = adapter.items.get(position).id;
        // A null id throws before anything is deleted. A null file throws only after the database
        // row is gone.
        Intrinsics.checkNotNull(id);
        bookmarkDb.delete(id);
        Toast.makeText(adapter.context, "BookMark Removed!", Toast.LENGTH_SHORT).show();
        StatusFiles.Companion companion = StatusFiles.Companion;
        Context context = adapter.context;
        File file = adapter.items.get(position).file;
        Intrinsics.checkNotNull(file);
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "files[position].file!!.name");
        companion.deleteBookmark(context, name);
        ArrayList<Bookmark> items = adapter.items;
        // remove(Object) removes the first list element equal to the one at this position.
        items.remove(items.get(position));
        adapter.notifyItemRangeRemoved(position, 1);
        int size = adapter.items.size();
        // Rows after the removed one shift up, so they are rebound too. For example, removing
        // position 2 of 5 leaves 4 items and notifies a change starting at 2 with count 4.
        adapter.notifyItemRangeChanged(position, size);
    }
}
