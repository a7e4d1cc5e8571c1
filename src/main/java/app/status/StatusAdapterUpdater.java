package app.status;

import android.view.View;

import java.util.List;

import app.gallery.StatusAdapter;
import kotlin.jvm.internal.Intrinsics;

    /**
     * Binds the list it is given, not the fragment's files, to a StatusAdapter. An empty list
     * shows the empty-state view, while a non-empty one brings the grid back.
     */
    public final class StatusAdapterUpdater implements Runnable {
        public final List files;
        public final StatusImagesFragment fragment;

        public StatusAdapterUpdater(List list, StatusImagesFragment fragment) {
            this.files = list;
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            List inFiles = this.files;
            StatusImagesFragment this$0 = this.fragment;
            Intrinsics.checkNotNullParameter(inFiles, "$inFiles");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            try {
                StatusAdapter statusAdapter = new StatusAdapter(inFiles, this$0.requireContext());
                this$0.getRecyclerView().setAdapter(statusAdapter);
                this$0.getRefreshLayout().setRefreshing(false);
                if (inFiles.size() == 0) {
                    this$0.getEmptyText().setVisibility(View.VISIBLE);
                    this$0.getRecyclerView().setVisibility(View.GONE);
                } else {
                    this$0.getEmptyText().setVisibility(View.GONE);
                    this$0.getRecyclerView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try so the spinner stops even when building the adapter or looking up
            // views throws.
            this$0.getRefreshLayout().setRefreshing(false);
        }
    }
