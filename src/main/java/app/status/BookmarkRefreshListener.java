/*
 * Restarts the bookmark load when the user pulls to refresh. onRefresh retires the fragment's
 * stored executor, puts a fresh single-thread executor in its place and runs BookmarkLoadTask on
 * it. That task then posts BookmarkUpdateTask, which stops the spinner.
 */
package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BookmarkFragment fragment;

    public BookmarkRefreshListener(BookmarkFragment bookmarkFragment) {
        this.fragment = bookmarkFragment;
    }

    @Override
    public final void onRefresh() {
        BookmarkFragment bookmarkFragment = fragment;
        Intrinsics.checkNotNullParameter(bookmarkFragment, "this$0");
        // Each pull shuts the stored executor down and replaces it, so teardown stops the only one
        // left.
        if (bookmarkFragment.executors != null) {
            // shutdown lets a load that is already running finish, so its result can still be
            // applied after the new load starts.
            bookmarkFragment.executors.shutdown();
        }
        ExecutorService executors = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executors, "newSingleThreadExecutor()");
        bookmarkFragment.executors = executors;
        executors.execute(new BookmarkLoadTask(bookmarkFragment));
    }
}
