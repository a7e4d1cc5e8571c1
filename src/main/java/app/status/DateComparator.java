/*
 * A stateless comparator, shared through INSTANCE, that BookmarkLoadTask uses to sort loaded
 * bookmarks.
 */
package app.status;

import java.util.Comparator;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import model.Bookmark;

// Orders bookmarks newest first.
public final class DateComparator implements Comparator<Bookmark> {
    public static final DateComparator INSTANCE = new DateComparator();

    @Override
    public final int compare(Bookmark bookmark, Bookmark otherBookmark) {
        Intrinsics.checkNotNull(otherBookmark);
        Date date = otherBookmark.date;
        Intrinsics.checkNotNull(date);
        Intrinsics.checkNotNull(bookmark);
        // The arguments are swapped: an earlier first date gives a positive result, so that
        // bookmark sorts later. A null bookmark or date throws.
        return date.compareTo(bookmark.date);
    }
}
