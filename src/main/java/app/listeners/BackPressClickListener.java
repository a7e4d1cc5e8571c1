/*
 * Lets a view act as a back button in the image viewer by sending its clicks to the activity's
 * back-press dispatcher, which runs the registered back callbacks just as a system back press
 * would.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.dorraro.staw.activity.ViewImageActivity;

/**
 * Forwards a click to activity.getOnBackPressedDispatcher().onBackPressed() on the held ViewImageActivity. The clicked view is ignored.
 */
public final class BackPressClickListener implements View.OnClickListener{
    public final ViewImageActivity activity;
    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public BackPressClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }
}
