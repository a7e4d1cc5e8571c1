/*
 * Drives the main screen's picture and video grids under Robolectric. Files are written into the
 * status folder that StatusTestSupport prepares. MainActivity starts after access is granted, and
 * each fragment's background executor is settled before any row is touched. Tapping a row opens a
 * viewer chosen by whether a copy already exists in the downloads folder. The bookmark button
 * either asks for an upgrade or copies the file and stores one Bookmark. Started activities are
 * read back from the shadow activity in launch order.
 */
package app.gallery;

import static app.status.StatusTestSupport.context;
import static app.status.StatusTestSupport.fragment;
import static app.status.StatusTestSupport.grant;
import static app.status.StatusTestSupport.settle;
import static app.status.StatusTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.Phone;
import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.StaWProActivity;
import com.dorraro.staw.activity.ViewDownloadedImage11Activity;
import com.dorraro.staw.activity.ViewImage11Activity;

import java.io.File;
import java.nio.file.Files;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import model.Bookmark;
import app.status.StatusImagesFragment;
import app.status.StatusTestSupport;
import app.status.StatusVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening and bookmarking a status from the main screen's grids. */
@RunWith(RobolectricTestRunner.class)
public class StatusGridTest {
    private File folder;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // setUp returns the status folder that each test's write calls fill.
        folder = StatusTestSupport.setUp();
    }

    /**
     * Access must be granted before the activity starts, and the executor must be settled, or the
     * adapter may still be empty.
     */
    private RecyclerView pictures() throws Exception {
        grant();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StatusImagesFragment fragment = fragment(activity, StatusImagesFragment.class);
        settle(fragment.executor);
        return fragment.getRecyclerView();
    }

    /**
     * Looks a row up by file name so the test does not depend on adapter order. An unknown name
     * fails with that name as the message.
     */
    private static View row(RecyclerView list, String name, int id) {
        Image11Adapter adapter = (Image11Adapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.items.get(i).getName())) {
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            }
        }
        throw new AssertionError(name);
    }

    private String nextActivity() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aTapOpensTheViewerOrItsDownloadedVariant() throws Exception {
        write(folder, "a.jpg", "A");
        write(folder, "b.jpg", "B");
        // A matching b.jpg in the downloads directory makes that row open the downloaded-image
        // viewer instead.
        write(new File(StatusFiles.Companion.getStawDir(context())), "b.jpg", "B");
        RecyclerView list = pictures();

        row(list, "a.jpg", R.id.mainLayout).performClick();
        assertEquals(ViewImage11Activity.class.getName(), nextActivity());
        // The tapped file is also left in StatusFiles.documentImgFile for the viewer to read.
        assertEquals("a.jpg", StatusFiles.documentImgFile.getName());
        row(list, "b.jpg", R.id.mainLayout).performClick();
        assertEquals(ViewDownloadedImage11Activity.class.getName(), nextActivity());
        assertEquals("b.jpg", StatusFiles.documentImgFile.getName());
    }

    @Test
    public void bookmarkingAsksUnpaidUsersToUpgradeElseCopiesAndStoresOnce() throws Exception {
        write(folder, "a.jpg", "picture");
        write(folder, "v.mp4", "video");
        RecyclerView list = pictures();
        BookmarkDatabase db = BookmarkDatabase.getInstance(context());

        // Without a purchase, the bookmark tap shows an upgrade dialog. Its positive button starts
        // the pro screen, and nothing is stored.
        row(list, "a.jpg", R.id.iv_bookmark).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Upgrade to Pro to Access Bookmark.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StaWProActivity.class.getName(), nextActivity());
        assertEquals(0, db.getBookmarks(true).size());

        // The test's own call into billing records the purchase.
        Phone.pay(activity);
        // After paying, the first tap copies the file into the bookmark directory and stores a
        // Bookmark pointing at the copy. A second tap only shows a toast, so the count stays at
        // one.
        row(list, "a.jpg", R.id.iv_bookmark).performClick();
        assertEquals("Added in Bookmark!", ShadowToast.getTextOfLatestToast());
        File copy = new File(StatusFiles.Companion.getBookmarkDir(context()), "a.jpg");
        assertEquals("picture", new String(Files.readAllBytes(copy.toPath())));
        Bookmark stored = db.getBookmarks(true).get(0);
        assertEquals(copy, stored.file);
        row(list, "a.jpg", R.id.iv_bookmark).performClick();
        assertEquals("Already Added in Bookmark!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getBookmarks(true).size());
        // The picture is stored under getBookmarks(true), while getBookmarks(false) stays empty
        // until the video row is bookmarked.
        assertTrue(db.getBookmarks(false).isEmpty());

        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Switching to page 1 without animation brings up the video fragment. Its executors must
        // settle before its first row exists.
        StatusVideoFragment videos = fragment(activity, StatusVideoFragment.class);
        settle(videos.executors);
        videos.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_bookmark).performClick();
        assertEquals("v.mp4", db.getBookmarks(false).get(0).file.getName());
    }
}
