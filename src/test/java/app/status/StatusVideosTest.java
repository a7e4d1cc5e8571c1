/*
 * Checks the main screen's video page against the statuses folder. Each test writes files, gives
 * the grant, switches the pager to page 1 so the video fragment is created, and waits on that
 * fragment's executor before reading its adapter. With no setup method, each test runs the shared
 * setUp itself.
 */
package app.status;

import static app.status.StatusTestSupport.fragment;
import static app.status.StatusTestSupport.grant;
import static app.status.StatusTestSupport.pull;
import static app.status.StatusTestSupport.settle;
import static app.status.StatusTestSupport.write;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.MainActivity;

import java.io.File;

import app.gallery.Video11Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The status videos on the main screen's second page. */
@RunWith(RobolectricTestRunner.class)
public class StatusVideosTest {

    @Test
    public void theVideosPageListsTheVideosOfTheStatusesFolder() throws Exception {
        File folder = StatusTestSupport.setUp();
        // Only a.mp4 is a video; b.jpg belongs to the picture page and must not be counted.
        write(folder, "a.mp4", "A");
        write(folder, "b.jpg", "B");
        grant();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 was just chosen without animation, which creates this fragment and starts its
        // load.
        StatusVideoFragment fragment = fragment(activity, StatusVideoFragment.class);
        settle(fragment.executors);

        Video11Adapter adapter = (Video11Adapter) fragment.getRecyclerView().getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("a.mp4", adapter.files.get(0).getName());
    }

    @Test
    public void aPullThatFindsAVideoAfterNoneBringsTheGridBack() throws Exception {
        File folder = StatusTestSupport.setUp();
        grant();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        StatusVideoFragment fragment = fragment(activity, StatusVideoFragment.class);
        settle(fragment.executors);
        // An empty folder hides the grid.
        assertEquals(View.GONE, fragment.getRecyclerView().getVisibility());

        // The video written after the first load is found only by the refresh listener's reload,
        // which swaps the empty text back out for the grid.
        write(folder, "a.mp4", "A");
        pull(fragment.getRefreshLayout());
        settle(fragment.executors);
        assertEquals(View.GONE, fragment.getEmptyTextView().getVisibility());
        assertEquals(View.VISIBLE, fragment.getRecyclerView().getVisibility());
    }
}
