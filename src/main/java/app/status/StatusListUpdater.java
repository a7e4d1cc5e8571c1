/*
 * Shows the files collected by StatusFileScanner, which posts this runnable to the UI thread once
 * its scan is done.
 */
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
            StatusImagesFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            try {
                // The adapter is given the list getFiles() returns, the one the scanner just
                // filled.
                ImageAdapter imageAdapter = new ImageAdapter(fragment.getFiles(), fragment.requireContext());
                fragment.getRecyclerView().setAdapter(imageAdapter);
                fragment.getRefreshLayout().setRefreshing(false);
                // For example two collected images show the grid, while none shows the empty text.
                if (fragment.getFiles().size() == 0) {
                    fragment.getEmptyText().setVisibility(View.VISIBLE);
                    fragment.getRecyclerView().setVisibility(View.GONE);
                } else {
                    fragment.getEmptyText().setVisibility(View.GONE);
                    fragment.getRecyclerView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Repeated after the try so the spinner stops even if the adapter or a getter throws.
            fragment.getRefreshLayout().setRefreshing(false);
        }
    }
