package app.status;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.documentfile.provider.DocumentFile;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;

    /**
     * Opens the system folder picker at the location derived from StatusFiles.uri.
     * EXTRA_INITIAL_URI is only a starting point, so the user can still pick any other folder.
     */
    public final class FolderPickDialogClickListener implements DialogInterface.OnClickListener {
        public final StatusVideoFragment fragment;

        public FolderPickDialogClickListener(StatusVideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            StatusVideoFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            Context context = fragment.requireContext();
            intent.putExtra("android.provider.extra.INITIAL_URI", DocumentFile.fromTreeUri(context, StatusFiles.uri).getUri());
            fragment.folderLauncher.launch(intent, null);
        }
    }
