package com.tech.groups;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command, kept out of the normal test run by its name: starts the manifest's
 * MAIN/LAUNCHER activity as Android's launcher would, with the API stand-in running, lets the
 * splash delay pass and prints the texts of the screen that it reaches.
 */
public class StartApp extends StubServerTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = start(next);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.println(shadowOf(screen.getWindow().getDecorView()).innerText());
    }
}
