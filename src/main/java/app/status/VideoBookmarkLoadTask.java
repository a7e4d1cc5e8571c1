package app.status;

import java.util.Collections;
import java.util.List;

import app.database.BookmarkDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * The twin of BookmarkLoadTask for videos: reloads the video bookmarks, newest first, into
 * getFiles() and hands display work to the UI thread.
 */
public final class VideoBookmarkLoadTask implements Runnable {
    public final BookmarkFragment2 fragment;

    public VideoBookmarkLoadTask(BookmarkFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BookmarkFragment2 fragment = this.fragment;
        fragment.getFiles().clear();
        BookmarkDatabase bookmarkDatabase = fragment.dbHelper;
        if (bookmarkDatabase != null) {
            fragment.getFiles().addAll(bookmarkDatabase.getBookmarks(false));
            List bookmarks = fragment.getFiles();
            if (bookmarks.size() > 1) {
                Collections.sort(bookmarks, DateComparator.INSTANCE);
            }
            fragment.requireActivity().runOnUiThread(new BookmarkListUpdater(fragment));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
        throw null;
    }
}
