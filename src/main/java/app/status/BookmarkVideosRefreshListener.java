/*
 * Runs on the UI thread each time the user pulls the bookmark video grid down, and starts a new
 * load.
 */
package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each pull shuts the fragment's executor down and stores a new single-thread one in its place.
 */
public final class BookmarkVideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BookmarkVideosFragment fragment;

    public BookmarkVideosRefreshListener(BookmarkVideosFragment bookmarkFragment2) {
        this.fragment = bookmarkFragment2;
    }

    @Override
    public final void onRefresh() {
        BookmarkVideosFragment bookmarkFragment2 = fragment;
        Intrinsics.checkNotNullParameter(bookmarkFragment2, "this$0");
        if (bookmarkFragment2.executor != null) {
            // shutdown() only refuses new tasks: a load already queued or running on the old
            // executor still finishes and also replaces the fragment's bookmarks.
            bookmarkFragment2.executor.shutdown();
        }
        ExecutorService executors = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executors, "newSingleThreadExecutor()");
        // Stored before execute() so that onDestroy() reaches this executor even while the new
        // load is running.
        bookmarkFragment2.executor = executors;
        // The video bookmark loader runs with the fragment on the new executor.
        executors.execute(new VideoBookmarkLoadTask(bookmarkFragment2));
    }
}
