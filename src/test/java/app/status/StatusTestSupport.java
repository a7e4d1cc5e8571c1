/*
 * Shared helpers for the status and bookmark tests. setUp prepares the providers, an empty
 * statuses folder and a database singleton that will reopen. The other helpers write files, give
 * the read grant, find fragments and drive loads. Tests call setUp first, create the activity,
 * find the fragment, then settle its executor before checking views.
 */
package app.status;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.staw.activity.Phone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;

import org.robolectric.RuntimeEnvironment;

/** The phone's parts for the status tests: the statuses folder, its grant and a fresh database. */
public final class StatusTestSupport {
    private StatusTestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs the documents and media stand-ins and resets the store of a previous test. */
    public static File setUp() throws Exception {
        Phone.installProviders();
        // The database singleton is static, so clearing it by reflection makes the next
        // getInstance open a fresh store for this test's application.
        Field instance = BookmarkDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The folder the app reads statuses from; mkdirs also builds the parents and does nothing
        // if they exist.
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        folder.mkdirs();
        return folder;
    }

    public static void grant() {
        // Persists read access to the statuses tree, the state the app finds after a user has
        // granted it.
        context().getContentResolver().takePersistableUriPermission(StatusFiles.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static File write(File folder, String name, String content) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Bytes in the platform's default charset; the content only needs to be non-empty.
            out.write(content.getBytes());
        }
        return file;
    }

    /** Waits for a background load, then runs what it posted to the main thread. */
    public static void settle(ExecutorService executor) throws InterruptedException {
        // The first idle lets the screen start its load. Shutdown then lets queued tasks finish
        // while refusing new ones, and awaitTermination waits up to 10 seconds. A null executor
        // skips the wait and only idles.
        shadowOf(Looper.getMainLooper()).idle();
        if (executor != null) {
            executor.shutdown();
            executor.awaitTermination(10, TimeUnit.SECONDS);
        }
        // The second idle runs what the finished load posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the pull-to-refresh listener that the screen registered. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener private. Calling it directly runs the refresh with
        // no gesture or animation, and fails with a NullPointerException if no listener was
        // registered.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Idling first commits pending fragment transactions, so a fragment added during setup or
        // a page change can be found; the first instance of the type is returned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
