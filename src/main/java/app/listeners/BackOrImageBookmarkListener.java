/*
 * Handles one click for one of two screens, chosen by action. Action 0 only performs a back press
 * on StaWProActivity. Any other value bookmarks the image currently shown in ViewImageActivity.
 * That image comes from the static StatusFiles getImgFile, so the view screen must have set it
 * before the click. The bookmark path runs in order: purchase check, duplicate check by name, a
 * copy into the bookmark directory, a database row with a random id and the current date, and
 * finally an icon change and a toast.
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
import com.dorraro.staw.activity.StaWProActivity;
import com.dorraro.staw.activity.ViewImageActivity;

import java.io.File;
import java.util.Date;

/**
 * action 0 expects StaWProActivity, and any other value expects ViewImageActivity.
 */
public final class BackOrImageBookmarkListener implements View.OnClickListener{
     /**
      * Fixed at construction; it selects the branch in onClick and also the host type the cast
      * expects.
      */
     public final int action;
     /**
      * The host is stored as Object and cast only in onClick. A host of the wrong type for the
      * action therefore fails on the first click, not at construction.
      */
     public final Object host;
    public BackOrImageBookmarkListener(AppCompatActivity host, int action) {

        this.action = action;
        this.host = host;
    }
     @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                ComponentActivity activity = (StaWProActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default:{
                ViewImageActivity activity = (ViewImageActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only purchased users can bookmark. Everyone else gets the upgrade dialog.
                if (StatusFiles.Companion.isInAppPurchased(activity)) {
                    // getImgFile is read again for the copy target and the stored path. All these
                    // reads must return the same file, or the row would point at a path that was
                    // never copied.
                    String name = StatusFiles.Companion.getImgFile().getName();
                    Intrinsics.checkNotNullExpressionValue(name, "Utils.imgFile.name");

                    // Bookmarks are matched by file name, so a different image with the same name
                    // counts as already added.
                    if (!StatusFiles.Companion.bookmarkExists(activity, name)) {
                        // The copy goes into the bookmark directory before the database row is
                        // written, and the row uses the same path.
                        StatusFiles.Companion.copyFile(activity, StatusFiles.Companion.getImgFile(), new File(StatusFiles.Companion.getBookmarkDir(activity) + "/" + StatusFiles.Companion.getImgFile().getName()), false, true);
                        BookmarkDatabase bookmarkDatabase = activity.bookmarkDb;
                        if (bookmarkDatabase != null) {
                            int generateRandomId = StatusFiles.Companion.generateRandomId();
                            // Type 1 marks an image, while video bookmarks use 0.
                            bookmarkDatabase.addBookmark(generateRandomId, StatusFiles.Companion.getBookmarkDir(activity) + "/" + StatusFiles.Companion.getImgFile().getName(), new Date(), 1);
                            // The Glide request is tied to the activity's lifecycle and swaps the
                            // activity's bookmark view to the active drawable.
                            Glide.get(activity).getRequestManagerRetriever().get(activity).load(R.drawable.ic_bookmark_active).into(activity.getBookmarkView());
                            Toast.makeText(activity, "Added in Bookmark!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This is reached only when bookmarkDb is null, and the file has already
                        // been copied.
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
