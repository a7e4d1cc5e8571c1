/*
 * Routes a click from the bookmarks screen, the downloaded-video viewer or the status video
 * viewer, chosen by action. Action 0 moves the bookmarks screen to its videos tab. Action 1 opens
 * a delete confirmation whose Delete button hands off to DeleteVideoDialogListener. Other values
 * copy the current status video into the staw directory and share that copy to WhatsApp through
 * StatusFiles.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.BookmarkActivity;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;
import com.dorraro.staw.activity.ViewVideoActivity;

import java.io.File;

/**
 * action 0 expects BookmarkActivity and 1 expects ViewDownloadedVideo11Activity. Any other value
 * expects ViewVideoActivity, and the casts throw on a mismatch.
 */
public final class VideosTabOrVideoDeleteOrShareListener implements View.OnClickListener{

     public final int action;
     /**
      * Held as Object; each case casts it to the activity it expects.
      */
     public final Object host;

    public VideosTabOrVideoDeleteOrShareListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                BookmarkActivity activity = (BookmarkActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showVideosTab();
                // Pager page 1 is the videos tab, and it is set together with showVideosTab() so
                // the tab and the pager agree.
                activity.getViewPager().setCurrentItem(1);
                return;
            }
            case 1:{
                ViewDownloadedVideo11Activity activity = (ViewDownloadedVideo11Activity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Nothing is deleted here. Deletion happens only in DeleteVideoDialogListener
                // after the user confirms, and Cancel just closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("Delete Video")
                        .setMessage("Are you sure you want to delete?")
                        .setPositiveButton("Delete", new DeleteVideoDialogListener(activity))
                        .setNegativeButton("Cancel", null).setIcon(R.drawable.ic_delete_black).show();
                return;
            }
            default:{
                // Both paths below are built the same way, getStawDir plus "/" plus the video
                // name, so the shared file is the one just copied. A change to one path must be
                // made to the other.
                ViewVideoActivity activity = (ViewVideoActivity) this.host;
                // The copy here passes false, false, unlike the image copies in the other
                // listeners, which pass true, true.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The video is copied into the staw directory first, because the share below sends
                // that copy at the same path.
                StatusFiles.Companion.copyFile(activity, StatusFiles.Companion.getVideoFile(), new File(StatusFiles.Companion.getStawDir(activity) + "/" + StatusFiles.Companion.getVideoFile().getName()), false, false);
                // This is the last case, so control leaves the switch here without a return.
                StatusFiles.Companion.shareVideoToWhatsApp(activity, new File(StatusFiles.Companion.getStawDir(activity) + "/" + StatusFiles.Companion.getVideoFile().getName()));

            }
        }
    }


}
