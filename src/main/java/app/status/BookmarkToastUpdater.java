package app.status;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Shows the message as a short toast (duration 0 is LENGTH_SHORT) and switches to the
     * empty-state view. It must run on the UI thread.
     */
    public final class BookmarkToastUpdater implements Runnable {
        public final BookmarkVideosFragment fragment;
        public final String message;

        public BookmarkToastUpdater(BookmarkVideosFragment fragment, String str) {
            this.fragment = fragment;
            this.message = str;
        }

        @Override
        public final void run() {
            BookmarkVideosFragment this$0 = this.fragment;
            String message = this.message;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Toast.makeText(this$0.getContext(), message, Toast.LENGTH_SHORT).show();
            this$0.getEmptyText().setVisibility(View.VISIBLE);
            this$0.getRecyclerView().setVisibility(View.GONE);
        }
    }
