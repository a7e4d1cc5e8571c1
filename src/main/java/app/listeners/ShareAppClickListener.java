/*
 * Sends the Play Store details URL, built from the running package name, as plain text so that any
 * app that shares text can take it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.staw.activity.SettingActivity;

/**
 * The Share row of the settings screen: shares the app's store page link through a chooser.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ShareAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser makes the system show the app picker each time instead of reusing a
        // default share target.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
