/*
 * Moves on from the onboarding screen once permissions are granted by starting MainActivity and
 * finishing the held BordingActivity. On denial it shows a short toast and defers to the
 * PermissionHandler base behavior.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorraro.staw.activity.BordingActivity;
import com.dorraro.staw.activity.MainActivity;

import java.util.ArrayList;

public final class BordingPermissionListener extends com.nabinbhandari.android.permissions.PermissionHandler {
    /**
     * This activity launches MainActivity, is finished on grant, and is the toast context on
     * denial.
     */
    public final BordingActivity activity;

    public BordingPermissionListener(BordingActivity bordingActivity) {
        this.activity = bordingActivity;
    }

    // Permissions denied
    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        // The toast comes first; the base handling in super.onDenied still runs afterwards.
        Toast.makeText(this.activity, "Permission required.", Toast.LENGTH_SHORT).show();
        super.onDenied(context, deniedPermissions);
    }

    // Permissions granted: continue to the main screen
    @Override
    public void onGranted() {
        try {
            BordingActivity bordingActivity = this.activity;
            // Start comes before finish. If startActivity throws, finish is skipped and the error
            // is only printed, so the user stays on this screen.
            bordingActivity.startActivity(new Intent(bordingActivity, MainActivity.class));
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
