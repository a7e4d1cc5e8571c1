package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.view.View;

import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.ViewDownloadedVideoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a MainActivity; any other value expects a
 * ViewDownloadedVideoActivity, or the cast fails.
 */
public final class MainBackOrDownloadedVideoListener implements View.OnClickListener {
    public final Object activity;
    // 0: back on the main screen, otherwise: back on the downloaded video screen
    public final int action;

    public MainBackOrDownloadedVideoListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action != 0) {
            ViewDownloadedVideoActivity viewDownloadedVideoActivity = (ViewDownloadedVideoActivity) this.activity;
            Intrinsics.checkNotNullParameter(viewDownloadedVideoActivity, "this$0");
            viewDownloadedVideoActivity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        MainActivity mainActivity = (MainActivity) this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Goes through onBackPressed so the main screen's own back handling applies.
        mainActivity.onBackPressed();
    }
}
