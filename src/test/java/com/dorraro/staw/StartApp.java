/*
 * Runs the whole app under Robolectric, starting from its launch intent and following each
 * activity that the current one starts. Before launch it grants the storage permissions and
 * installs the providers. It then copies the files of the folder named by status.dir into the
 * statuses folder and persists the read grant, so the screens load real content. For every screen,
 * or every pager page, it waits for loads, prints the counts of the visible lists and writes a PNG
 * of the window.
 */
package com.dorraro.staw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.billing.StatusFiles;

import com.dorraro.staw.activity.Phone;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: runs the app as a phone would, with Robolectric as the host.
 * {@code mvn test -Dtest=StartApp -Dstatus.dir=FOLDER}. The folder's files are laid where the messaging
 * app keeps its statuses, served by the documents provider stand-in with the read grant kept; the storage
 * permissions are granted. Each screen reached is printed with its lists' item counts and drawn to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts the screenshots in the order taken, giving each file a prefix that sorts.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The native graphics runtime sets up its class references once, on the first thread that needs them, and
        // two image loader threads getting there at once abort the JVM: set them up on this thread first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        Application app = RuntimeEnvironment.getApplication();
        // Granted through the shadow before any activity runs, so the app's permission checks pass
        // without a prompt.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Phone.installProviders();
        File statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // Without status.dir the current directory is used. listFiles gives null for a missing
        // folder or a non-folder, and then nothing is copied. Only plain files are copied, and
        // each replaces any file of the same name.
        File[] given = new File(System.getProperty("status.dir", ".")).listFiles();
        for (File file : given != null ? given : new File[0]) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(statuses, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        app.getContentResolver().takePersistableUriPermission(StatusFiles.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The launcher activity is the first screen; the loop ends when a screen starts no further
        // activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The class is loaded from the intent's component name and built with that intent, so
            // its extras reach the activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            ViewPager2 pager = find(activity.getWindow().getDecorView(), ViewPager2.class);
            if (pager != null && pager.getAdapter() != null) {
                // Pages are visited from the last down to 0, so the pager ends on its first page.
                for (int page = pager.getAdapter().getItemCount() - 1; page >= 0; page--) {
                    pager.setCurrentItem(page, false);
                    settle();
                    // ViewPager2's first child is its inner RecyclerView. The holder at the page's
                    // position is that page's view, so the counts cover only the page shown.
                    RecyclerView pages = (RecyclerView) pager.getChildAt(0);
                    report(activity, "page " + page, pages.findViewHolderForAdapterPosition(page).itemView);
                }
            } else {
                report(activity, "", activity.getWindow().getDecorView());
            }
            // Takes the next activity the current screen started, or null when it started none.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Runs the main looper, and waits for the app's background loaders, until nothing is left to do. */
    private static void settle() throws InterruptedException {
        // Each of the 40 rounds moves the main looper's clock on by a second, then sleeps 50 ms of
        // real time so background loaders can post. That is about 2 seconds of real time in all.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
    }

    private void report(Activity activity, String page, View shown) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder counts = new StringBuilder();
        count(shown, counts);
        System.out.println(activity.getClass().getSimpleName() + (page.isEmpty() ? "" : " " + page) + ": items " + counts);
        // Lays the window out at 1080 by 1920 pixels, the bitmap's size, so the drawing fills it
        // exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, a second shot taken of page 1 of MainActivity is written as
        // 02-MainActivitypage1.png.
        String name = String.format("%02d-%s%s.png", ++shot, activity.getClass().getSimpleName(), page.replace(" ", ""));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Item counts of the shown RecyclerViews. */
    private static void count(View view, StringBuilder counts) {
        // A hidden view's whole subtree is skipped, so only lists on screen are counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Counts are joined by commas in depth-first order, as in "items 3, 0".
            counts.append(counts.length() == 0 ? "" : ", ").append(((RecyclerView) view).getAdapter().getItemCount());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count(((ViewGroup) view).getChildAt(i), counts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, or null if there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
