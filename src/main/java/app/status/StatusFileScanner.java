/*
 * Lists JPEG images in a local directory for StatusImagesFragment on the executor thread started
 * by startScan, then hands the result to the UI thread. It first replaces fragment.files with a
 * new empty list and fills it in place, so StatusListUpdater later reads that same list through
 * getFiles(). A directory that cannot be listed yields a toast instead of a list update.
 */
package app.status;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

    public final class StatusFileScanner implements Runnable {
        public final StatusImagesFragment fragment;
        public final File directory;

        public StatusFileScanner(StatusImagesFragment fragment, File directory) {
            this.fragment = fragment;
            this.directory = directory;
        }

        @Override
        public final void run() {
            StatusImagesFragment fragment = this.fragment;
            File directory = this.directory;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(directory, "$file1");
            try {
                fragment.files = new ArrayList<>();
                // listFiles() returns null when the path is missing, is not a directory or cannot
                // be read, which leads to the toast branch below.
                File[] listFiles = directory.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // Only .jpg and .jpeg files are listed
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "file.name");
                        // The match is case-sensitive: a.jpg and b.jpeg are kept, while c.mp4 and
                        // d.JPG are skipped.
                        if (!StringsKt.endsWith(name, ".jpg", false)) {
                            String fileName = file.getName();
                            Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
                            if (!StringsKt.endsWith(fileName, ".jpeg", false)) {
                                continue;
                            }
                        }
                        List<File> files = fragment.getFiles();
                        // contains() compares File paths across the list built so far, so each
                        // path is added at most once.
                        if (!files.contains(file)) {
                            fragment.getFiles().add(file);
                        }
                    }
                    fragment.requireActivity().runOnUiThread(new StatusListUpdater(fragment));
                    return;
                }
                try {
                    fragment.requireActivity().runOnUiThread(new StatusToastUpdater(fragment, "No Status Found Please Watch Status.."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
