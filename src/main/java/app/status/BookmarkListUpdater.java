package app.status;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.VideosAdapter;
import kotlin.jvm.internal.Intrinsics;

    /**
     * Rebuilds the bookmark grid from getFiles() and sets the empty-state views. It touches views,
     * so it must run on the UI thread.
     */
    public final class BookmarkListUpdater implements Runnable {
        public final BookmarkVideosFragment fragment;

        public BookmarkListUpdater(BookmarkVideosFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            BookmarkVideosFragment this$0 = this.fragment;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // A new adapter is built on every run, over the fragment's own list.
            VideosAdapter videosAdapter2 = new VideosAdapter(this$0.getFiles(), this$0.requireActivity());
            this$0.getRecyclerView().setAdapter(videosAdapter2);
            SwipeRefreshLayout swipeRefreshLayout = this$0.refreshLayout;
            // If refreshLayout is unset, the new adapter is already attached when the
            // uninitialized-property exception below is thrown.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                if (this$0.getFiles().size() == 0) {
                    this$0.getEmptyText().setVisibility(View.VISIBLE);
                    this$0.getRecyclerView().setVisibility(View.GONE);
                    try {
                        this$0.requireActivity().runOnUiThread(new BookmarkToastUpdater(this$0, "No Bookmark Found!"));
                        return;
                    }catch (Exception e){
                        e.printStackTrace();
                        return;
                    }
                }
                this$0.getEmptyText().setVisibility(View.GONE);
                this$0.getRecyclerView().setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("referesh");
            throw null;
        }
    }
