/*
 * Handles a click in one of two modes. Mode 0 sends the current downloaded document image to
 * WhatsApp. Any other mode bookmarks the current document video: it copies the document into the
 * bookmark folder, adds a row to the activity's BookmarkDatabase, swaps the bookmark icon to its
 * active drawable and toasts the outcome. The file being shared or bookmarked is read from
 * StatusFiles.Companion, not from the activity.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.ViewDownloadedImage11Activity;
import com.dorraro.staw.activity.ViewVideo11Activity;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a ViewDownloadedImage11Activity; other values expect a
 * ViewVideo11Activity.
 */
public final class ImageShareOrVideoBookmarkListener implements View.OnClickListener {
    /**
     * Object so that both activity types fit; onClick casts to the type that the action selects.
     */
    public final Object activity;
    // 0: share of the downloaded image, otherwise: bookmark of the viewed video
    public final int action;

    public ImageShareOrVideoBookmarkListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action != 0) {
            ViewVideo11Activity viewVideo11Activity = (ViewVideo11Activity) this.activity;
            Intrinsics.checkNotNullParameter(viewVideo11Activity, "this$0");
            StatusFiles.Companion companion = StatusFiles.Companion;
            // Only purchasers can bookmark. Everyone else gets the upgrade dialog, and nothing is
            // copied or stored.
            if (companion.isInAppPurchased(viewVideo11Activity)) {
                // A null name fails here, before anything is copied or stored.
                String name = companion.getDocumentVideoFile().getName();
                Intrinsics.checkNotNull(name);
                String message;
                // Duplicates are detected by document name. An already bookmarked name only shows
                // the "Already Added" toast, with no copy and no new row.
                if (!companion.bookmarkExists(viewVideo11Activity, name)) {
                    // The copy comes first and the row second, so the stored path refers to a file
                    // already in the bookmark folder.
                    companion.copyDocumentToBookmarks(viewVideo11Activity, companion.getDocumentVideoFile());
                    // Read from the activity's field; a null value means it was never set up
                    // there.
                    BookmarkDatabase bookmarkDatabase = viewVideo11Activity.bookmarkDb;
                    if (bookmarkDatabase != null) {
                        // The stored path is the bookmark dir plus '/' plus the name, for example
                        // dir/v.mp4. Type 0 marks a video (the image bookmarks use 1), and each
                        // row gets a new random id.
                        bookmarkDatabase.addBookmark(companion.generateRandomId(), companion.getBookmarkDir(viewVideo11Activity) + '/' + companion.getDocumentVideoFile().getName(), new Date(), 0);
                        // Switches the bookmark button to its active icon.
                        com.bumptech.glide.Glide.get(viewVideo11Activity).getRequestManagerRetriever().get(viewVideo11Activity).load(R.drawable.ic_bookmark_active).into(viewVideo11Activity.getBookmarkView());
                        message = "Added in Bookmark!";
                    } else {
                        // Throws for an unset bookmarkDb, so the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
                        throw null;
                    }
                } else {
                    message = "Already Added in Bookmark!";
                }
                // Shared by both branches, with the message chosen above.
                Toast.makeText(viewVideo11Activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            companion.showUpgradeDialog(viewVideo11Activity);
            return;
        }
        ViewDownloadedImage11Activity viewDownloadedImage11Activity = (ViewDownloadedImage11Activity) this.activity;
        Intrinsics.checkNotNullParameter(viewDownloadedImage11Activity, "this$0");
        StatusFiles.Companion companion = StatusFiles.Companion;
        // Shares the document image by the Uri returned from getUri().
        Uri uri = companion.getDocumentImgFile().getUri();
        Intrinsics.checkNotNullExpressionValue(uri, "Utils.documentImgFile.uri");
        // Unlike ImageShareOrBackListener, which calls shareImageUri, this path sends the image to
        // WhatsApp.
        companion.shareImageUriToWhatsApp(viewDownloadedImage11Activity, uri);
    }
}
