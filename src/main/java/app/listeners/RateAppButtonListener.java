/*
 * Handles the Rate App button of the settings rating dialog. It logs the chosen rating, closes the
 * dialog and opens the app's store listing, first through the market scheme and, if no activity
 * can take that, through the web URL. RatingDialogOrBackListener supplies all three objects when
 * it wires the dialog.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.dorraro.staw.activity.SettingActivity;

public final class RateAppButtonListener implements View.OnClickListener {
    public final RatingBar ratingBar;
    public final AlertDialog dialog;
    public final SettingActivity activity;

    public RateAppButtonListener(RatingBar ratingBar, AlertDialog dialog,
                                 SettingActivity activity) {
        this.ratingBar = ratingBar;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The rating is only logged; every rating leads to the same store page.
        Log.d("RatingApp", "" + ratingBar.getRating());
        // The dialog is closed before leaving the app so it is not left open on return.
        dialog.dismiss();
        // The package name keys both URLs, so the listing always matches the running app's id.
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // no store app installed, fall back to the web page
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
