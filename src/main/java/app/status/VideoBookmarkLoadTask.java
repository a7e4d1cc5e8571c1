/*
 * Does its database read on whatever thread runs it, normally the fragment's single-thread
 * executor, so the query never blocks the UI. Only the final display step moves to the UI thread.
 */
package app.status;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.database.BookmarkDatabase;

import kotlin.jvm.internal.Intrinsics;

import model.Bookmark;

/**
 * The twin of BookmarkLoadTask for videos: reloads the video bookmarks, newest first, into a new
 * list that replaces getBookmarks(), and hands display work to the UI thread.
 */
public final class VideoBookmarkLoadTask implements Runnable {
    public final BookmarkVideosFragment fragment;

    public VideoBookmarkLoadTask(BookmarkVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BookmarkVideosFragment fragment = this.fragment;
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        BookmarkDatabase bookmarkDatabase = fragment.bookmarkDb;
        if (bookmarkDatabase != null) {
            bookmarks.addAll(bookmarkDatabase.getBookmarks(false));
            // A list of zero or one bookmark is already in order, so the sort is skipped for it.
            if (bookmarks.size() > 1) {
                Collections.sort(bookmarks, DateComparator.INSTANCE);
            }
            fragment.bookmarks = bookmarks;
            FragmentActivity activity = fragment.getActivity();
            // A detached fragment has no activity: the new list is still stored, but nothing is
            // shown.
            if (activity != null) {
                activity.runOnUiThread(new BookmarkListUpdater(fragment));
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
        throw null;
    }
}
