/*
 * Serves two buttons with one click listener chosen by action. One copies the shared StatusFiles
 * image into the directory from getStawDir and reports the outcome by toast. The other goes back
 * on the downloaded image screen. The activity is stored as Object and cast on each click, so a
 * mismatched activity and action pair fails with ClassCastException.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.view.View;
import android.widget.Toast;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedImage11Activity;
import com.dorraro.staw.activity.ViewImageActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a ViewDownloadedImage11Activity; other values expect a
 * ViewImageActivity.
 */
public final class ImageBackOrSaveListener implements View.OnClickListener {
    public final Object activity;
    // 0: back on the downloaded image screen, otherwise: save of the viewed image
    public final int action;

    public ImageBackOrSaveListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action != 0) {
            ViewImageActivity viewImageActivity = (ViewImageActivity) this.activity;
            Intrinsics.checkNotNullParameter(viewImageActivity, "this$0");
            StatusFiles.Companion companion = StatusFiles.Companion;
            // The destination is the getStawDir path, then '/', then the source name, so image
            // a.jpg goes to <stawDir>/a.jpg. The boolean result picks which toast is shown.
            if (companion.copyFile(viewImageActivity, companion.getImgFile(), new File(companion.getStawDir(viewImageActivity) + '/' + companion.getImgFile().getName()), false, true)) {
                Toast.makeText(viewImageActivity, "Status Downloaded.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(viewImageActivity, "something went wrong. please try again.", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ViewDownloadedImage11Activity viewDownloadedImage11Activity = (ViewDownloadedImage11Activity) this.activity;
        Intrinsics.checkNotNullParameter(viewDownloadedImage11Activity, "this$0");
        viewDownloadedImage11Activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
