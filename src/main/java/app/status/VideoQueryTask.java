/*
 * Lists the status folder behind StatusFiles.uri through the Storage Access Framework, keeps the
 * .mp4 documents and hands them to AdapterUpdateTask on the UI thread. It queries only the
 * document_id column and turns each id into a DocumentFile. It reverses the listing order before
 * display. A null or empty cursor posts VideoToastTask with a message instead, and the cursor is
 * closed in every case.
 */
package app.status;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import app.billing.StatusFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Ref;

import androidx.documentfile.provider.DocumentFile;

import kotlin.text.StringsKt;

public final class VideoQueryTask implements Runnable {

    public final StatusVideoFragment fragment;

    public VideoQueryTask(StatusVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StatusVideoFragment fragment = this.fragment;
        // The holder's list is passed as-is to AdapterUpdateTask, so the adapter receives the
        // same list built here.
        Ref.ObjectRef<List<DocumentFile>> inFiles = new Ref.ObjectRef<>();
        inFiles.element = new ArrayList<>();
        Uri treeUri = StatusFiles.uri;
        // The children URI is built from the tree's root document id, so only the folder's direct
        // entries are listed, not nested ones.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        Cursor cursor = null;
        try {
            cursor = fragment.requireActivity().getContentResolver()
                    .query(childrenUri, new String[]{"document_id"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Collect every .mp4 document of the status folder once
                do {
                    Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0));
                    Context context = fragment.requireContext();
                    DocumentFile document = DocumentFile.fromSingleUri(context, documentUri);
                    String name = document.getName();
                    // A document gone since the listing has no name, and is passed over.
                    if (name == null) {
                        // In a do-while, continue jumps to the moveToNext test, so the loop goes
                        // on and the Log call is skipped for this row.
                        continue;
                    }
                    // The suffix match is case-sensitive: clip.mp4 is kept, while clip.MP4 and
                    // photo.jpg are not.
                    if (StringsKt.endsWith(name, ".mp4", false) && !inFiles.element.contains(document)) {
                        inFiles.element.add(document);
                    }
                    Log.d("StatusVideo11", name);
                } while (cursor.moveToNext());
                List<DocumentFile> files = inFiles.element;
                // Reversal flips the provider's order; a listing of a.mp4, b.jpg, c.mp4 ends as
                // [c.mp4, a.mp4].
                Collections.reverse(files);
                Activity activity = fragment.requireActivity();
                // View changes are handed to runOnUiThread, so the provider query above can run on
                // a worker thread.
                activity.runOnUiThread(new AdapterUpdateTask(inFiles, fragment));
            } else {
                try {
                    fragment.requireActivity().runOnUiThread(new VideoToastTask(fragment, "No Status Found Please Watch Status.."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query shows the empty state and stops the spinner, as an empty folder does.
            fragment.getRefreshLayout().post(new VideoToastTask(fragment, "No Status Found Please Watch Status.."));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
