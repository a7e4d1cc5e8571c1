/*
 * Dialog button listener with two modes. Mode 0 deletes the current downloaded document image and
 * leaves the screen. Any other mode launches the system tree picker from StatusImagesFragment so
 * the user can choose a folder. The delete mode is wired as the positive button of the
 * confirmation built by ImageDeleteOrVideoDialogListener, and the picker's result goes to the
 * fragment's folderLauncher.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.billing.StatusFiles;
import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.internal.Intrinsics;
import app.status.StatusImagesFragment;

import com.dorraro.staw.activity.ViewDownloadedImage11Activity;

/**
 * Dialog button listener. action 0 expects ViewDownloadedImage11Activity, and any other value
 * expects StatusImagesFragment. host is an Object because one of the hosts is a fragment.
 */
public final class ImageDeleteOrFolderPickListener implements DialogInterface.OnClickListener{
    public final int action;
    public final Object host;
    public ImageDeleteOrFolderPickListener(Object host,int action) {

        this.action = action;
        this.host = host;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action){
            case 0:{
                // Typed as ComponentActivity after the cast because only the back-press dispatcher
                // and the context are needed.
                ComponentActivity activity = (ViewDownloadedImage11Activity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // activity.getOnBackPressedDispatcher().onBackPressed() runs both after a successful delete and after an exception.
                try {
                    // A null name throws here and falls to the catch, which still leaves the
                    // screen.
                    String name = StatusFiles.Companion.getDocumentImgFile().getName();
                    Intrinsics.checkNotNull(name);
                    // The downloaded file is deleted by name.
                    StatusFiles.Companion.deleteDownloadedFile(activity, name);
                    activity.getOnBackPressedDispatcher().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Leaving in both paths means the user always exits the image view after
                    // confirming, whether or not the delete threw.
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }

                return;
            }
            default:{
                StatusImagesFragment statusImagesFragment = (StatusImagesFragment) this.host;
                Intrinsics.checkNotNullParameter(statusImagesFragment, "this$0");
                // Opens the system folder picker. The which argument is ignored.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                // requireContext throws if the fragment is not attached, so the click must come
                // while it is attached.
                Context context = statusImagesFragment.requireContext();
                // INITIAL_URI points the picker at StatusFiles.uri. The result of
                // DocumentFile.fromTreeUri gives the tree document.
                intent.putExtra("android.provider.extra.INITIAL_URI", DocumentFile.fromTreeUri(context, StatusFiles.uri).getUri());
                // The null options argument launches the picker with default options.
                statusImagesFragment.folderLauncher.launch(intent, null);

            }
        }
    }
}
