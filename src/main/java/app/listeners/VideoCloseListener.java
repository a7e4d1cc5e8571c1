/*
 * Lets the close button leave ViewVideoActivity by sending a back press through its dispatcher, so
 * registered back callbacks run as they would for the system back key.
 */
package app.listeners;

import android.view.View;

import com.dorraro.staw.activity.ViewVideoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The close button of ViewVideoActivity. Its only action is getOnBackPressedDispatcher().onBackPressed() on the activity.
 */
public final class VideoCloseListener implements View.OnClickListener {
    public final ViewVideoActivity activity;

    public VideoCloseListener(ViewVideoActivity viewVideoActivity) {
        this.activity = viewVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewVideoActivity viewVideoActivity = this.activity;
        // Throws if the held activity is null.
        Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
        viewVideoActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
