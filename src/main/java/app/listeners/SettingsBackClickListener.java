/*
 * Closes the settings screen from its back control by sending a back press to the activity it was
 * created with.
 */
package app.listeners;

import android.view.View;

import com.dorraro.staw.activity.SettingActivity;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingsBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Going through the dispatcher lets registered back callbacks run before the screen
        // closes.
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
