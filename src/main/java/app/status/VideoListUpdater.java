/*
 * Shows a StatusVideoFragment's status files in a VideoAdapter on the UI thread, stopping the
 * refresh spinner and choosing between the grid and the empty text.
 */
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
            StatusVideoFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            try {
                // A new adapter each run, given the list getStatusFiles() returns at this moment.
                VideoAdapter videoAdapter = new VideoAdapter(fragment.getStatusFiles(), fragment.requireContext());
                fragment.getRecyclerView().setAdapter(videoAdapter);
                fragment.getRefreshLayout().setRefreshing(false);
                // For example one video shows the grid, while zero videos show the empty text.
                if (fragment.getStatusFiles().size() == 0) {
                    fragment.getEmptyTextView().setVisibility(View.VISIBLE);
                    fragment.getRecyclerView().setVisibility(View.GONE);
                } else {
                    fragment.getEmptyTextView().setVisibility(View.GONE);
                    fragment.getRecyclerView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Repeated after the try so the spinner stops even if building the adapter or reaching
            // a view throws.
            fragment.getRefreshLayout().setRefreshing(false);
        }
    }
