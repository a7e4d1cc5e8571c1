package app.status;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scans one folder directly and fills the fragment's videoFiles list.
 */
public final class FileScanTask implements Runnable {

    public final StatusVideoFragment fragment;
    public final File folder;

    public FileScanTask(StatusVideoFragment fragment, File folder) {
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public final void run() {
        StatusVideoFragment fragment = this.fragment;
        File folder = this.folder;
        try {
            // Replaced before scanning, so each run starts empty and earlier results are dropped.
            fragment.videoFiles = new ArrayList<>();
            File[] files = folder.listFiles();
            // listFiles returns null for a missing or unreadable folder; an empty folder still
            // takes the adapter path.
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    if (o6.f_2.s(name, ".mp4", false, 2) && !fragment.getVideoFiles().contains(file)) {
                        fragment.getVideoFiles().add(file);
                    }
                }
                // Posted because the adapter and views may only change on the UI thread.
                fragment.W().runOnUiThread(new FileAdapterUpdateTask(fragment));
            } else {
                try {
                    fragment.W().runOnUiThread(new ToastTask2(fragment, "No Status Found Please Watch Status.."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.getSwipeRefreshLayout().setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
