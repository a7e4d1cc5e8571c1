package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.ViewDownloadedImageActivity;

/***
 * The DeletePhotoClickListener class implements the View.OnClickListener interface and provides a listener for the delete photo click event. When the click
 * event occurs, it displays an AlertDialog box to confirm whether the photo should be deleted or not. If the user confirms, it will execute a callback method
 * provided by the DeleteImageConfirmListener class.
 */
public final class DeletePhotoClickListener implements View.OnClickListener {
    public final ViewDownloadedImageActivity activity;

    public DeletePhotoClickListener(ViewDownloadedImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is deleted here. Deletion runs only from DeleteImageConfirmListener when Delete is
     * pressed, and Cancel has no listener, so it just dismisses the dialog.
     */
    @Override
    public final void onClick(View v) {
        ViewDownloadedImageActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        new AlertDialog.Builder(activity).setTitle("Delete Photo").setMessage("Are you sure you want to delete?").setPositiveButton("Delete", new DeleteImageConfirmListener(activity)).setNegativeButton("Cancel", null).setIcon(R.drawable.ic_delete_black).show();
    }
}
