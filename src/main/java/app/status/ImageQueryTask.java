/*
 * Reads the child documents through the content resolver on a worker thread, asking only for the
 * document_id column. Rows with a name go through the extension filter, and the result is posted
 * for display. A null or empty cursor, or any exception inside the try, leads to
 * StatusToastUpdater with one fixed message instead. The finally block closes the cursor on every
 * path.
 */
package app.status;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import app.billing.StatusFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * The twin of VideoQueryTask for pictures: lists the .jpg and .jpeg children of the tree URI held
 * in StatusFiles and hands them to StatusAdapterUpdater on the UI thread.
 */
public final class ImageQueryTask implements Runnable {

    public final StatusImagesFragment fragment;

    public ImageQueryTask(StatusImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StatusImagesFragment fragment = this.fragment;
        List<DocumentFile> inFiles = new ArrayList<>();
        Uri treeUri = StatusFiles.uri;
        // The tree's own document id gives the URI of its direct children only, so nested folders
        // are not searched.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        Cursor cursor = null;
        try {
            cursor = fragment.requireActivity().getContentResolver()
                    .query(childrenUri, new String[]{"document_id"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Column 0 is document_id, the only column requested; joined with the tree URI
                    // it addresses that one child.
                    Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0));
                    Context context = fragment.requireContext();
                    DocumentFile document = DocumentFile.fromSingleUri(context, documentUri);
                    String name = document.getName();
                    if (name == null) {
                        // continue in a do-while still evaluates moveToNext(), so a nameless
                        // document is skipped, along with its log line, without ending the loop.
                        continue;
                    }
                    // endsWith with false is case-sensitive: photo.jpg and photo.jpeg are kept,
                    // but photo.JPG and photo.png are not.
                    if ((StringsKt.endsWith(name, ".jpg", false) || StringsKt.endsWith(name, ".jpeg", false)) && !inFiles.contains(document)) {
                        inFiles.add(document);
                    }
                    Log.d("StatusImage11", name);
                } while (cursor.moveToNext());
                // Reversed so that the last row from the provider is shown first.
                Collections.reverse(inFiles);
                Activity activity = fragment.requireActivity();
                activity.runOnUiThread(new StatusAdapterUpdater(inFiles, fragment));
            } else {
                try {
                    fragment.requireActivity().runOnUiThread(new StatusToastUpdater(fragment, "No Status Found Please Watch Status.."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // View.post runs the toast task on the UI thread, because this catch runs on the
            // worker thread.
            fragment.getRefreshLayout().post(new StatusToastUpdater(fragment, "No Status Found Please Watch Status.."));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
