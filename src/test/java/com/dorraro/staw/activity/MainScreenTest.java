/*
 * Exercises the main screen through its views: the two tabs and the pager, the profile panel with
 * its photo pick and name save, the banner ad area and the bookmarks button. Each test starts from
 * a fresh MainActivity with the providers installed. Purchases are given through Phone.pay, so the
 * paid state can be compared with the free one. Photo files are made on emulated storage and
 * handed back as document URIs in the picker's result.
 */
package com.dorraro.staw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.billing.StatusFiles;
import app.gallery.StatusPagerAdapter;
import app.status.StatusVideoFragment;

import com.dorraro.staw.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, profile panel and banners, with the photo, name, banner and upgrade rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Phone.installProviders();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private int backgroundOf(View view) {
        // The resource id the background drawable was made from, which tells the active tab style
        // from the inactive one.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tabHeadersSwitchPagesAndFollowSwipes() {
        main.layoutVideos.performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        // The tab just chosen takes the rounded active background.
        assertEquals(R.drawable.ic_round_tab_bg, backgroundOf(main.layoutVideos));
        main.layoutImages.performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        // Changing the page on the pager itself, as a swipe does, must also move the tab
        // backgrounds once the looper runs the page callback.
        main.viewPager.setCurrentItem(1);
        shadowOf(main.getMainLooper()).idle();
        assertEquals(R.drawable.ic_round_tab_bg, backgroundOf(main.layoutVideos));
        assertEquals(R.drawable.ic_round_tab_bg_non, backgroundOf(main.layoutImages));

        // A page asked for again, after the pager removed its fragment, gets a new fragment.
        StatusPagerAdapter pages = (StatusPagerAdapter) main.viewPager.getAdapter();
        Fragment again = pages.createFragment(1);
        assertTrue(again instanceof StatusVideoFragment);
        assertFalse(main.getSupportFragmentManager().getFragments().contains(again));
    }

    private void pickPhoto(Uri photo) {
        // The camera button opens the document picker; the test answers with RESULT_OK and the
        // given URI.
        main.btnCamera.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void profilePanelSavesNameAndPhotoForTheNextStart() throws Exception {
        main.iv_setting.performClick();
        assertEquals(View.VISIBLE, main.layout_settings.getVisibility());
        assertEquals(View.GONE, main.layout_media.getVisibility());
        // A 10,000-byte photo, well under the size limit.
        Phone.file("me.jpg", 10_000);
        pickPhoto(Phone.document("me.jpg"));
        // The spaces around the name are trimmed, so the next start reads back Ann.
        main.etName.setText("  Ann ");
        main.btnSave.performClick();
        assertEquals("Profile Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.layout_media.getVisibility());

        // A second activity reads the saved name and photo URI back from storage, which shows they
        // survive a restart.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ann", next.etName.getText().toString());
        assertEquals(Phone.document("me.jpg").toString(), next.profileImage);
        // Opening settings and then media hides the settings panel again.
        next.iv_setting.performClick();
        next.iv_media.performClick();
        assertEquals(View.GONE, next.layout_settings.getVisibility());
    }

    @Test
    public void photoOver500KbAndEmptyNameAreRefused() throws Exception {
        // 501 KB is 513,024 bytes and is refused, which keeps the default ic_user. Exactly 500 KB,
        // 512,000 bytes, is accepted, so the limit includes 500 KB.
        Phone.file("big.jpg", 501 * 1024);
        pickPhoto(Phone.document("big.jpg"));
        assertEquals("Please select Photo less then 500KB.", ShadowToast.getTextOfLatestToast());
        assertEquals("ic_user", main.profileImage);
        Phone.file("edge.jpg", 500 * 1024);
        pickPhoto(Phone.document("edge.jpg"));
        assertEquals(Phone.document("edge.jpg").toString(), main.profileImage);

        // A name of only spaces counts as empty: a toast appears and nothing is stored under
        // userName in the preferences named after the app.
        main.etName.setText("   ");
        main.btnSave.performClick();
        assertEquals("Please enter Name!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, main.getSharedPreferences(main.getString(R.string.app_name), 0).getString("userName", null));
    }

    @Test
    public void bannerShowsAdaptiveAdUntilPaid() throws Exception {
        LinearLayout banner = main.findViewById(R.id.banner_contaniner);
        // The container holds one AdView, built with the first banner unit and the adaptive size
        // worked out for this activity.
        AdView ad = (AdView) banner.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertEquals(main.getString(R.string.admob_banner_1), ad.getAdUnitId());
        AdSize expected = StatusFiles.Companion.getBannerAdSize(main);
        assertEquals(expected.getWidth(), ad.getAdSize().getWidth());
        assertEquals(expected.getHeight(), ad.getAdSize().getHeight());

        Phone.pay(main);
        // The paid state is applied on resume, which hides the whole banner container.
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerHeightFollowsWidthBandsAndScreenCap() {
        // Each case is width in dp, screen height in dp, then the expected banner height. Width
        // bands give 50 at 320 up to 90 at 728. A 400-tall screen cuts 728's 90 to 60, and 320
        // stays 50 even on a 300-tall screen.
        int[][] cases = {{320, 800, 50}, {400, 800, 63}, {480, 800, 68}, {600, 800, 77}, {640, 800, 81},
                {728, 800, 90}, {728, 400, 60}, {320, 300, 50}};
        for (int[] c : cases) {
            // The qualifiers must be set before the activity is built, so that its configuration
            // carries the size.
            RuntimeEnvironment.setQualifiers("w" + c[0] + "dp-h" + c[1] + "dp");
            AdSize size = StatusFiles.Companion.getBannerAdSize(Robolectric.setupActivity(Activity.class));
            assertEquals(c[0], size.getWidth());
            assertEquals("width " + c[0] + " height " + c[1], c[2], size.getHeight());
            assertTrue(size.isAnchoredAdaptive);
        }
    }

    @Test
    public void bookmarksNeedTheUpgradeWhichOpensThePro() throws Exception {
        // Unpaid, the button shows an upgrade dialog whose positive button opens the pro screen.
        main.btnBookmark.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog button posted, which starts the pro screen.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(StaWProActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After the purchase, the same button goes straight to the bookmarks.
        Phone.pay(main);
        main.btnBookmark.performClick();
        assertEquals(BookmarkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
