/*
 * Puts loaded bookmarks on screen for a BookmarkVideosFragment: a new VideoBookmarksAdapter goes
 * onto its RecyclerView, the refresh spinner stops, and the bookmark count picks between the grid
 * and the empty text. getBookmarks() is read twice, once for the adapter and once for the size
 * test, so both see the same list only if nothing changes it in between.
 */
package app.status;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.VideoBookmarksAdapter;
import kotlin.jvm.internal.Intrinsics;

    /**
     * Rebuilds the bookmark grid from getBookmarks() and sets the empty-state views. It touches views,
     * so it must run on the UI thread.
     */
    public final class BookmarkListUpdater implements Runnable {
        public final BookmarkVideosFragment fragment;

        public BookmarkListUpdater(BookmarkVideosFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            BookmarkVideosFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A fresh adapter is built on every run instead of updating the old one, so the grid
            // shows the list as it stands now.
            VideoBookmarksAdapter videosAdapter = new VideoBookmarksAdapter(fragment.getBookmarks(), fragment.requireActivity());
            fragment.getRecyclerView().setAdapter(videosAdapter);
            SwipeRefreshLayout swipeRefreshLayout = fragment.refreshLayout;
            // If refreshLayout is still null, the adapter is already set but no visibility changes
            // happen and the run ends in UninitializedPropertyAccessException.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                if (fragment.getBookmarks().size() == 0) {
                    fragment.getEmptyText().setVisibility(View.VISIBLE);
                    fragment.getRecyclerView().setVisibility(View.GONE);
                    try {
                        // Since this already runs on the UI thread, runOnUiThread runs the toast
                        // runnable at once; it repeats the same visibility switch and shows the
                        // message.
                        fragment.requireActivity().runOnUiThread(new BookmarkToastUpdater(fragment, "No Bookmark Found!"));
                        return;
                    }catch (Exception e){
                        e.printStackTrace();
                        return;
                    }
                }
                fragment.getEmptyText().setVisibility(View.GONE);
                fragment.getRecyclerView().setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("referesh");
            throw null;
        }
    }
