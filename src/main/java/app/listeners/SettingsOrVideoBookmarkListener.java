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
    public final Object target;

    public SettingsOrVideoBookmarkListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                MainActivity this_1 = (MainActivity) target;
                Intrinsics.checkNotNullParameter(this_1, "this$0");
                ImageView mediaIcon = this_1.iv_media;
                Resources resources = this_1.getResources();
                // Mode 0 swaps both bottom icons and then hides the media layout and shows the
                // settings layout.
                mediaIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_home_non, null));
                ImageView settingsIcon = this_1.iv_setting;
                settingsIcon.setImageDrawable(this_1.getResources().getDrawable(R.drawable.ic_profile, null));
                this_1.layout_media.setVisibility(View.GONE);
                this_1.layout_settings.setVisibility(View.VISIBLE);
                return;
            default:
                ViewDownloadedVideoActivity this_0 = (ViewDownloadedVideoActivity) target;
                Intrinsics.checkNotNullParameter(this_0, "this$0");
                // Bookmarking needs the in-app purchase. Without it only the upgrade dialog
                // appears and nothing is copied.
                if (!StatusFiles.Companion.isInAppPurchased(this_0)) {
                    StatusFiles.Companion.showUpgradeDialog(this_0);
                } else {
                    String str = StatusFiles.Companion.getVideoFile().getName();
                    Intrinsics.checkNotNullExpressionValue(str, "Utils.videoFile.name");
                    String message = "Already Added in Bookmark!";
                    // The check is by file name only. A second click on the same video copies
                    // nothing and keeps the "Already Added in Bookmark!" message.
                    if (!StatusFiles.Companion.bookmarkExists(this_0, str)) {
                        StatusFiles.Companion companion = StatusFiles.Companion;
                            companion.copyFile(this_0, companion.getVideoFile(), new File(companion.getBookmarkDir(this_0) + "/" + companion.getVideoFile().getName()), false, true);
                            BookmarkDatabase bookmarkDb = this_0.bookmarkDb;
                            if (bookmarkDb != null) {
                                // The stored path must match the copy destination built above, the
                                // bookmark directory plus "/" plus the file name.
                                bookmarkDb.addBookmark(companion.generateRandomId(), companion.getBookmarkDir(this_0) + "/" + companion.getVideoFile().getName(), new Date(), 0);
                                com.bumptech.glide.Glide.get(this_0).getRequestManagerRetriever().get(this_0).load(R.drawable.ic_bookmark_active).into(this_0.getBookmarkView());
                                message = "Added in Bookmark!";
                            } else {
                                // throw null raises a NullPointerException, so no toast is shown
                                // on this path.
                                Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
                                throw null;
                            }

                    }
                    Toast.makeText(this_0, message, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
