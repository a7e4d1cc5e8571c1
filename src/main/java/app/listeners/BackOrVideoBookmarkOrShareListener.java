/*
 * Handles one click for one of three screens, selected by action. Action 0 performs a back press
 * on BookmarkActivity. Action 1 bookmarks the document-based video shown in
 * ViewDownloadedVideo11Activity, and it gates on purchase and on name-based duplicates before
 * copying and recording it. Any other value copies the current video from StatusFiles getVideoFile
 * into the getStawDir directory, with no purchase check and no toast. All file choices come from
 * static StatusFiles state that the viewing screen must set before the click.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.BookmarkActivity;
import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;
import com.dorraro.staw.activity.ViewVideoActivity;

import java.io.File;
import java.util.Date;

/**
 * action 0 expects BookmarkActivity and 1 expects ViewDownloadedVideo11Activity. Any other value
 * expects ViewVideoActivity, and the casts throw on a mismatch.
 */
public final class BackOrVideoBookmarkOrShareListener implements View.OnClickListener{
    /**
     * Fixed per instance; together with the host type it decides which branch runs.
     */
    public final int action;
    /**
     * The host is kept as Object and cast per branch at click time, so a mismatch surfaces only
     * when the view is tapped.
     */
    public final Object host;
    public BackOrVideoBookmarkOrShareListener(AppCompatActivity host, int action) {

        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
        case 0:{
            ComponentActivity activity = (BookmarkActivity) this.host;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The dispatcher runs any registered back callbacks before the default back behaviour.
            activity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
            case 1:{
                ViewDownloadedVideo11Activity activity = (ViewDownloadedVideo11Activity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only purchased users can bookmark. Everyone else gets the upgrade dialog.
                if (StatusFiles.Companion.isInAppPurchased(activity)) {
                    // A document file can report a null name. The check then throws before
                    // anything is copied or recorded.
                    String name = StatusFiles.Companion.getDocumentVideoFile().getName();
                    Intrinsics.checkNotNull(name);

                    // Bookmarks are matched by file name, so a different video with the same name
                    // counts as already added.
                    if (!StatusFiles.Companion.bookmarkExists(activity, name)) {
                        // The source is a document file, so it is copied with the document helper.
                        // The database path below is built as getBookmarkDir plus the same name.
                        StatusFiles.Companion.copyDocumentToBookmarks(activity, StatusFiles.Companion.getDocumentVideoFile());
                        BookmarkDatabase bookmarkDatabase = activity.bookmarkDb;
                        if (bookmarkDatabase != null) {
                            int generateRandomId = StatusFiles.Companion.generateRandomId();
                            // Type 0 marks a video, while images use 1.
                            bookmarkDatabase.addBookmark(generateRandomId, StatusFiles.Companion.getBookmarkDir(activity) + "/" + StatusFiles.Companion.getDocumentVideoFile().getName(), new Date(), 0);
                            // The bookmark icon on this activity switches to the active drawable
                            // once the row exists.
                            Glide.get(activity).getRequestManagerRetriever().get(activity).load(R.drawable.ic_bookmark_active).into(activity.getBookmarkView());
                            Toast.makeText(activity, "Added in Bookmark!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This is reached only when bookmarkDb is null, and the document has
                        // already been copied.
                        Intrinsics.throwUninitializedPropertyAccessException("bookmarkDb");
                        throw null;
                    }
                    Toast.makeText(activity, "Already Added in Bookmark!", Toast.LENGTH_SHORT).show();
                    return;
                }
                StatusFiles.Companion.showUpgradeDialog(activity);
                return;
            }
            default:{
                // This default branch serves ViewVideoActivity, whose video comes from
                // getVideoFile. VideoBookmarkOpenListener sets that field before starting this
                // screen.
                ViewVideoActivity activity = (ViewVideoActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The copy keeps the source file name under getStawDir(activity).
                StatusFiles.Companion.copyFile(activity, StatusFiles.Companion.getVideoFile(), new File(StatusFiles.Companion.getStawDir(activity) + "/" + StatusFiles.Companion.getVideoFile().getName()), true, false);
                return;
            }
        }
    }


}
