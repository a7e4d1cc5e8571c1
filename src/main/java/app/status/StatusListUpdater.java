package app.status;

import android.view.View;

import app.gallery.ImageAdapter;
import kotlin.jvm.internal.Intrinsics;

    /**
     * Binds getFiles() to a new ImageAdapter. An empty list switches to the empty-state view,
     * while a non-empty one brings the grid back.
     */
    public final class StatusListUpdater implements Runnable {
        public final StatusImagesFragment fragment;

        public StatusListUpdater(StatusImagesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            StatusImagesFragment this$0 = this.fragment;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                ImageAdapter imageAdapter = new ImageAdapter(this$0.getFiles(), this$0.requireContext());
                this$0.getRecyclerView().setAdapter(imageAdapter);
                this$0.getRefreshLayout().setRefreshing(false);
                if (this$0.getFiles().size() == 0) {
                    this$0.getEmptyText().setVisibility(View.VISIBLE);
                    this$0.getRecyclerView().setVisibility(View.GONE);
                } else {
                    this$0.getEmptyText().setVisibility(View.GONE);
                    this$0.getRecyclerView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Repeated outside the try so the spinner stops even when binding throws.
            this$0.getRefreshLayout().setRefreshing(false);
        }
    }
