/*
 * Checks the app's entry point. It reads the launcher from the package's launch intent instead of
 * naming a class, then expects the splash screen, the timed move to Menu, and finishing on pause.
 */
package com.lordefen.guesswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class EnterTest extends AppTest {

    /** The launcher shows the splash, opens Menu after 1.5 s and finishes when paused. */
    @Test
    public void launcherShowsSplashThenMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();

        ViewGroup content = (ViewGroup) splash.get().findViewById(android.R.id.content);
        assertEquals(Enter.class, launcher);
        assertEquals("Guess Words", ((TextView) content.getChildAt(0)).getText().toString());
        // next polls up to 100 times at 50 ms, so the 1.5 s timer has about 5 s to start Menu.
        assertEquals(Menu.class.getName(), next(splash.get()).getComponent().getClassName());
        splash.pause();
        assertTrue(splash.get().isFinishing());
    }
}
