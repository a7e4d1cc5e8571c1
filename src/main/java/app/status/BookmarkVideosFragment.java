/*
 * Lists video bookmarks in a two-column grid and reloads them off the UI thread. onViewCreated
 * binds the views through initViews, makes a single-thread executor and queues
 * VideoBookmarkLoadTask. That task reads bookmarkDb on the worker thread, stores a sorted list in
 * bookmarks and posts BookmarkListUpdater back to the UI thread. A pull on the refresh layout
 * reaches BookmarkVideosRefreshListener, which replaces executor and queues the same task again.
 * The public fields are the state these classes share across the UI and worker threads, and
 * onDestroy stops whichever executor is current.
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

import com.dorraro.staw.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.database.BookmarkDatabase;
import model.Bookmark;
import kotlin.jvm.internal.Intrinsics;

    public final class BookmarkVideosFragment extends Fragment {
        public static final int REQUEST_CODE = 0;
        /**
         * Set once by initViews. VideoBookmarkLoadTask reads it on the worker thread and throws if
         * it is still null.
         */
        public BookmarkDatabase bookmarkDb;
        public SwipeRefreshLayout refreshLayout;
        /**
         * Each finished load replaces this with a new list instead of filling it in place, so a
         * reader holding the old reference keeps seeing the previous results.
         */
        public ArrayList<Bookmark> bookmarks;

        public RecyclerView recyclerView;
        public TextView emptyText;
        /**
         * Holds the executor of the latest load. BookmarkVideosRefreshListener shuts the old one
         * down and stores a new one, so onDestroy only reaches the current one.
         */
        public ExecutorService executor;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * The catch also swallows the uninitialized-property exception thrown when no executor was
         * created, so super.onDestroy() always runs.
         */
        @Override
        public void onDestroy() {
            try {
                ExecutorService executorService = this.executor;
                if (executorService != null) {
                    // shutdownNow interrupts a running load and drops any queued ones.
                    executorService.shutdownNow();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("executors");
                    // Never reached, since the call above always throws; it only ends the branch.
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onDestroy();
        }

        @Override
        public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself; container only supplies layout parameters here.
            return inflater.inflate(R.layout.fragment_bookmark_video, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Any setup failure is printed and swallowed. That leaves the fragment partly set up,
            // with no retry.
            try {
                // initViews must come first: getBookmarks(), getRecyclerView() and getEmptyText()
                // throw until it has set their fields.
                initViews();
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
                // Stored before execute() so that onDestroy() can shut this executor down while its first
                // task is still running.
                this.executor = newSingleThreadExecutor;
                // The first load can rely on bookmarkDb because initViews set it a few lines up.
                newSingleThreadExecutor.execute(new VideoBookmarkLoadTask(this));
                SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
                if (swipeRefreshLayout != null) {
                    // The swipe listener is registered only after the first load has been queued.
                    swipeRefreshLayout.setOnRefreshListener(new BookmarkVideosRefreshListener(this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("referesh");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Must run after the view exists, because requireView() throws IllegalStateException
         * before onCreateView has returned one. Every call resets bookmarks to an empty list.
         */
        public final void initViews() {
            // Starts empty, so getBookmarks() stops throwing even before the first load has
            // finished.
            this.bookmarks = new ArrayList();
            BookmarkDatabase database = BookmarkDatabase.getInstance(requireContext());
            // If getInstance returns null, this throws NullPointerException instead of storing
            // null.
            Intrinsics.checkNotNull(database);
            this.bookmarkDb = database;
            // Each lookup throws NullPointerException from the check below if the layout lacks the
            // id. onViewCreated then prints it, and the remaining fields stay unset.
            View findViewById = requireView().findViewById(R.id.txtStatusNotFound);
            Intrinsics.checkNotNullExpressionValue(findViewById, "requireView().findViewById(R.id.txtStatusNotFound)");
            this.emptyText = (TextView) findViewById;
            View refreshView = requireView().findViewById(R.id.referesh);
            Intrinsics.checkNotNullExpressionValue(refreshView, "requireView().findViewById(R.id.referesh)");
            this.refreshLayout = (SwipeRefreshLayout) refreshView;
            View statusGridView = requireView().findViewById(R.id.recycleViewStatusImage);
            Intrinsics.checkNotNullExpressionValue(statusGridView, "requireView().findViewBy\u2026d.recycleViewStatusImage)");
            this.recyclerView = (RecyclerView) statusGridView;
            // Two columns per row.
            getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        }

        /**
         * Never returns null. Before initViews it throws UninitializedPropertyAccessException, and
         * the getters below behave the same way.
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

        public final TextView getEmptyText() {
            TextView emptyText = this.emptyText;
            if (emptyText != null) {
                return emptyText;
            }
            Intrinsics.throwUninitializedPropertyAccessException("txtStatusNotFound");
            throw null;
        }
    }
