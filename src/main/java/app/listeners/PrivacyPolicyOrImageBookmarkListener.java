/*
 * Handles clicks for the settings screen and the image viewer from one class, chosen by the action
 * code. Action 0 opens the privacy policy URL from string resources in a VIEW intent. Other
 * actions bookmark the current document image for users with the in-app purchase. The bookmark
 * path checks for an existing entry by file name, copies the file into the bookmark folder,
 * records it in the activity's bookmark database and switches the bookmark icon to its active
 * drawable. It then reports the outcome with a short toast.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.SettingActivity;
import com.dorraro.staw.activity.ViewImage11Activity;

import app.billing.StatusFiles;

import java.util.Date;

/**
 * One listener for two screens, chosen by action; the target must be the activity that action expects.
 */
public final class PrivacyPolicyOrImageBookmarkListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PrivacyPolicyOrImageBookmarkListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            // Action 0 opens the privacy policy link from the settings screen.
            case 0: {
                SettingActivity activity = (SettingActivity) target;
                // The link comes from a string resource, so it can differ per locale or build
                // without any change here.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(activity.getResources().getString(R.string.privacypolicylink))));
                return;
            }
            // Any other action treats target as the image viewer, so the cast fails for a different
            // activity.
            default: {
                ViewImage11Activity activity = (ViewImage11Activity) target;
                if (StatusFiles.Companion.isInAppPurchased(activity)) {
                    // The duplicate check uses only the file name, so two different images with
                    // the same name count as one bookmark.
                    String name = StatusFiles.Companion.getDocumentImgFile().getName();
                    String message;
                    // A duplicate is not saved again; the user only gets the "already added"
                    // message.
                    if (!StatusFiles.Companion.bookmarkExists(activity, name)) {
                        // The file is copied before the database entry is written. The entry below
                        // passes 1 as its last argument, where the video bookmark path in
                        // SettingsOrVideoBookmarkListener passes 0.
                        StatusFiles.Companion.copyDocumentToBookmarks(activity, StatusFiles.Companion.getDocumentImgFile());
                        // The stored path is bookmark folder plus file name, matching the copy
                        // saved just above.
                        activity.bookmarkDb.addBookmark(StatusFiles.Companion.generateRandomId(),
                                StatusFiles.Companion.getBookmarkDir(activity) + "/"
                                        + StatusFiles.Companion.getDocumentImgFile().getName(),
                                new Date(), 1);
                        // Glide swaps the bookmark view to the active drawable, so the screen
                        // shows the new state without a reload.
                        Glide.with(activity).load(R.drawable.ic_bookmark_active).into(activity.getBookmarkView());
                        message = "Added in Bookmark!";
                    } else {
                        message = "Already Added in Bookmark!";
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    // When bookmarking is not allowed, nothing is saved.
                    StatusFiles.Companion.showUpgradeDialog(activity);
                }
                return;
            }
        }
    }
}
