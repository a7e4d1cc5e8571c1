/*
 * Handles a click with one of two behaviours chosen by the action code fixed at construction.
 * Action 0 starts a permission request for the boarding activity, and any other value shares the
 * current document video through StatusFiles. The host is kept as a plain Object and cast only at
 * click time, so a mismatched activity and action pair fails on the click, not in the constructor.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.net.Uri;
import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.BordingActivity;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;
import kotlin.jvm.internal.Intrinsics;

/**
 * A click handler for two screens, chosen by action. The activity passed in must match what that
 * action casts to, or the cast throws ClassCastException.
 */
public final class PermissionOrVideoShareListener implements View.OnClickListener {
    /**
     * Held as Object so that one field can carry either activity type; onClick casts it according
     * to action.
     */
    public final Object activity;
    // 0: permission request on the boarding screen, otherwise: share of the downloaded video
    public final int action;

    public PermissionOrVideoShareListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action == 0) {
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
            // checkNotNullExpressionValue throws when getUri() returns null, so the share call
            // below never receives a null Uri.
            Intrinsics.checkNotNullExpressionValue(uri, "Utils.documentVideoFile.uri");
            companion.shareVideoUriToWhatsApp(viewDownloadedVideo11Activity, uri);
        }
    }
}
