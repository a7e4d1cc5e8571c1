/*
 * Handles a click by sharing the current downloaded document image through
 * StatusFiles.shareImageUri or, in any other mode, by acting as a back button for
 * ViewVideo11Activity. The shared Uri comes from StatusFiles rather than from the host.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.staw.activity.ViewDownloadedImage11Activity;
import com.dorraro.staw.activity.ViewVideo11Activity;

/**
 * action 0 expects ViewDownloadedImage11Activity and shares its image. Any other value expects
 * ViewVideo11Activity and calls activity.getOnBackPressedDispatcher().onBackPressed().
 */
public final class ImageShareOrBackListener implements View.OnClickListener {
    public final int action;
    /**
     * Stored as Object and cast in onClick. A host that doesn't match the action throws
     * ClassCastException there.
     */
    public final Object host;

    public ImageShareOrBackListener(AppCompatActivity host, int action) {

        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                ViewDownloadedImage11Activity activity = (ViewDownloadedImage11Activity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Uri uri = StatusFiles.Companion.getDocumentImgFile().getUri();
                // Throws on a null Uri before sharing.
                Intrinsics.checkNotNullExpressionValue(uri, "Utils.documentImgFile.uri");
                StatusFiles.Companion.shareImageUri(activity, uri);
                return;
            }
            default:{
                ComponentActivity activity = (ViewVideo11Activity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Goes through the dispatcher, so any registered back callbacks run before the
                // default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
