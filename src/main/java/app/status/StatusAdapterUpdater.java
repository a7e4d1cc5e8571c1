/*
 * Puts a given list of status files on screen for StatusImagesFragment, turning off the refresh
 * spinner and choosing between the grid and the empty text. It touches views, so it belongs on the
 * UI thread.
 */
package app.status;

import android.view.View;

import java.util.List;

import app.gallery.Image11Adapter;
import kotlin.jvm.internal.Intrinsics;

    /**
     * Binds the list it is given, not the fragment's files, to an Image11Adapter. An empty list
     * shows the empty-state view, while a non-empty one brings the grid back.
     */
    public final class StatusAdapterUpdater implements Runnable {
        /**
         * Raw List handed straight to Image11Adapter; the fragment's own files field is neither
         * read nor changed.
         */
        public final List files;
        public final StatusImagesFragment fragment;

        public StatusAdapterUpdater(List list, StatusImagesFragment fragment) {
            this.files = list;
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            List inFiles = this.files;
            StatusImagesFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(inFiles, "$inFiles");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            try {
                Image11Adapter statusAdapter = new Image11Adapter(inFiles, fragment.requireContext());
                fragment.getRecyclerView().setAdapter(statusAdapter);
                fragment.getRefreshLayout().setRefreshing(false);
                // For example a list of three files hides the empty text and shows the grid, while
                // an empty list does the reverse.
                if (inFiles.size() == 0) {
                    fragment.getEmptyText().setVisibility(View.VISIBLE);
                    fragment.getRecyclerView().setVisibility(View.GONE);
                } else {
                    fragment.getEmptyText().setVisibility(View.GONE);
                    fragment.getRecyclerView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Repeated after the try so the spinner stops even when building the adapter or
            // reaching the views throws.
            fragment.getRefreshLayout().setRefreshing(false);
        }
    }
