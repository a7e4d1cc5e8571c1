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

    /**
     * Handles the folder picker's result. It persists the grant on the picked tree, logs it, then
     * reloads statuses.
     */
    public final class VideoFolderResultCallback implements ActivityResultCallback {
        public final StatusVideoFragment fragment;

        public VideoFolderResultCallback(StatusVideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onActivityResult(Object obj) {
            Intent intent;
            StatusVideoFragment this$0 = this.fragment;
            ActivityResult activityResult = (ActivityResult) obj;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Only a result value of -1 (RESULT_OK) that comes with an Intent is handled.
            // Cancelled or empty results do nothing.
            if (activityResult.getResultCode() == Activity.RESULT_OK && (intent = activityResult.getData()) != null) {
                Uri data = intent.getData();
                // A null data Uri throws NullPointerException here.
                Intrinsics.checkNotNull(data);
                DocumentFile statusFolderDocument = DocumentFile.fromTreeUri(this$0.requireContext(), data);
                try {
                    // Keep read access to the picked folder
                    ContentResolver contentResolver = this$0.requireActivity().getApplicationContext().getContentResolver();
                    contentResolver.takePersistableUriPermission(data, 1);
                } catch (SecurityException e) {
                    // A grant that cannot be persisted is only printed, and the reload below still
                    // runs.
                    e.printStackTrace();
                }
                DocumentFile treeDocument = statusFolderDocument;
                Log.d("permissionFolder", String.valueOf(treeDocument.canRead()));
                Log.d("permissionFolder", data.toString());
                String uriValue = data.toString();
                Intrinsics.checkNotNullExpressionValue(uriValue, "treeUri.toString()");
                Log.d("permissionFolder", String.valueOf(this$0.hasPersistedUriPermission(uriValue)));
                // Reloads whichever folder was picked, even when persisting the grant above
                // failed.
                this$0.refreshStatuses();
            }
        }
    }
