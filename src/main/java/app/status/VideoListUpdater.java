package app.status;

import android.view.View;

import app.gallery.VideoAdapter;
import kotlin.jvm.internal.Intrinsics;

    /**
     * Binds getStatusFiles() to a new VideoAdapter. An empty list switches to the empty-state
     * view, while a non-empty one brings the grid back.
     */
    public final class VideoListUpdater implements Runnable {
        public final StatusVideoFragment fragment;

        public VideoListUpdater(StatusVideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            StatusVideoFragment this$0 = this.fragment;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                VideoAdapter videoAdapter = new VideoAdapter(this$0.getStatusFiles(), this$0.requireContext());
                this$0.getRecyclerView().setAdapter(videoAdapter);
                this$0.getRefreshLayout().setRefreshing(false);
                if (this$0.getStatusFiles().size() == 0) {
                    this$0.getEmptyTextView().setVisibility(View.VISIBLE);
                    this$0.getRecyclerView().setVisibility(View.GONE);
                } else {
                    this$0.getEmptyTextView().setVisibility(View.GONE);
                    this$0.getRecyclerView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Repeated outside the try so the spinner stops even when binding throws.
            this$0.getRefreshLayout().setRefreshing(false);
        }
    }
