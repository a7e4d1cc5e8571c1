/*
 * Click handler on the settings screen that opens the about screen by starting AboutUsActivity
 * with an explicit intent built from the settings activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.staw.activity.AboutUsActivity;
import com.dorraro.staw.activity.SettingActivity;

public final class OpenAboutClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenAboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }
}
