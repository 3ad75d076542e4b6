/*
 * Checks Menu against saved preferences: the score label, which step labels carry the lock suffix,
 * whether a step click opens Levels, and the rate button's choice between a market: link and a web
 * store link. Each test seeds the preferences first, since Menu reads them when it is created.
 */
package com.lordefen.guesswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends AppTest {

    private Menu menu(int score, int niveau) {
        // commit writes synchronously, so the values are in place before open runs onCreate.
        prefs().edit().putInt("score", score).putInt("niveau", niveau).commit();
        return open(Menu.class, new Intent());
    }

    /** The saved score and the step labels, locked below 10 × (n − 1). */
    @Test
    public void showsScoreAndLocks() {
        Menu menu = menu(25, 21);
        assertEquals("25★", menu.score.getText().toString());
        assertEquals("Step 1", menu.step1.getText().toString());
        assertEquals("Step 2", menu.step2.getText().toString());
        assertEquals("Step 3", menu.step3.getText().toString());
        // With niveau 21 the rule 10 × (n − 1) gives 20 for step 3, which is reached, and 30 for
        // step 4, which is not, so the labels are locked from step 4 on.
        assertEquals("Step 4\uD83D\uDD12", menu.step4.getText().toString());
        assertEquals("Step 6\uD83D\uDD12", menu.step6.getText().toString());
    }

    /** Step 1 always opens Levels with its step; a locked step stays on the menu. */
    @Test
    public void stepOpensLevelsOrStaysLocked() throws Exception {
        Menu menu = menu(0, 1);
        menu.step2.performClick();
        // A locked step starts nothing and leaves the menu open.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        menu.step1.performClick();
        Intent levels = shadowOf(menu).getNextStartedActivity();
        assertEquals(Levels.class.getName(), levels.getComponent().getClassName());
        assertEquals(1, levels.getIntExtra("step", 0));
        assertTrue(menu.isFinishing());
    }

    /** At niveau 10 the label and the click agree: Step 2 is open, Step 3 is not. */
    @Test
    public void labelsAndClicksShareTheLock() {
        // Niveau 10 sits exactly on step 2's threshold of 10, so this checks that the bound is
        // inclusive, while step 3 needs 20.
        Menu menu = menu(0, 10);
        assertEquals("Step 2", menu.step2.getText().toString());
        assertEquals("Step 3\uD83D\uDD12", menu.step3.getText().toString());
        menu.step3.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        menu.step2.performClick();
        assertEquals(2, shadowOf(menu).getNextStartedActivity().getIntExtra("step", 0));
    }

    /** Rate opens the market page, or the web store page when nothing handles market:; back finishes. */
    @Test
    public void rateOpensStoreAndBackFinishes() {
        Menu menu = menu(0, 1);
        Uri market = Uri.parse("market://details?id=com.lordefen.guesswords");
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.lordefen.guesswords");
        // With activity checking on, starting an intent that nothing resolves fails. While only
        // the https link is registered, that failure is what sends Menu to its web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handles(menu, web);
        menu.brate.performClick();
        assertEquals(web, shadowOf(menu).getNextStartedActivity().getData());

        handles(menu, market);
        menu.brate.performClick();
        assertEquals(market, shadowOf(menu).getNextStartedActivity().getData());

        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    /**
     * Registers a viewer for ACTION_VIEW on the given link; the scheme serves only as a package
     * name, so each entry differs.
     */
    private static void handles(Menu menu, Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = uri.getScheme();
        info.activityInfo.name = "Viewer";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }
}
