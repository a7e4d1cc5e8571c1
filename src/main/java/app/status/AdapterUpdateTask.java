package app.status;

import android.view.View;

import app.gallery.Video11Adapter;

import java.util.List;

import l6.b_2;

import t0.c_2;

/**
 * Installs a new Video11Adapter over the collected documents and stops the refresh spinner.
 */
public final class AdapterUpdateTask implements Runnable {

    public final b_2<List<c_2>> inFiles;
    public final StatusVideoFragment fragment;

    public AdapterUpdateTask(b_2<List<c_2>> inFiles, StatusVideoFragment fragment) {
        this.inFiles = inFiles;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        b_2<List<c_2>> inFiles = this.inFiles;
        StatusVideoFragment fragment = this.fragment;
        try {
            Video11Adapter adapter = new Video11Adapter(inFiles.h, fragment.X());
            fragment.getRecyclerView().setAdapter(adapter);
            fragment.getSwipeRefreshLayout().setRefreshing(false);
            // Visibility only changes for an empty list; a non-empty one leaves both views as they
            // were.
            if (inFiles.h.size() == 0) {
                fragment.getEmptyView().setVisibility(View.VISIBLE);
                fragment.getRecyclerView().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the spinner stops even when building the adapter throws.
        fragment.getSwipeRefreshLayout().setRefreshing(false);
    }
}
