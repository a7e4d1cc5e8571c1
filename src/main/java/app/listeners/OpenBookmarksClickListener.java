package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.BookmarkActivity;
import com.dorraro.staw.activity.MainActivity;

/***
 * This is a class that implements the View.OnClickListener interface in Android. Its purpose is to perform a certain action when a view (in this case a button)
 * is clicked.
 * In the onClick function, the class checks if the user has made an in-app purchase. If they have, it starts the BookmarkActivity. If they haven't, it shows an
 * upgrade dialog.
 */
public final class OpenBookmarksClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenBookmarksClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens BookmarkActivity only when the in-app purchase is recorded. Otherwise it shows the
     * upgrade dialog and stays on the current screen.
     */
    @Override
    public final void onClick(View v) {
        MainActivity this_0 = this.activity;
        Intrinsics.checkNotNullParameter(this_0, "this$0");
        if (!StatusFiles.Companion.isInAppPurchased(this_0)) {
            StatusFiles.Companion.showUpgradeDialog(this_0);
        } else {
            this_0.startActivity(new Intent(this_0, BookmarkActivity.class));
        }
    }
}
