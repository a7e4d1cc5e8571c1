/*
 * Serves one click on three screens, selected by action. Action 0 performs a back press on
 * AboutUsActivity. Action 1 opens a full-screen video dialog on ViewDownloadedVideo11Activity,
 * playing StatusFiles getDocumentVideoFile by URI, and stores the dialog's views into the activity
 * so that the listeners it attaches can reach them. Any other value bookmarks the current
 * getVideoFile on ViewVideoActivity: a purchase check, a name-based duplicate check, a copy into
 * the bookmark directory, a database row of type 0, and then an icon change and a toast. Every
 * branch reads static StatusFiles state at click time.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.ComponentActivity;
import androidx.cardview.widget.CardView;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.AboutUsActivity;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;
import com.dorraro.staw.activity.ViewVideoActivity;

import java.io.File;
import java.util.Date;

/**
 * One listener class serves three hosts, chosen by action. 0 expects AboutUsActivity, 1 expects
 * ViewDownloadedVideo11Activity, and any other value expects ViewVideoActivity. If host and action
 * disagree, the cast throws ClassCastException.
 */
public final class BackOrVideoDialogOrBookmarkListener implements View.OnClickListener{
    /**
     * Fixed per instance; it selects the branch and also the host class the cast expects.
     */
    public final int action;
    /**
     * The host is kept as Object, so a wrong host type is only detected when the cast runs during
     * a click.
     */
    public final Object host;
    public BackOrVideoDialogOrBookmarkListener(AppCompatActivity host, int action) {

        this.action = action;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                ComponentActivity activity = (AboutUsActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dispatcher runs any registered back callbacks before the default back
                // behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1:{
                // This branch mirrors the ViewVideoActivity dialog in BackOrVideoDialogListener,
                // but for a document-backed video.
                ViewDownloadedVideo11Activity activity = (ViewDownloadedVideo11Activity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Creates a translucent dialog with no title. setLayout(-1, -1) is MATCH_PARENT
                // for both width and height.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setLayout(-1, -1);
                dialog.setContentView(R.layout.full_video_layout);
                dialog.setCancelable(true);
                dialog.show();
                View findViewById = dialog.findViewById(R.id.iv_play_video);
                Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.findViewById(R.id.iv_play_video)");
                // The views are stored on the activity so its prepared and touch listeners can
                // reach them.
                activity.iv_play_video = (ImageView) findViewById;
                View videoCard = dialog.findViewById(R.id.videoCard);
                Intrinsics.checkNotNullExpressionValue(videoCard, "dialog.findViewById(R.id.videoCard)");
                CardView cardView = (CardView) videoCard;
                View dialogVideoView = dialog.findViewById(R.id.videoView);
                Intrinsics.checkNotNullExpressionValue(dialogVideoView, "dialog.findViewById(R.id.videoView)");
                activity.videoView = (VideoView) dialogVideoView;
                VideoView videoView = activity.getVideoView();
                // The document file is addressed by its URI, so setVideoURI is used here where the
                // file-based dialog uses a path.
                videoView.setVideoURI(StatusFiles.Companion.getDocumentVideoFile().getUri());
                activity.getVideoView().requestFocus();
                // New prepared and touch listeners are created per dialog, each holding the
                // activity rather than the dialog.
                activity.getVideoView().setOnPreparedListener(new StartVideoOnPreparedListener(activity));
                activity.getVideoView().setOnTouchListener(new Video11PlayPauseTouchListener(activity));
                // Any dismissal goes through StopVideoOnDismissListener, including Back, since the
                // dialog is cancelable.
                dialog.setOnDismissListener(new StopVideoOnDismissListener(activity));
                return;
            }
            default:{
                ViewVideoActivity activity = (ViewVideoActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only purchased users can bookmark. Everyone else gets the upgrade dialog.
                if (StatusFiles.Companion.isInAppPurchased(activity)) {
                    // Unlike case 1, this branch reads getVideoFile, the plain File that
                    // VideoBookmarkOpenListener and the video screen set.
                    String name = StatusFiles.Companion.getVideoFile().getName();
                    Intrinsics.checkNotNullExpressionValue(name, "Utils.videoFile.name");

                    // Bookmarks are matched by file name, so a different file with the same name
                    // counts as already added.
                    if (!StatusFiles.Companion.bookmarkExists(activity, name)) {
                        // The file is copied into the bookmark directory first, and then the same
                        // path is recorded in the database. Type 0 marks a video, while images use
                        // 1.
                        StatusFiles.Companion.copyFile(activity, StatusFiles.Companion.getVideoFile(), new File(StatusFiles.Companion.getBookmarkDir(activity) + "/" + StatusFiles.Companion.getVideoFile().getName()), false, true);
                        BookmarkDatabase bookmarkDatabase = activity.bookmarkDb;
                        if (bookmarkDatabase != null) {
                            int generateRandomId = StatusFiles.Companion.generateRandomId();
                            // This path string is rebuilt from the same directory and name as the
                            // copy target above, so the stored path matches the copied file.
                            bookmarkDatabase.addBookmark(generateRandomId, StatusFiles.Companion.getBookmarkDir(activity) + "/" + StatusFiles.Companion.getVideoFile().getName(), new Date(), 0);
                            // This screen exposes its bookmark icon as getIvBookmark, while the
                            // image screen uses getBookmarkView.
                            Glide.get(activity).getRequestManagerRetriever().get(activity).load(R.drawable.ic_bookmark_active).into(activity.getIvBookmark());
                            Toast.makeText(activity, "Added in Bookmark!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This is reached only when bookmarkDb is null, and the copy above has
                        // already been made.
                        Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
                        throw null;
                    }
                    Toast.makeText(activity, "Already Added in Bookmark!", Toast.LENGTH_SHORT).show();
                    return;
                }
                StatusFiles.Companion.showUpgradeDialog(activity);
                return;
            }
        }
    }
}
