package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.dorraro.staw.activity.MainActivity;

/***
 * It is a callback object that is called when a view is clicked in the MainActivity. The purpose of this class is to launch an intent to allow the
 * user to select an image document. Once the user selects an image, a
 * URI to that image is returned to the activity's result launcher.
 */
public final class PickImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PickImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("image/*");
                // Read access to the picked document.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.profilePhotoLauncher.launch(intent, null);
        } catch (Exception e) {
            // A launch failure is only printed, and the user sees no message.
            e.printStackTrace();
        }
    }
}
