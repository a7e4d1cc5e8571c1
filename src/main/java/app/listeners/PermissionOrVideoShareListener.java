package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.net.Uri;
import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.BordingActivity;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;
import kotlin.jvm.internal.Intrinsics;

/**
 * A click handler for two screens, chosen by classId. The activity passed in must match what that
 * classId casts to, or the cast throws ClassCastException.
 */
public final class PermissionOrVideoShareListener implements View.OnClickListener {
    public final Object activity;
    // 0: permission request on the boarding screen, otherwise: share of the downloaded video
    public final int classId;

    public PermissionOrVideoShareListener(AppCompatActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.classId == 0) {
            BordingActivity bordingActivity = (BordingActivity) this.activity;
            Intrinsics.checkNotNullParameter(bordingActivity, "this$0");
            // Requests the boarding activity's permissions. The grant or denial goes to
            // BordingPermissionListener.
            com.nabinbhandari.android.permissions.Permissions.check(bordingActivity, bordingActivity.permissions, null, null, new BordingPermissionListener(bordingActivity));
        } else {
            ViewDownloadedVideo11Activity viewDownloadedVideo11Activity = (ViewDownloadedVideo11Activity) this.activity;
            Intrinsics.checkNotNullParameter(viewDownloadedVideo11Activity, "this$0");
            StatusFiles.Companion companion = StatusFiles.Companion;
            // Shares the current document video by the Uri returned from getUri().
            Uri uri = companion.getDocumentVideoFile().getUri();
            Intrinsics.checkNotNullExpressionValue(uri, "Utils.documentVideoFile.uri");
            companion.shareVideoUriToWhatsApp(viewDownloadedVideo11Activity, uri);
        }
    }
}
