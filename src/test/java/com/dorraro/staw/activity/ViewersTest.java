package com.dorraro.staw.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.documentfile.provider.DocumentFile;

import app.billing.StatusFiles;

import com.dorraro.staw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The four kinds of status viewer. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    private static final String STATUSES = "WhatsApp/Media/.Statuses/";

    @Before
    public void setUp() throws Exception {
        Phone.installProviders();
        StatusFiles.isBookmarked = false;
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertSharedToWhatsApp(Intent intent) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
    }

    private static void assertChooser(Intent intent) {
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
    }

    /** The receiving app opens the shared stream through the content resolver. */
    private static void assertStreamReads(Intent intent, File file) throws Exception {
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void documentImageViewerDownloadsSharesRepeatsAndGoesBack() throws Exception {
        File source = Phone.file(STATUSES + "a.jpg", 3000);
        StatusFiles.documentImgFile = DocumentFile.fromSingleUri(RuntimeEnvironment.getApplication(), Phone.document(STATUSES + "a.jpg"));
        ViewImage11Activity viewer = Robolectric.buildActivity(ViewImage11Activity.class).setup().get();

        viewer.findViewById(R.id.iv_download).performClick();
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(Phone.downloaded("a.jpg").toPath()));
        assertEquals("Status Downloaded.", ShadowToast.getTextOfLatestToast());
        assertChooser(click(viewer, R.id.iv_share));
        assertSharedToWhatsApp(click(viewer, R.id.iv_repeat));

        // The status is gone before the download: no success, and nothing left in the folder.
        source.delete();
        Phone.downloaded("a.jpg").delete();
        viewer.findViewById(R.id.iv_download).performClick();
        assertEquals("something went wrong. please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(Phone.downloaded("a.jpg").exists());
        click(viewer, R.id.btnBack);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void downloadedImageViewerSharesRepeatsAndDeletesAfterConfirmation() throws Exception {
        StatusFiles.imgFile = Phone.file(STATUSES + "b.jpg", 2000);
        File saved = Phone.file("Download/StaW/b.jpg", 2000);
        ViewDownloadedImageActivity viewer = Robolectric.buildActivity(ViewDownloadedImageActivity.class).setup().get();

        Intent chooser = click(viewer, R.id.iv_share);
        assertChooser(chooser);
        assertStreamReads(chooser.getParcelableExtra(Intent.EXTRA_INTENT), saved);
        Intent repeat = click(viewer, R.id.iv_repeat);
        assertSharedToWhatsApp(repeat);
        assertStreamReads(repeat, saved);
        viewer.findViewById(R.id.iv_delete).performClick();
        assertTrue(saved.exists());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(viewer.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoViewerPlaysInDialogPausesOnTouchAndStopsWhenDismissed() throws Exception {
        File source = Phone.file(STATUSES + "v.mp4", 4000);
        StatusFiles.videoFile = source;
        ViewVideoActivity viewer = Robolectric.buildActivity(ViewVideoActivity.class).setup().get();

        viewer.iv_play.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoView video = viewer.videoView;
        assertEquals(source.getAbsolutePath(), shadowOf(video).getVideoPath());
        assertFalse(video.isPlaying());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        touch(video);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, viewer.iv_play_video.getVisibility());
        touch(video);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, viewer.iv_play_video.getVisibility());
        dialog.dismiss();
        shadowOf(viewer.getMainLooper()).idle();
        assertFalse(video.isPlaying());

        viewer.iv_download.performClick();
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(Phone.downloaded("v.mp4").toPath()));
        assertChooser(click(viewer, R.id.iv_share));
        assertSharedToWhatsApp(click(viewer, R.id.iv_repeat));
        click(viewer, R.id.btnBack);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void downloadedVideoViewerPlaysAndDeletesAfterConfirmation() throws Exception {
        StatusFiles.videoFile = Phone.file(STATUSES + "w.mp4", 4000);
        File saved = Phone.file("Download/StaW/w.mp4", 4000);
        ViewDownloadedVideoActivity viewer = Robolectric.buildActivity(ViewDownloadedVideoActivity.class).setup().get();

        viewer.iv_play.performClick();
        shadowOf(viewer.videoView).getOnPreparedListener().onPrepared(null);
        assertTrue(viewer.videoView.isPlaying());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(viewer.getMainLooper()).idle();
        assertFalse(viewer.videoView.isPlaying());

        assertSharedToWhatsApp(click(viewer, R.id.iv_repeat));
        viewer.findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(viewer.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertTrue(viewer.isFinishing());
    }
}
