/*
 * Applies a finished video list to StatusVideoFragment on the UI thread, where VideoQueryTask
 * posts it through runOnUiThread. It wraps the list in a new Video11Adapter and installs it on the
 * fragment's RecyclerView. It then shows either the grid or the empty text.
 */
package app.status;

import android.view.View;

import app.gallery.Video11Adapter;

import java.util.List;

import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.internal.Ref;

public final class AdapterUpdateTask implements Runnable {

    /**
     * Holder shared with VideoQueryTask; the list inside it is read only when run executes, not at
     * construction.
     */
    public final Ref.ObjectRef<List<DocumentFile>> inFiles;
    public final StatusVideoFragment fragment;

    public AdapterUpdateTask(Ref.ObjectRef<List<DocumentFile>> inFiles, StatusVideoFragment fragment) {
        this.inFiles = inFiles;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Ref.ObjectRef<List<DocumentFile>> inFiles = this.inFiles;
        StatusVideoFragment fragment = this.fragment;
        try {
            Video11Adapter adapter = new Video11Adapter(inFiles.element, fragment.requireContext());
            fragment.getRecyclerView().setAdapter(adapter);
            fragment.getRefreshLayout().setRefreshing(false);
            // An empty list shows the empty text; a non-empty one brings the grid back.
            if (inFiles.element.size() == 0) {
                fragment.getEmptyTextView().setVisibility(View.VISIBLE);
                fragment.getRecyclerView().setVisibility(View.GONE);
            } else {
                fragment.getEmptyTextView().setVisibility(View.GONE);
                fragment.getRecyclerView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Repeated outside the try so the refresh spinner stops even when building or setting the
        // adapter throws.
        fragment.getRefreshLayout().setRefreshing(false);
    }
}
