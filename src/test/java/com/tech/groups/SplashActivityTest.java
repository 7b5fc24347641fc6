/*
 * Checks the launcher screen's timed hand-off, with and without a network. It needs no server,
 * since it only reads the looper clock and the started activities.
 */
package com.tech.groups;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher activity moves on after 3 s, or says there is no network. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void networkUpOpensHomeAfterTheDelay() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started; 100 ms more, reaching 3000, starts HomeActivity, which
        // pins the delay to 3 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkDownShowsNoInternetWithSettingsAction() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The network is cut after setup and is still reported as down, so the check runs when the
        // delay ends, not during setup.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        TextView bar = splash.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("No Internet", bar.getText().toString());
        // The snackbar's action opens the system settings screen.
        splash.findViewById(com.google.android.material.R.id.snackbar_action).performClick();

        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
    }
}
