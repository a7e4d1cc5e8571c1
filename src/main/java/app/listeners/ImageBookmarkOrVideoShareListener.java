/*
 * Handles two buttons through one click listener selected by action. Action 0 bookmarks the shared
 * StatusFiles image for purchasers: it copies the file into the bookmark directory, records the
 * copy in the activity's BookmarkDatabase, switches the bookmark icon to its active image and
 * toasts the result. Non-purchasers get the upgrade dialog instead. Other actions share the shared
 * document video through shareVideoUriToWhatsApp. The activity is held as Object and cast on each
 * click, so the action must match its type.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.ViewDownloadedImageActivity;
import com.dorraro.staw.activity.ViewVideo11Activity;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import java.io.File;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a ViewDownloadedImageActivity; other values expect a
 * ViewVideo11Activity.
 */
public final class ImageBookmarkOrVideoShareListener implements View.OnClickListener {
    public final Object activity;
    // 0: bookmark of the downloaded image, otherwise: share of the viewed video
    public final int action;

    public ImageBookmarkOrVideoShareListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String message;
        if (this.action != 0) {
            ViewVideo11Activity viewVideo11Activity = (ViewVideo11Activity) this.activity;
            Intrinsics.checkNotNullParameter(viewVideo11Activity, "this$0");
            StatusFiles.Companion companion = StatusFiles.Companion;
            Uri uri = companion.getDocumentVideoFile().getUri();
            Intrinsics.checkNotNullExpressionValue(uri, "Utils.documentVideoFile.uri");
            // Shares the document video by the Uri returned from getUri().
            companion.shareVideoUriToWhatsApp(viewVideo11Activity, uri);
            return;
        }
        ViewDownloadedImageActivity viewDownloadedImageActivity = (ViewDownloadedImageActivity) this.activity;
        Intrinsics.checkNotNullParameter(viewDownloadedImageActivity, "this$0");
        StatusFiles.Companion companion2 = StatusFiles.Companion;
        // Purchase gates the whole bookmark path. Without it nothing is copied or stored, and only
        // showUpgradeDialog runs.
        if (companion2.isInAppPurchased(viewDownloadedImageActivity)) {
            String name = companion2.getImgFile().getName();
            Intrinsics.checkNotNullExpressionValue(name, "Utils.imgFile.name");
            // A duplicate, judged by file name, is not copied or stored again; only the "Already
            // Added" toast is shown.
            if (!companion2.bookmarkExists(viewDownloadedImageActivity, name)) {
                companion2.copyFile(viewDownloadedImageActivity, companion2.getImgFile(), new File(companion2.getBookmarkDir(viewDownloadedImageActivity) + '/' + companion2.getImgFile().getName()), false, true);
                BookmarkDatabase bookmarkDatabase = viewDownloadedImageActivity.bookmarkDb;
                if (bookmarkDatabase != null) {
                    // The stored path is built the same way as the copy target above, so the
                    // record points at the copied file, under a fresh id from generateRandomId and
                    // the current date.
                    bookmarkDatabase.addBookmark(companion2.generateRandomId(), companion2.getBookmarkDir(viewDownloadedImageActivity) + '/' + companion2.getImgFile().getName(), new Date(), 1);
                    com.bumptech.glide.Glide.get(viewDownloadedImageActivity).getRequestManagerRetriever().get(viewDownloadedImageActivity).load(R.drawable.ic_bookmark_active).into(viewDownloadedImageActivity.iv_bookmark);
                    message = "Added in Bookmark!";
                } else {
                    // If bookmarkDb is still null, the method ends in an exception here, after the
                    // file copy above has already run, so no toast is shown.
                    Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
                    throw null;
                }
            } else {
                message = "Already Added in Bookmark!";
            }
            Toast.makeText(viewDownloadedImageActivity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        companion2.showUpgradeDialog(viewDownloadedImageActivity);
    }
}
