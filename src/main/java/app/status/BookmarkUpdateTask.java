/*
 * Applies a finished bookmark load to the screen on the UI thread, where BookmarkLoadTask posts
 * it. It sets a new adapter over the fragment's current list and stops the refresh spinner. It
 * then shows either the grid or the empty-state text, depending on whether the list has entries.
 */
package app.status;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.ImageBookmarksAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkUpdateTask implements Runnable {
    public final BookmarkFragment fragment;

    @Override
    public final void run() {
        BookmarkFragment bookmarkFragment = fragment;
        Intrinsics.checkNotNullParameter(bookmarkFragment, "this$0");
        // A new adapter is built for each load, over the list the load task has just stored in the
        // fragment.
        bookmarkFragment.getRecyclerView().setAdapter(new ImageBookmarksAdapter(bookmarkFragment.getBookmarks(), bookmarkFragment.requireContext()));
        SwipeRefreshLayout swipeRefreshLayout = bookmarkFragment.refreshLayout;
        if (swipeRefreshLayout != null) {
            // Reached on every completed load, so the spinner stops whether or not any bookmarks
            // were found.
            swipeRefreshLayout.setRefreshing(false);
            if (bookmarkFragment.getBookmarks().size() == 0) {
                bookmarkFragment.getEmptyTextView().setVisibility(View.VISIBLE);
                bookmarkFragment.getRecyclerView().setVisibility(View.GONE);
                try {
                    // This already runs on the UI thread, so runOnUiThread runs the toast task at
                    // once. requireActivity throws if the fragment is detached, and the catch
                    // below absorbs that.
                    bookmarkFragment.requireActivity().runOnUiThread(new ImageBookmarkToastTask(bookmarkFragment, "No Bookmark Found!"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                bookmarkFragment.getEmptyTextView().setVisibility(View.GONE);
                bookmarkFragment.getRecyclerView().setVisibility(View.VISIBLE);
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("referesh");
            throw null;
        }
    }

    public BookmarkUpdateTask(BookmarkFragment bookmarkFragment) {
        this.fragment = bookmarkFragment;
    }
}
