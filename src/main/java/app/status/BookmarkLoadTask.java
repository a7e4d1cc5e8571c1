package app.status;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.BookmarkDatabase;

import kotlin.jvm.internal.Intrinsics;

import model.Bookmark;

/**
 * Runs on a background executor: reloads all bookmarks, sorts them, then hands display work to the
 * UI thread.
 */
public final class BookmarkLoadTask implements Runnable {
    public final BookmarkFragment fragment;

    @Override
    public final void run() {
        BookmarkFragment bookmarkFragment = fragment;
        Intrinsics.checkNotNullParameter(bookmarkFragment, "this$0");
        // A new list is filled here and only then replaces the fragment's, so the list the grid
        // shows is never changed off the UI thread.
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        BookmarkDatabase bookmarkDatabase = bookmarkFragment.bookmarkDb;
        if (bookmarkDatabase != null) {
            bookmarks.addAll(bookmarkDatabase.getBookmarks(true));
            List bookmarkList = bookmarks;
            DateComparator dateComparator = DateComparator.INSTANCE;
            // Lists with zero or one entry are not sorted.
            if (bookmarkList.size() > 1) {
                Collections.sort(bookmarkList, dateComparator);
            }
            bookmarkFragment.bookmarks = bookmarks;
            // Null once the user has left the screen; then there is nothing to show.
            FragmentActivity activity = bookmarkFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new BookmarkUpdateTask(bookmarkFragment));
            }
            return;
        }
        // Reached only if initViews never assigned the database.
        Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
        throw null;
    }

    public BookmarkLoadTask(BookmarkFragment bookmarkFragment) {
        this.fragment = bookmarkFragment;
    }
}
