/*
 * Checks that the manifest makes SplashActivity the launcher, that it starts HomeActivity and
 * finishes, and that the started home screen, fed by EpaperBackend's shipped data file, ends with
 * three city rows. tearDown stops the server even when an assertion fails.
 */
package com.welvobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.welvobex.MainUI.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void launcherOpensHomeShowingTheEditions() throws Exception {
        Backend.start(Paths.get("stubs/backend/editions.tsv"));
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher from the package's manifest, as a phone's launcher would, instead
        // of naming the class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric only records the started intent and does not launch it, so the home activity
        // is built from that intent by hand.
        RecyclerView list = Robolectric.buildActivity(HomeActivity.class, home).setup().get().findViewById(R.id.rv_home);
        Backend.idleUntil(() -> list.getChildCount() == 3);
    }
}
