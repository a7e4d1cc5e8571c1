/*
 * Reacts to the storage permission check started in StatusImagesFragment.checkPermissionAndLoad.
 * When granted it builds the status folder path and starts a scan through startScan; a denial only
 * gets the library's default handling.
 */
package app.status;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

    public final class StatusPermissionHandler extends PermissionHandler {
        public final StatusImagesFragment fragment;

        public StatusPermissionHandler(StatusImagesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDenied(Context context, ArrayList<String> deniedPermissions) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
            super.onDenied(context, deniedPermissions);
        }

        @Override
        public void onGranted() {
            File statusFolder;
            // Above API 29 the folder sits under Android/media in shared storage; otherwise it is
            // a fixed folder at the storage root. Either way the path is
            // getExternalStorageDirectory() plus a literal suffix, and whether it exists is left
            // to the scan.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(Environment.getExternalStorageDirectory());
                pathBuilder.append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                statusFolder = new File(pathBuilder.toString());
            } else {
                StringBuilder legacyPathBuilder = new StringBuilder();
                legacyPathBuilder.append(Environment.getExternalStorageDirectory());
                legacyPathBuilder.append("/WhatsApp/Media/.Statuses");
                statusFolder = new File(legacyPathBuilder.toString());
            }
            StatusImagesFragment.startScan(this.fragment, statusFolder);
        }
    }
