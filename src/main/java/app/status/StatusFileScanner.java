package app.status;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

    /**
     * Scans directory for images in the background. Results go to StatusListUpdater, or a toast is
     * shown when the folder cannot be listed.
     */
    public final class StatusFileScanner implements Runnable {
        public final StatusImagesFragment fragment;
        public final File directory;

        public StatusFileScanner(StatusImagesFragment fragment, File dir) {
            this.fragment = fragment;
            this.directory = dir;
        }

        @Override
        public final void run() {
            StatusImagesFragment this$0 = this.fragment;
            File file1 = this.directory;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(file1, "$file1");
            try {
                // The list is replaced before scanning, so results from an earlier scan never
                // carry over.
                this$0.files = new ArrayList<>();
                File[] listFiles = file1.listFiles();
                // listFiles() returns null when the path is not a directory or cannot be read. An
                // empty folder instead reaches StatusListUpdater with an empty list and gets no
                // toast.
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // Only .jpg and .jpeg files are listed
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "file.name");
                        if (!StringsKt.endsWith(name, ".jpg", false)) {
                            String name2 = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name2, "file.name");
                            if (!StringsKt.endsWith(name2, ".jpeg", false)) {
                                continue;
                            }
                        }
                        List<File> files = this$0.getFiles();
                        // Keeps each File at most once. contains() is a linear search, so the loop
                        // grows quadratically with folder size.
                        if (!files.contains(file)) {
                            this$0.getFiles().add(file);
                        }
                    }
                    this$0.requireActivity().runOnUiThread(new StatusListUpdater(this$0));
                    return;
                }
                try {
                    this$0.requireActivity().runOnUiThread(new StatusToastUpdater(this$0, "No Status Found Please Watch Status.."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
