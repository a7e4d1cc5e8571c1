package app.status;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Shows the message as a short toast and switches to the
     * empty-state view. It must run on the UI thread.
     */
    public final class BookmarkToastUpdater implements Runnable {
        public final BookmarkVideosFragment fragment;
        public final String message;

        public BookmarkToastUpdater(BookmarkVideosFragment fragment, String message) {
            this.fragment = fragment;
            this.message = message;
        }

        @Override
        public final void run() {
            BookmarkVideosFragment fragment = this.fragment;
            String message = this.message;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            fragment.getEmptyText().setVisibility(View.VISIBLE);
            fragment.getRecyclerView().setVisibility(View.GONE);
        }
    }
