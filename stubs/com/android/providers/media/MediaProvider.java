// Stand-in for the phone's MediaStore provider (package com.android.providers.media, authority
// media), which Robolectric lacks. Only its files table's insert, open and delete: an insert with a display
// name, mime type and relative path creates the file <relative path>/<name> in external storage's
// public folders (Download/StaW for this app's downloads) and gives back
// content://media/<volume>/file/<id>, which opens that file and which a delete removes. Installed with
// Robolectric.setupContentProvider(MediaProvider.class, "media").
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // The relative path starts with one of external storage's standard folders (Download, ...).
        String[] path = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).split("/", 2);
        File dir = Environment.getExternalStoragePublicDirectory(path[0]);
        if (path.length > 1) {
            dir = new File(dir, path[1]);
        }
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("Failed to create " + file, e);
        }
        files.add(file);
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get((int) ContentUris.parseId(uri) - 1);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("query");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("getType");
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return files.get((int) ContentUris.parseId(uri) - 1).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }
}
