/*
 * Handles a click in one of three modes chosen by action. 0 switches BookmarkActivity to its
 * images tab, 1 shares the current document video from ViewDownloadedVideo11Activity by its Uri,
 * and any other value saves the viewed video into the staw directory. The save mode relies on
 * copyFile's boolean result to pick between the success and failure toasts.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.staw.activity.BookmarkActivity;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;
import com.dorraro.staw.activity.ViewVideoActivity;

import java.io.File;

/**
 * action 0 expects BookmarkActivity and 1 expects ViewDownloadedVideo11Activity. Any other value
 * expects ViewVideoActivity, and a mismatched host fails at the cast.
 */
public final class ImagesTabOrVideoShareOrSaveListener implements View.OnClickListener {

    public final int action;
    /**
     * Object so that each mode's activity type fits; it is cast per case in onClick.
     */
    public final Object host;
    public ImagesTabOrVideoShareOrSaveListener(AppCompatActivity host, int action) {

        this.action = action;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                BookmarkActivity activity = (BookmarkActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showImagesTab();
                // Pager page 0 is the images tab, and VideosTabOrVideoDeleteOrShareListener uses page 1 for
                // videos. The tab state and the pager are set together so they stay in step.
                activity.getViewPager().setCurrentItem(0);
                return;
            }
            case 1:{
                ViewDownloadedVideo11Activity activity = (ViewDownloadedVideo11Activity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The document video is shared by its content Uri, not by a File path.
                Uri uri = StatusFiles.Companion.getDocumentVideoFile().getUri();
                Intrinsics.checkNotNullExpressionValue(uri, "Utils.documentVideoFile.uri");
                StatusFiles.Companion.shareVideoUri(activity, uri);
                return;
            }
            default:{
                ViewVideoActivity activity = (ViewVideoActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The destination is stawDir plus '/' plus the source name, for example
                // stawDir/clip.mp4. Both trailing flags are false here, unlike the share paths,
                // which pass true for one of them.
                if (StatusFiles.Companion.copyFile(activity, StatusFiles.Companion.getVideoFile(), new File(StatusFiles.Companion.getStawDir(activity) + "/" + StatusFiles.Companion.getVideoFile().getName()), false, false)) {
                    Toast.makeText(activity, "Status Downloaded.", Toast.LENGTH_SHORT).show();
                } else {
                    // Shown whenever copyFile returns false. No exception is caught here, so a
                    // throw from copyFile propagates to the caller.
                    Toast.makeText(activity, "something went wrong. please try again.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
