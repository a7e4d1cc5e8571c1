/*
 * Posted by VideoFileScanTask when the status folder cannot be listed. getContext() is null once
 * the fragment is detached, so this relies on running while the fragment is attached.
 */
package app.status;

import android.view.View;
import android.widget.Toast;

/**
 * Shows the message and swaps the list for the empty view; it touches views, so it runs on the UI
 * thread.
 */
public final class VideoToastTask implements Runnable {

    public final StatusVideoFragment fragment;
    public final String message;

    public VideoToastTask(StatusVideoFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        StatusVideoFragment fragment = this.fragment;
        String message = this.message;
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        fragment.getEmptyTextView().setVisibility(View.VISIBLE);
        fragment.getRecyclerView().setVisibility(View.GONE);
        // Ends the refresh indicator so that a pull which found nothing does not leave the spinner
        // turning.
        fragment.getRefreshLayout().setRefreshing(false);
    }
}
