/*
 * Checks the first page of the main screen, which lists the picture files of the messaging app's
 * statuses folder. Files are written into that folder on the emulated external storage, and the
 * read grant on the folder's tree URI is given or withheld. The fragment's background load is
 * awaited before its adapter and views are inspected. Without the grant the screen asks for
 * access, sends the user to the folder picker and keeps the picked tree's permission before
 * loading.
 */
package app.status;

import static app.status.StatusTestSupport.fragment;
import static app.status.StatusTestSupport.grant;
import static app.status.StatusTestSupport.pull;
import static app.status.StatusTestSupport.settle;
import static app.status.StatusTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.billing.StatusFiles;
import app.gallery.Image11Adapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The status pictures on the main screen's first page. */
@RunWith(RobolectricTestRunner.class)
public class StatusImagesTest {
    /**
     * The statuses folder made by the shared setup; files written here are what the picture page
     * finds through the documents provider.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        folder = StatusTestSupport.setUp();
    }

    /**
     * Collects item names into a set, so the checks do not depend on the order the folder listing
     * returns.
     */
    private static Set<String> names(RecyclerView list) {
        Set<String> names = new HashSet<>();
        for (DocumentFile item : ((Image11Adapter) list.getAdapter()).items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void listsThePicturesOfTheStatusesFolderWithBookmarkIconsAndReloadsOnPull() throws Exception {
        // Of these four files only a.jpg and b.jpeg are pictures; the video and the text file must
        // be left out.
        write(folder, "a.jpg", "A");
        write(folder, "b.jpeg", "B");
        write(folder, "c.mp4", "C");
        write(folder, "d.txt", "D");
        // With the grant already in place, the page loads at once and shows no access dialog.
        grant();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StatusImagesFragment fragment = fragment(activity, StatusImagesFragment.class);
        settle(fragment.executor);

        RecyclerView list = fragment.getRecyclerView();
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.jpeg")), names(list));
        // Both items are laid out as child views, and each has a click listener on its bookmark
        // icon.
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_bookmark).hasOnClickListeners());

        // e.jpg appears only after the refresh listener reloads, which raises the count from 2 to
        // 3.
        write(folder, "e.jpg", "E");
        pull(fragment.getRefreshLayout());
        settle(fragment.executor);
        assertEquals(3, fragment.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyTextUntilAPullFindsAPicture() throws Exception {
        grant();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StatusImagesFragment fragment = fragment(activity, StatusImagesFragment.class);
        settle(fragment.executor);

        // With nothing to show, the empty text replaces the list, a toast is shown and the refresh
        // spinner is stopped.
        assertEquals(View.VISIBLE, fragment.getEmptyText().getVisibility());
        assertEquals(View.GONE, fragment.getRecyclerView().getVisibility());
        assertEquals("No Status Found Please Watch Status..", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getRefreshLayout().isRefreshing());

        // One picture found by a pull swaps the list back in for the empty text.
        write(folder, "a.jpg", "A");
        pull(fragment.getRefreshLayout());
        settle(fragment.executor);
        assertEquals(View.GONE, fragment.getEmptyText().getVisibility());
        assertEquals(View.VISIBLE, fragment.getRecyclerView().getVisibility());
    }

    @Test
    public void withoutAGrantAllowOpensThePickerAndThePickedFolderIsKeptAndLoaded() throws Exception {
        write(folder, "a.jpg", "A");
        // No grant is taken here, so creating the activity ends in the access dialog instead of a
        // load.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StatusImagesFragment fragment = fragment(activity, StatusImagesFragment.class);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please allow access to Whatsapp.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No URI permission is persisted before the user agrees.
        assertEquals(0, activity.getContentResolver().getPersistedUriPermissions().size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, which starts the folder picker.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The picker opens at the statuses folder: its initial document is the same document that
        // the tree URI names.
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        assertEquals(DocumentsContract.getTreeDocumentId(StatusFiles.uri), DocumentsContract.getDocumentId(initial));
        // Delivers the picked tree as the picker's result; the screen persists its permission and
        // starts the load that settle then awaits.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(StatusFiles.uri));
        settle(fragment.executor);

        assertEquals(StatusFiles.uri, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // One picture, a.jpg, is listed from the folder just granted.
        assertEquals(1, fragment.getRecyclerView().getAdapter().getItemCount());
    }
}
