/*
 * Runs on the fragment's worker executor. It lists the given folder, keeps its .mp4 files and then
 * posts VideoListUpdater to show them. If the folder cannot be listed, it posts VideoToastTask
 * with a fixed message instead.
 */
package app.status;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Scans one folder directly and fills the fragment's statusFiles list.
 */
public final class VideoFileScanTask implements Runnable {

    public final StatusVideoFragment fragment;
    public final File folder;

    public VideoFileScanTask(StatusVideoFragment fragment, File folder) {
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public final void run() {
        StatusVideoFragment fragment = this.fragment;
        File folder = this.folder;
        try {
            // Replaced before scanning, so each run starts empty and earlier results are dropped.
            fragment.statusFiles = new ArrayList<>();
            File[] files = folder.listFiles();
            // listFiles returns null for a missing or unreadable folder; an empty folder still
            // takes the adapter path.
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    // endsWith with false is case-sensitive, so clip.mp4 is kept while clip.MP4
                    // and clip.3gp are skipped. The contains check keeps a file from being added
                    // twice.
                    if (StringsKt.endsWith(name, ".mp4", false) && !fragment.getStatusFiles().contains(file)) {
                        fragment.getStatusFiles().add(file);
                    }
                }
                // Posted because the adapter and views may only change on the UI thread.
                fragment.requireActivity().runOnUiThread(new VideoListUpdater(fragment));
            } else {
                // requireActivity() throws IllegalStateException once the fragment is detached;
                // this inner catch prints that, and nothing is shown.
                try {
                    fragment.requireActivity().runOnUiThread(new VideoToastTask(fragment, "No Status Found Please Watch Status.."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a detached fragment on the success path, is only printed,
            // and neither updater runs.
            e.printStackTrace();
        }
    }
}
