/*
 * Posted as a Runnable so that the toast and the view changes run on the UI thread for the given
 * BookmarkFragment. Unlike VideoToastTask, it does not stop a refresh indicator.
 */
package app.status;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a short toast. It also forces the empty state, hiding the
 * grid even if bookmarks exist.
 */
public final class ImageBookmarkToastTask implements Runnable {
    public final BookmarkFragment fragment;
    public final String message;

    @Override
    public final void run() {
        BookmarkFragment bookmarkFragment = fragment;
        String text = message;
        Intrinsics.checkNotNullParameter(bookmarkFragment, "this$0");
        // getContext() returns null once the fragment is detached, so this relies on running while
        // the fragment is still attached.
        Toast.makeText(bookmarkFragment.getContext(), text, Toast.LENGTH_SHORT).show();
        bookmarkFragment.getEmptyTextView().setVisibility(View.VISIBLE);
        bookmarkFragment.getRecyclerView().setVisibility(View.GONE);
    }

    public ImageBookmarkToastTask(BookmarkFragment bookmarkFragment, String message) {
        this.fragment = bookmarkFragment;
        this.message = message;
    }
}
