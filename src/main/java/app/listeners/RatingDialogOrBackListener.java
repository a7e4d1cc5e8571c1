/*
 * Gives one listener two behaviours: on the settings screen it builds and shows the rating dialog,
 * and on the image viewer it performs back navigation. The dialog content comes from
 * rating_dialog_layout, shown through a MaterialAlertDialogBuilder. Its buttons are looked up and
 * wired only after show(). Both button listeners hold the same dialog instance, so either one can
 * dismiss it.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.SettingActivity;
import com.dorraro.staw.activity.ViewImage11Activity;

/***
 * The RatingDialogOrBackListener class is used to create a custom dialog with a rating bar, and set up listeners for the two buttons.
 *
 * Here is the breakdown of the code:
 *
 * Create an instance of RatingDialogOrBackListener class with a parameter action.
 * Implement View.OnClickListener interface.
 * Override onClick
 *
 * Within SettingActivity, show a rating dialog with a transparent background and attach listeners to its Cancel and Rate App buttons.
 * Within ViewImage11Activity, go back.
 */
public final class RatingDialogOrBackListener implements View.OnClickListener {
    /**
     * 0 expects a SettingActivity target and any other value a ViewImage11Activity; a mismatched
     * pair fails with ClassCastException.
     */
    public final int action;
    public final Object target;

    public RatingDialogOrBackListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                SettingActivity settingActivity = (SettingActivity)target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Inflated with no parent; the dialog becomes the view's container once setView
                // runs.
                View view = LayoutInflater.from(settingActivity).inflate(R.layout.rating_dialog_layout, null);
                androidx.appcompat.app.AlertDialog.Builder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(settingActivity);
                builder.setView(view);
                // show() creates and displays the dialog, and the window and findViewById lookups
                // below run after it, once the dialog's content exists.
                androidx.appcompat.app.AlertDialog dialog = builder.show();
                    Window window = dialog.getWindow();
                    // checkNotNull throws if the dialog has no window, so execution stops before
                    // the background is set.
                    Intrinsics.checkNotNull(window);
                    // Color 0 gives a fully transparent background, so only the inflated layout is
                    // visible.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // The rating bar is handed to RateAppButtonListener as found and is read only
                    // when Rate App is clicked.
                    RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rating_bar);
                    Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                    Button btnRateApp = (Button) dialog.findViewById(R.id.btnRateApp);
                    Intrinsics.checkNotNull(btnCancel);
                    // Cancel and Rate App each get a listener that receives this dialog; Rate
                    // App's also receives the rating bar and the activity.
                    btnCancel.setOnClickListener(new CancelOrImageSaveListener(dialog, 0));
                    Intrinsics.checkNotNull(btnRateApp);
                    btnRateApp.setOnClickListener(new RateAppButtonListener(ratingBar, dialog, settingActivity));


                return;
            default:
                ViewImage11Activity imageActivity = (ViewImage11Activity)target;
                Intrinsics.checkNotNullParameter(imageActivity, "this$0");
                // Going through the dispatcher lets back callbacks registered on the image viewer
                // handle the event before the default finish.
                imageActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
