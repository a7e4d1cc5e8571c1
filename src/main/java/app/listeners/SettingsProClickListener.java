/*
 * Opens StaWProActivity when the settings screen's pro entry is clicked, using an explicit intent
 * built from the settings activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.staw.activity.SettingActivity;
import com.dorraro.staw.activity.StaWProActivity;

public final class SettingsProClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingsProClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The pro screen opens on top of settings, which stays on the back stack.
        activity.startActivity(new Intent(activity, StaWProActivity.class));
    }
}
