/*
 * Keeps the bookmarks in one SQLite table behind a helper shared across the process and built on
 * the application context. addBookmark inserts a row with the given id, path, date in epoch
 * milliseconds and type. delete removes the row with an id. getBookmarks reads the id, path and
 * date of every row of one type and turns each into a Bookmark with a File and a Date.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import model.Bookmark;

/**
 * The bookmarks store: one row a bookmark, with its id, the path of its copy, the date it was
 * added and its type (1 picture, 0 video).
 */
public final class BookmarkDatabase extends SQLiteOpenHelper {
    private static BookmarkDatabase instance;

    private BookmarkDatabase(Context context) {
        super(context, "bookmarks.db", null, 1);
    }

    public static synchronized BookmarkDatabase getInstance(Context context) {
        if (instance == null) {
            // Because the application context is used, the cached helper keeps no reference to the
            // context a caller passed in.
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so an insert that repeats an existing id fails.
        db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY, path TEXT, date INTEGER, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addBookmark(int id, String path, Date date, int type) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("path", path);
        values.put("date", date.getTime());
        values.put("type", type);
        // insert reports a failure such as a duplicate id by returning -1 instead of throwing, and
        // that return value is not used.
        getWritableDatabase().insert("bookmarks", null, values);
    }

    public void delete(int id) {
        // Deleting an id that has no row changes nothing.
        getWritableDatabase().delete("bookmarks", "id = ?", new String[]{String.valueOf(id)});
    }

    public ArrayList<Bookmark> getBookmarks(boolean images) {
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("bookmarks", new String[]{"id", "path", "date"},
                "type = ?", new String[]{images ? "1" : "0"}, null, null, null)) {
            while (cursor.moveToNext()) {
                // Dates come back as the stored milliseconds. A row whose path is null would make
                // new File throw NullPointerException.
                bookmarks.add(new Bookmark(cursor.getInt(0), new File(cursor.getString(1)), new Date(cursor.getLong(2))));
            }
        }
        return bookmarks;
    }
}
