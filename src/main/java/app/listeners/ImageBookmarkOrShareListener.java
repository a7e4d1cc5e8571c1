/*
 * Handles a click in one of two modes chosen by action. Mode 0 bookmarks the downloaded document
 * image for purchasers: it copies the document into the bookmark folder, records a row in the
 * activity's BookmarkDatabase, switches the bookmark icon through Glide and shows a toast. Any
 * other mode copies the viewed image file into the staw directory and then shares that copy to
 * WhatsApp. Both modes read the current file from StatusFiles.Companion rather than from the
 * activity.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import android.view.View;
import android.widget.Toast;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.ViewDownloadedImage11Activity;
import com.dorraro.staw.activity.ViewImageActivity;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import java.io.File;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * With action 0 the activity must be a ViewDownloadedImage11Activity; other values expect a
 * ViewImageActivity.
 */
public final class ImageBookmarkOrShareListener implements View.OnClickListener {
    /**
     * Held as Object and cast in onClick to the class that the action selects; a mismatch throws
     * ClassCastException.
     */
    public final Object activity;
    // 0: bookmark of the downloaded image, otherwise: save and share of the viewed image
    public final int action;

    public ImageBookmarkOrShareListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action != 0) {
            ViewImageActivity viewImageActivity = (ViewImageActivity) this.activity;
            Intrinsics.checkNotNullParameter(viewImageActivity, "this$0");
            StatusFiles.Companion companion = StatusFiles.Companion;
            // The copy must come first: the share below sends the copy at stawDir/name, not the
            // source. Swapping the order would share a file that may not exist yet.
            companion.copyFile(viewImageActivity, companion.getImgFile(), new File(companion.getStawDir(viewImageActivity) + '/' + companion.getImgFile().getName()), false, true);
            // The target path is rebuilt the same way as in the copy, stawDir plus '/' plus the
            // file name, so both calls point at the same file.
            companion.shareImageToWhatsApp(viewImageActivity, new File(companion.getStawDir(viewImageActivity) + '/' + companion.getImgFile().getName()));
            return;
        }
        ViewDownloadedImage11Activity viewDownloadedImage11Activity = (ViewDownloadedImage11Activity) this.activity;
        Intrinsics.checkNotNullParameter(viewDownloadedImage11Activity, "this$0");
        StatusFiles.Companion companion3 = StatusFiles.Companion;
        // Only purchasers can bookmark. Everyone else gets the upgrade dialog, and nothing is
        // copied or stored.
        if (companion3.isInAppPurchased(viewDownloadedImage11Activity)) {
            // The name is checked for null because it keys both the duplicate test and the stored
            // bookmark path.
            String name = companion3.getDocumentImgFile().getName();
            Intrinsics.checkNotNull(name);
            String message;
            // Duplicates are detected by document name. An existing name only shows the "Already
            // Added" toast.
            if (!companion3.bookmarkExists(viewDownloadedImage11Activity, name)) {
                // The copy runs before the row is added, so the stored path names the file that
                // was just copied.
                companion3.copyDocumentToBookmarks(viewDownloadedImage11Activity, companion3.getDocumentImgFile());
                BookmarkDatabase bookmarkDatabase = viewDownloadedImage11Activity.bookmarkDb;
                if (bookmarkDatabase != null) {
                    // Type 1 marks an image. The path is the bookmark dir plus '/' plus the
                    // document name, and each row gets a new random id.
                    bookmarkDatabase.addBookmark(companion3.generateRandomId(), companion3.getBookmarkDir(viewDownloadedImage11Activity) + '/' + companion3.getDocumentImgFile().getName(), new Date(), 1);
                    // Swaps the bookmark button's icon to the active drawable, loading it through
                    // Glide into the activity's iv_bookmark view.
                    com.bumptech.glide.Glide.get(viewDownloadedImage11Activity).getRequestManagerRetriever().get(viewDownloadedImage11Activity).load(R.drawable.ic_bookmark_active).into(viewDownloadedImage11Activity.iv_bookmark);
                    message = "Added in Bookmark!";
                } else {
                    // Reached when bookmarkDb is null. throwUninitializedPropertyAccessException
                    // throws, so the throw null below is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
                    throw null;
                }
            } else {
                message = "Already Added in Bookmark!";
            }
            // One toast covers both outcomes and carries whichever message the branch above chose.
            Toast.makeText(viewDownloadedImage11Activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Non-purchasers land here, and the dialog is shown from the activity.
        companion3.showUpgradeDialog(viewDownloadedImage11Activity);
    }
}
