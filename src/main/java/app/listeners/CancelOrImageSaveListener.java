/*
 * Handles a button click in one of two modes fixed at construction: action 0 dismisses the
 * AlertDialog held as target, and every other action copies the current document image from
 * StatusFiles into the shared MediaStore Files collection. The save path inserts a new MediaStore
 * row first and then streams the document bytes into the Uri that the insert returned, so the row
 * must exist before any output is opened. The success toast is shown only after the whole copy
 * finishes.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import com.dorraro.staw.activity.ViewImage11Activity;

import app.billing.StatusFiles;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Action 0 only closes the dialog; any other action saves the current image.
 */
public final class CancelOrImageSaveListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as Object because the two actions expect different classes: an AlertDialog for 0 and a
     * ViewImage11Activity otherwise. A mismatched pair fails at the cast in onClick.
     */
    public final Object target;

    public CancelOrImageSaveListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ((AlertDialog) target).dismiss();
                return;
            }
            default: {
                // The activity is used only as a Context here, for its ContentResolver and for the
                // toasts.
                Context context = (ViewImage11Activity) target;
                DocumentFile file = StatusFiles.Companion.getDocumentImgFile();
                // Declared outside the try so the catch block can tell whether the insert had
                // already created a row.
                Uri uri = null;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    ContentValues values = new ContentValues();
                    // These keys are MediaStore column names for the new entry's name and type.
                    values.put("_display_name", file.getName());
                    values.put("mime_type", "image/jpg");
                    // The relative_path column only exists from API 29, so older versions skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/StaW");
                    }
                    // The new row goes into the Files collection of the "external" volume, and the
                    // returned Uri is the destination the copy writes to.
                    uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                    InputStream inputStream = contentResolver.openInputStream(file.getUri());
                    // The input is closed by try-with-resources, also when the output can't be
                    // opened, and the output is closed in finally even if copying fails.
                    try (InputStream input = inputStream) {
                        OutputStream outputStream = contentResolver.openOutputStream(uri);
                        try {
                            // Copies in 1024-byte chunks. For example, a 2500-byte image takes
                            // reads of 1024, 1024 and 452 bytes before read reports the end.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = input.read(buffer);
                                // read returns -1 at end of stream; zero is also treated as the
                                // end.
                                if (read <= 0) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                            }
                        } finally {
                            outputStream.close();
                        }
                    }
                    // Reached only when the insert, both opens and the whole copy completed
                    // without throwing.
                    Toast.makeText(context, "Status Downloaded.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // A failed insert or copy leaves no entry behind and says so.
                    e.printStackTrace();
                    if (uri != null) {
                        context.getContentResolver().delete(uri, null, null);
                    }
                    Toast.makeText(context, "something went wrong. please try again.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
