/*
 * Runs under Robolectric's runner so that JUnit can start it. It asserts nothing beyond
 * idleUntil's time-out and prints its output to standard out.
 */
package com.welvobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * The README's start command, not a test: starts the backend replacement on its shipped data file,
 * then the launcher activity as a phone would, follows each activity that it starts and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        Backend.start(Paths.get("stubs/backend/editions.tsv"));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Follows the chain of started activities until one starts none. SplashActivity leads to
        // HomeActivity, which is the one left in activity.
        while (intent != null) {
            // Each intent's component names its class, which is loaded by name and built with that
            // intent.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        RecyclerView list = activity.findViewById(R.id.rv_home);
        // Waits only until the first row appears, not for a set count.
        Backend.idleUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_city_name)).getText());
        }
        Backend.stop();
    }
}
