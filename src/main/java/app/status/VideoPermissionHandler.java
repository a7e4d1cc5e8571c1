/*
 * Once storage permission is granted, picks the statuses folder for the running Android version
 * and passes it to StatusVideoFragment.loadStatusFiles. On denial it leaves the handling to the
 * base PermissionHandler.
 */
package app.status;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Used on the pre-API-30 path of StatusVideoFragment, after the runtime storage permissions are
 * granted.
 */
public final class VideoPermissionHandler extends PermissionHandler {
    public final StatusVideoFragment fragment;

    public VideoPermissionHandler(StatusVideoFragment statusVideoFragment) {
        this.fragment = statusVideoFragment;
    }

    @Override
    public void onGranted() {
        File statusFolder;
        StatusVideoFragment statusVideoFragment;
        // The status folder moved under Android/media on newer Android versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            statusVideoFragment = fragment;
            // Only the path is built here. Whether the folder exists is found out later, when
            // listFiles() in VideoFileScanTask returns null for a missing folder.
            statusFolder = new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        } else {
            statusVideoFragment = fragment;
            statusFolder = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
        }
        // loadStatusFiles shows the spinner and scans the chosen folder on a fresh single-thread
        // executor.
        StatusVideoFragment.loadStatusFiles(statusVideoFragment, statusFolder);
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        // These checks throw NullPointerException for a null argument before the base call runs.
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        // On denial, nothing is loaded and the spinner is never started.
        super.onDenied(context, deniedPermissions);
    }
}
