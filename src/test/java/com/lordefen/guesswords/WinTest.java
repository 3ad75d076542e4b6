/*
 * Checks the Win screen as a solved puzzle opens it: the word and the new score shown, the ads
 * loaded, and the three ways out.
 */
package com.lordefen.guesswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class WinTest extends AppTest {

    /** Win as the solved puzzle opens it. */
    private static Win win() throws Exception {
        // Step 4, level 3 is expected to hold the word fat. Solving it means Win gets its extras
        // from the real puzzle.
        MainActivity p = puzzle(4, 3);
        type(p, "fat");
        return open(Win.class, next(p));
    }

    /** The word, the score, the banner, and the interstitial once it has loaded. */
    @Test
    public void showsWordScoreAndAds() throws Exception {
        prefs().edit().putInt("score", 30).commit();
        Win win = win();
        assertEquals("fat", win.tvanswer.getText().toString());
        // The stored 30 plus 10 for the solved word gives 40.
        assertEquals("Score : 40 ★", win.tvscoref.getText().toString());
        assertNotNull(win.findViewById(R.id.adView));
        // Idling the main looper runs the load callback that loadAd posted. Only then does the
        // interstitial log, so its first entry comes from show().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("nothing shown"));
    }

    /** Menu and back open Menu; Continue opens Levels at the same step. */
    @Test
    public void menuBackAndContinue() throws Exception {
        Win win = win();
        win.bmenu.performClick();
        assertEquals(Menu.class.getName(), next(win).getComponent().getClassName());
        assertTrue(win.isFinishing());

        // Each exit finishes Win, so every part opens a fresh one through a new solve.
        win = win();
        win.onBackPressed();
        assertEquals(Menu.class.getName(), next(win).getComponent().getClassName());
        assertTrue(win.isFinishing());

        win = win();
        win.bcontinuer.performClick();
        Intent levels = next(win);
        assertEquals(Levels.class.getName(), levels.getComponent().getClassName());
        // The step comes from the puzzle's partie extra, 4 here.
        assertEquals(4, levels.getIntExtra("step", 0));
        assertTrue(win.isFinishing());
    }
}
