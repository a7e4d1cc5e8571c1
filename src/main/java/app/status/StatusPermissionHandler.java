package app.status;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Runs once the storage permissions are granted and starts a scan of the status folder.
     */
    public final class StatusPermissionHandler extends PermissionHandler {
        public final StatusImagesFragment fragment;

        public StatusPermissionHandler(StatusImagesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDenied(Context context, ArrayList<String> arrayList) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(arrayList, "deniedPermissions");
            super.onDenied(context, arrayList);
        }

        @Override
        public void onGranted() {
            File file;
            // Above API 29 the status folder sits under Android/media. Older levels keep it at the
            // storage root.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                file = new File(sb.toString());
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(Environment.getExternalStorageDirectory());
                sb2.append("/WhatsApp/Media/.Statuses");
                file = new File(sb2.toString());
            }
            StatusImagesFragment.startScan(this.fragment, file);
        }
    }
