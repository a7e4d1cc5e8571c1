/*
 * Either switches the main screen to its settings view or bookmarks the video shown in the
 * downloaded-video viewer, depending on mode. The bookmark path requires the in-app purchase and
 * checks for an existing bookmark by file name. It then copies the video into the bookmark
 * directory, records the copy in the activity's bookmark database with type 0 and marks the
 * bookmark icon active through Glide. The toast message starts as the already-added text and
 * changes only when a new bookmark is recorded, so one toast reports either outcome.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.ViewDownloadedVideoActivity;

import java.io.File;
import java.util.Date;

/***
 * The SettingsOrVideoBookmarkListener class is a View.OnClickListener implementation that can modify an activity, ViewDownloadedVideoActivity, and MainActivity based on the
 * mode parameter passed during instantiation.
 * The onClick method performs actions like adding an item to a bookmark, setting an image drawable for an ImageView, and setting the visibility of two layouts in
 * an activity. The implementation of the logic is based on the value of the mode parameter.
 */
public final class SettingsOrVideoBookmarkListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. 0 expects target to be a MainActivity and any other value a
     * ViewDownloadedVideoActivity; a mismatched pair fails with ClassCastException on click.
     */
    public final int mode;
    /**
     * Held as Object and cast in onClick according to mode.
     */
    public final Object target;

    public SettingsOrVideoBookmarkListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // iv_media, iv_setting and both layouts are MainActivity fields read directly, so
                // they must be set up before the first click.
                ImageView mediaIcon = mainActivity.iv_media;
                Resources resources = mainActivity.getResources();
                // Mode 0 swaps both bottom icons and then hides the media layout and shows the
                // settings layout.
                mediaIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_home_non, null));
                ImageView settingsIcon = mainActivity.iv_setting;
                settingsIcon.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_profile, null));
                // GONE rather than INVISIBLE, so the media layout takes no space while settings is
                // shown.
                mainActivity.layout_media.setVisibility(View.GONE);
                mainActivity.layout_settings.setVisibility(View.VISIBLE);
                return;
            default:
                ViewDownloadedVideoActivity videoActivity = (ViewDownloadedVideoActivity) target;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                // Bookmarking needs the in-app purchase. Without it only the upgrade dialog
                // appears and nothing is copied.
                if (!StatusFiles.Companion.isInAppPurchased(videoActivity)) {
                    StatusFiles.Companion.showUpgradeDialog(videoActivity);
                } else {
                    String fileName = StatusFiles.Companion.getVideoFile().getName();
                    // Throws if getName() returns null, so bookmarkExists always receives a real
                    // name.
                    Intrinsics.checkNotNullExpressionValue(fileName, "Utils.videoFile.name");
                    String message = "Already Added in Bookmark!";
                    // The check is by file name only. A second click on the same video copies
                    // nothing and keeps the "Already Added in Bookmark!" message.
                    if (!StatusFiles.Companion.bookmarkExists(videoActivity, fileName)) {
                        StatusFiles.Companion companion = StatusFiles.Companion;
                            // The destination is getBookmarkDir plus "/" plus the video's name, so
                            // the copy keeps its original name. The flags here are false, true.
                            companion.copyFile(videoActivity, companion.getVideoFile(), new File(companion.getBookmarkDir(videoActivity) + "/" + companion.getVideoFile().getName()), false, true);
                            BookmarkDatabase bookmarkDb = videoActivity.bookmarkDb;
                            if (bookmarkDb != null) {
                                // The stored path must match the copy destination built above, the
                                // bookmark directory plus "/" plus the file name.
                                bookmarkDb.addBookmark(companion.generateRandomId(), companion.getBookmarkDir(videoActivity) + "/" + companion.getVideoFile().getName(), new Date(), 0);
                                // Glide.get(...).getRequestManagerRetriever().get(activity) is the
                                // long form of Glide.with(activity) and ties the load to the
                                // activity's lifecycle.
                                com.bumptech.glide.Glide.get(videoActivity).getRequestManagerRetriever().get(videoActivity).load(R.drawable.ic_bookmark_active).into(videoActivity.getBookmarkView());
                                message = "Added in Bookmark!";
                            } else {
                                // throw null raises a NullPointerException, so no toast is shown
                                // on this path.
                                Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
                                throw null;
                            }

                    }
                    // Runs after both bookmark branches and shows whichever message the check
                    // left.
                    Toast.makeText(videoActivity, message, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
