/*
 * Walks through each row of the settings screen under Robolectric and checks the intent, dialog or
 * toast each one produces. click taps a view and returns the next started activity, so each
 * assertion reads the intent that tap launched.
 */
package app.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.AboutUsActivity;
import com.dorraro.staw.activity.SettingActivity;
import com.dorraro.staw.activity.StaWProActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingActivity settings;

    @Before
    public void start() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private Intent click(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsOpenProAboutShareRatePrivacyAndContact() {
        assertEquals(StaWProActivity.class.getName(), click(R.id.btnPro).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), click(R.id.layoutAboutUs).getComponent().getClassName());

        Intent share = click(R.id.layoutShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing wraps the real send intent in a chooser, and the store link text sits on that
        // inner intent.
        Intent link = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.dorraro.staw", link.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(Uri.parse(settings.getString(R.string.privacypolicylink)), click(R.id.layoutPrivacyPolicy).getData());

        Intent mail = click(R.id.layoutContactUs);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The contact address comes from a string resource and is passed in EXTRA_EMAIL as a
        // one-element array.
        assertArrayEquals(new String[]{settings.getString(R.string.contactEmail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        settings.findViewById(R.id.layoutRateUs).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        rating.findViewById(R.id.btnRateApp).performClick();
        assertFalse(rating.isShowing());
        assertEquals(Uri.parse("market://details?id=com.dorraro.staw"), shadowOf(settings).getNextStartedActivity().getData());

        // The back button finishes the activity.
        click(R.id.btnBack);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void contactWithoutMailAppSaysSoAndRateCancelCloses() {
        // checkActivities(true) makes Robolectric refuse intents that have no handler, which
        // produces the missing-mail-app case.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.layoutContactUs).performClick();
        assertEquals("There are no email client installed on your device.", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.layoutRateUs).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Cancel only closes the rating dialog.
        rating.findViewById(R.id.btnCancel).performClick();
        assertFalse(rating.isShowing());
    }
}
