/*
 * Handles one click on two screens, selected by action. Action 0 performs a back press on
 * ViewDownloadedImageActivity. Any other value saves the document video from StatusFiles
 * getDocumentVideoFile. It inserts a new MediaStore Files entry, streams the source URI's bytes
 * into it through the ContentResolver, and toasts on success. When an Exception occurs, it deletes
 * the entry it created and shows an error toast. The entry must be inserted before either stream
 * is opened, because its URI is the output target.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedImageActivity;
import com.dorraro.staw.activity.ViewVideo11Activity;

import java.io.InputStream;
import java.io.OutputStream;

/***
 * The BackOrVideoSaveListener is a class that implements the View.OnClickListener interface. It handles button clicks on
 * both the ViewVideo11Activity and ViewDownloadedImageActivity activities.
 * In the ViewDownloadedImageActivity case, the click goes back. In the ViewVideo11Activity case, the code
 * copies the current video into the Downloads folder of the user's device. The code uses the ContentResolver and ContentValues classes to perform the copying
 * and saving operations.
 */
public final class BackOrVideoSaveListener implements View.OnClickListener {
    /**
     * 0 expects a ViewDownloadedImageActivity target and any other value a ViewVideo11Activity; a
     * mismatched pair fails with ClassCastException.
     */
    public final int action;
    /**
     * The target is stored as Object and cast in the chosen branch, so a mismatch only fails when
     * clicked.
     */
    public final Object target;

    public BackOrVideoSaveListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ViewDownloadedImageActivity viewDownloadedImageActivity = (ViewDownloadedImageActivity) target;
                Intrinsics.checkNotNullParameter(viewDownloadedImageActivity, "this$0");
                // The back press goes through the dispatcher, so registered callbacks run before
                // the default back.
                viewDownloadedImageActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                ViewVideo11Activity viewVideo11Activity = (ViewVideo11Activity) target;
                Intrinsics.checkNotNullParameter(viewVideo11Activity, "this$0");
                StatusFiles.Companion companion = StatusFiles.Companion;
                    // If there is no document video, getName throws inside the try, and the outer
                    // catch turns that into the error toast.
                    androidx.documentfile.provider.DocumentFile downloadItem = companion.getDocumentVideoFile();
                    // createdUri is declared outside the try so that the catch can delete an entry
                    // inserted before a later step failed.
                    Uri createdUri = null;
                    try {
                        ContentResolver resolver = viewVideo11Activity.getContentResolver();
                        ContentValues values = new ContentValues();
                            // The new MediaStore entry keeps the source document's name. It is
                            // always tagged video/mp4, whatever the source holds.
                            values.put("_display_name", downloadItem.getName());
                            values.put("mime_type", "video/mp4");
                            // The relative_path column exists only from API 29, so older versions
                            // insert without it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/StaW");
                            }
                            // The entry goes into the external Files collection. The returned URI
                            // is both the copy target and the thing deleted on failure.
                            createdUri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                            // The input is opened before the inner try. If it fails here, it is
                            // not closed by closeFinally, but the outer catch still deletes the
                            // entry.
                            InputStream inputStream = resolver.openInputStream(downloadItem.getUri());
                            try {
                                // Opened inside the guarded block, so the input is closed when
                                // the insert gave no entry or the output can't be opened.
                                Intrinsics.checkNotNull(createdUri);
                                OutputStream outputStream = resolver.openOutputStream(createdUri);
                                try {
                                    // Copies in 1024-byte chunks. A 2,500-byte video is written as
                                    // 1024, 1024 and 452 bytes.
                                    byte[] bytes = new byte[1024];
                                    while (true) {
                                        Intrinsics.checkNotNull(inputStream);
                                        int length = inputStream.read(bytes);
                                        // read returns -1 at end of stream; a 0-byte read also
                                        // ends the loop.
                                        if (length <= 0) {
                                            break;
                                        }
                                        Intrinsics.checkNotNull(outputStream);
                                        outputStream.write(bytes, 0, length);
                                    }
                                } finally {
                                    // The output stream is closed even when a read or write
                                    // throws.
                                    Intrinsics.checkNotNull(outputStream);
                                    outputStream.close();
                                }
                            } catch (Throwable t) {
                                // closes the input stream, keeping the original failure
                                kotlin.io.CloseableKt.closeFinally(inputStream, t);
                                throw t;
                            }
                            // On success both streams are closed before the toast, so the saved
                            // file is complete when the user is told.
                            kotlin.io.CloseableKt.closeFinally(inputStream, null);
                            Toast.makeText(viewVideo11Activity, "Status Downloaded.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // A failed insert or copy leaves no entry behind and says so.
                        e.printStackTrace();
                        if (createdUri != null) {
                            viewVideo11Activity.getContentResolver().delete(createdUri, null, null);
                        }
                        Toast.makeText(viewVideo11Activity, "something went wrong. please try again.", Toast.LENGTH_SHORT).show();
                    }
                // Both outcomes return here. The outcome is reported only through toasts and the
                // printed stack trace.
                return;
        }
    }

}
