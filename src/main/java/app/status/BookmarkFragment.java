/*
 * Shows saved bookmarks in a two-column grid and reloads them on a pull-to-refresh. onViewCreated
 * binds the views and the database, then hands BookmarkLoadTask to a single-thread executor. That
 * task reads and sorts the bookmarks off the UI thread, stores them in the bookmarks field and
 * posts BookmarkUpdateTask back to the UI thread. Views, database and list sit in public fields
 * that those helper classes read and write directly, and onDestroy stops whichever executor is
 * stored at that moment.
 */
package app.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.database.BookmarkDatabase;

import kotlin.jvm.internal.Intrinsics;

import model.Bookmark;

public final class BookmarkFragment extends Fragment {
    public static final int NO_VALUE;
    public RecyclerView recyclerView;
    /**
     * Replaced on every pull-to-refresh by BookmarkRefreshListener, so it holds only the latest
     * executor.
     */
    public ExecutorService executors;
    public TextView emptyTextView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Replaced as a whole by BookmarkLoadTask on the worker thread, then read by
     * BookmarkUpdateTask on the UI thread.
     */
    public ArrayList<Bookmark> bookmarks;
    /**
     * Set by initViews; BookmarkLoadTask throws if it is still null when the task runs.
     */
    public BookmarkDatabase bookmarkDb;

    @Override
    public void onDestroy() {
        try {
            ExecutorService executorService = this.executors;
            if (executorService != null) {
                // shutdownNow drops any queued load and interrupts one that is running.
                executorService.shutdownNow();
            } else {
                // When no executor was ever created this throws, the catch below prints it, and
                // super.onDestroy still runs.
                Intrinsics.throwUninitializedPropertyAccessException("executors");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            // initViews must come first: it sets bookmarkDb, which the load task reads, and
            // refreshLayout, which receives the listener below.
            initViews();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor()");
            executors = executor;
            // The first load starts at once without switching the spinner on; BookmarkUpdateTask
            // switches it off when the load finishes.
            executor.execute(new BookmarkLoadTask(this));
            SwipeRefreshLayout refreshLayout = this.refreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setOnRefreshListener(new BookmarkRefreshListener(this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("referesh");
                throw null;
            }
        } catch (Exception e) {
            // Any failure above, such as a missing view id, is only printed, which leaves the
            // screen without data or a refresh listener.
            e.printStackTrace();
        }
    }

    public final void initViews() {
        bookmarks = new ArrayList<>();
        // The result is checked non-null so that a missing database fails here rather than later
        // inside the load task.
        BookmarkDatabase database = BookmarkDatabase.getInstance(requireContext());
        Intrinsics.checkNotNull(database);
        bookmarkDb = database;
        // requireView throws unless onCreateView has already returned a view, so initViews only
        // works from onViewCreated onward.
        View view = requireView().findViewById(com.dorraro.staw.R.id.txtStatusNotFound);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewById(R.id.txtStatusNotFound)");
        emptyTextView = (TextView) view;
        View refreshView = requireView().findViewById(com.dorraro.staw.R.id.referesh);
        Intrinsics.checkNotNullExpressionValue(refreshView, "requireView().findViewById(R.id.referesh)");
        refreshLayout = (SwipeRefreshLayout) refreshView;
        View statusGridView = requireView().findViewById(com.dorraro.staw.R.id.recycleViewStatusImage);
        Intrinsics.checkNotNullExpressionValue(statusGridView, "requireView().findViewBy\u2026d.recycleViewStatusImage)");
        recyclerView = (RecyclerView) statusGridView;
        // No adapter is set here; BookmarkUpdateTask attaches one after each load.
        getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.dorraro.staw.R.layout.fragment_bookmark_image, container, false);
    }

    /**
     * Throws Kotlin's uninitialized-property exception when the list is still null, that is,
     * before initViews has run.
     */
    public final ArrayList<Bookmark> getBookmarks() {
        ArrayList<Bookmark> bookmarks = this.bookmarks;
        if (bookmarks != null) {
            return bookmarks;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inFiles");
        throw null;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recycleViewStatusImage");
        throw null;
    }

    public final TextView getEmptyTextView() {
        TextView emptyTextView = this.emptyTextView;
        if (emptyTextView != null) {
            return emptyTextView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("txtStatusNotFound");
        throw null;
    }

    static {
        NO_VALUE = 0;
    }
}
