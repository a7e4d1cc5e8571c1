/*
 * Drives the bookmarks flow from start to finish under Robolectric. Bookmarks are written straight
 * into the database, with real files in the bookmark folder. The main screen's button, once a
 * purchase is recorded, opens the bookmark screen, and its picture and video pages are read back
 * through their fragments' adapters. Every load runs on a fragment executor and posts its result
 * to the main looper, so each check follows a settle call that waits for the executor and then
 * runs the posted work.
 */
package app.status;

import static app.status.StatusTestSupport.context;
import static app.status.StatusTestSupport.fragment;
import static app.status.StatusTestSupport.pull;
import static app.status.StatusTestSupport.settle;
import static app.status.StatusTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.BookmarkActivity;
import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.Phone;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import app.gallery.ImageBookmarksAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bookmarks screen. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * Taken after the shared setup clears the singleton, so it holds no bookmarks from an earlier
     * test.
     */
    private BookmarkDatabase db;
    private File dir;

    @Before
    public void setUp() throws Exception {
        StatusTestSupport.setUp();
        db = BookmarkDatabase.getInstance(context());
        // Bookmarked files go in the app's own bookmark folder, so removing a bookmark can be seen
        // as its file disappearing.
        dir = new File(StatusFiles.Companion.getBookmarkDir(context()));
    }

    @Test
    public void theFloatingButtonOpensTheBookmarksNewestFirstAndTheIconRemovesOne() throws Exception {
        File older = write(dir, "old.jpg", "O");
        File newer = write(dir, "new.jpg", "N");
        // Dates of 1000 and 2000 ms fix the order: new.jpg, the later one, must come first. The
        // last argument is 1 for both pictures and 0 for the video, and only the pictures show on
        // the first page.
        db.addBookmark(11, older.getPath(), new Date(1000), 1);
        db.addBookmark(12, newer.getPath(), new Date(2000), 1);
        db.addBookmark(13, write(dir, "v.mp4", "V").getPath(), new Date(3000), 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test's own call into billing records the purchase.
        Phone.pay(main);
        main.findViewById(R.id.btnBookmark).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), opened.getComponent().getClassName());

        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class, opened).setup().get();
        BookmarkFragment images = fragment(activity, BookmarkFragment.class);
        // Waits for the picture load and applies its result before the adapter is read.
        settle(images.executors);
        ImageBookmarksAdapter adapter = (ImageBookmarksAdapter) images.getRecyclerView().getAdapter();
        assertEquals("new.jpg", adapter.items.get(0).file.getName());
        assertEquals("old.jpg", adapter.items.get(1).file.getName());

        // Position 0 is new.jpg. Clicking its bookmark icon removes the database row, deletes the
        // file and drops the item, which leaves old.jpg first.
        images.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_bookmark).performClick();
        assertEquals("BookMark Removed!", ShadowToast.getTextOfLatestToast());
        assertFalse(newer.exists());
        // getBookmarks(true) holds one entry here, although old.jpg and the video bookmark both
        // remain, so this call does not return every row.
        assertEquals(1, db.getBookmarks(true).size());
        assertEquals("old.jpg", adapter.items.get(0).file.getName());

        // A pull loads into a list of its own: the one on screen changes only on the UI thread.
        db.addBookmark(14, write(dir, "newest.jpg", "W").getPath(), new Date(4000), 1);
        pull(images.refreshLayout);
        // Shutting the executor down and waiting finishes the background load without idling the
        // main looper. Its result is still queued, so the adapter on screen keeps 1 item.
        images.executors.shutdown();
        images.executors.awaitTermination(10, TimeUnit.SECONDS);
        assertEquals(1, adapter.getItemCount());
        // A null executor only idles the main looper, which applies the queued result: newest.jpg
        // joins old.jpg for 2 items.
        settle(null);
        assertEquals(2, images.getRecyclerView().getAdapter().getItemCount());

        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1, chosen without animation, gets its video fragment, which loads on its own
        // executor.
        BookmarkVideosFragment videos = fragment(activity, BookmarkVideosFragment.class);
        settle(videos.executor);
        assertEquals("v.mp4", videos.getBookmarks().get(0).file.getName());
        assertEquals(1, videos.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void noVideoBookmarkShowsTheMessageAndAPullLoadsANewOne() throws Exception {
        // Built without an intent, and with no bookmarks in the fresh database.
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        BookmarkVideosFragment videos = fragment(activity, BookmarkVideosFragment.class);
        settle(videos.executor);
        // An empty load both shows the toast and reveals the empty text.
        assertEquals("No Bookmark Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, videos.getEmptyText().getVisibility());

        db.addBookmark(21, write(dir, "v.mp4", "V").getPath(), new Date(), 0);
        // The bookmark added after the first load shows up only through the refresh listener,
        // which reruns the load and brings the list back into view.
        pull(videos.refreshLayout);
        settle(videos.executor);
        assertEquals(1, videos.getBookmarks().size());
        assertEquals(View.VISIBLE, videos.getRecyclerView().getVisibility());
    }
}
