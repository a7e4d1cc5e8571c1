package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.SettingActivity;

/***
 * The OpenSettingsClickListener class handles a click in the MainActivity. When clicked, it creates
 * an Intent to start the SettingActivity and starts the activity using the startActivity method of the MainActivity. The MainActivity instance is passed to the
 * constructor of the class as a parameter.
 */
public final class OpenSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts SettingActivity on top of this MainActivity, which is not finished, so back returns
     * to it.
     */
    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
