package com.dorraro.staw.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;

import com.dorraro.staw.R;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The splash, onboarding and about screens, and light mode at start. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private Intent splashLeadsTo() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensOnboardingThenMainOncePermissionsAreGranted() {
        assertEquals(BordingActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(MainActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }

    private PermissionsActivity startOnboarding(BordingActivity bording) {
        bording.findViewById(R.id.layoutStart).performClick();
        return Robolectric.buildActivity(PermissionsActivity.class, shadowOf(bording).getNextStartedActivity()).setup().get();
    }

    @Test
    public void onboardingAsksForStoragePermissions() {
        BordingActivity bording = Robolectric.buildActivity(BordingActivity.class).setup().get();
        PermissionsActivity ask = startOnboarding(bording);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(bording.permissions, request.requestedPermissions);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
        assertEquals("Permission required.", ShadowToast.getTextOfLatestToast());
        assertFalse(bording.isFinishing());

        ask = startOnboarding(bording);
        request = shadowOf(ask).getLastRequestedPermission();
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(bording).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bording.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndGoesBack() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.5", ((TextView) about.findViewById(R.id.txtAppVersion)).getText().toString());
        about.findViewById(R.id.btnBack).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void appStartsInLightMode() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
