/*
 * Handles the folder picker result for StatusVideoFragment the same way ImageFolderResultCallback
 * does for images. On success it asks to keep read access to the picked tree, logs diagnostics,
 * and calls the fragment's refreshStatuses(). None of the logged values changes what happens next.
 */
package app.status;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.internal.Intrinsics;

    public final class VideoFolderResultCallback implements ActivityResultCallback {
        public final StatusVideoFragment fragment;

        public VideoFolderResultCallback(StatusVideoFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The cast relies on the launcher being registered with a StartActivityForResult contract,
         * whose results are ActivityResult objects.
         */
        @Override
        public final void onActivityResult(Object result) {
            Intent intent;
            StatusVideoFragment fragment = this.fragment;
            ActivityResult activityResult = (ActivityResult) result;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Only a RESULT_OK result that comes with an Intent is handled.
            // Cancelled or empty results do nothing.
            if (activityResult.getResultCode() == Activity.RESULT_OK && (intent = activityResult.getData()) != null) {
                Uri treeUri = intent.getData();
                // A null treeUri throws NullPointerException here.
                Intrinsics.checkNotNull(treeUri);
                // treeDocument below is this same object and is used only for the canRead() log.
                DocumentFile statusFolderDocument = DocumentFile.fromTreeUri(fragment.requireContext(), treeUri);
                try {
                    // Keep read access to the picked folder
                    ContentResolver contentResolver = fragment.requireActivity().getApplicationContext().getContentResolver();
                    // A SecurityException, such as when no persistable grant was offered, is only
                    // logged, and the reload still runs.
                    contentResolver.takePersistableUriPermission(treeUri, 1);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                DocumentFile treeDocument = statusFolderDocument;
                Log.d("permissionFolder", String.valueOf(treeDocument.canRead()));
                Log.d("permissionFolder", treeUri.toString());
                String uriValue = treeUri.toString();
                Intrinsics.checkNotNullExpressionValue(uriValue, "treeUri.toString()");
                // Only logged; the answer from hasPersistedUriPermission does not gate the reload
                // below.
                Log.d("permissionFolder", String.valueOf(fragment.hasPersistedUriPermission(uriValue)));
                fragment.refreshStatuses();
            }
        }
    }
