/*
 * Plays the puzzle screen along the app's own path, a Levels click and then MainActivity, mostly
 * at step 1, level 2, whose word the tests expect to be eat. They press keys and slots, then read
 * the views and the stored score, niveau, temps and per-word entry. The bonus tests move the
 * default time zone so that the claim falls in the afternoon.
 */
package com.lordefen.guesswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PuzzleTest extends AppTest {

    /**
     * The zone is kept at construction because afternoon() changes the JVM-wide default, which
     * would otherwise leak into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static Button[] slots(MainActivity p) {
        return new Button[]{p.tv1, p.tv2, p.tv3, p.tv4, p.tv5, p.tv6, p.tv7, p.tv8, p.tv9};
    }

    /**
     * Works only once a result has painted the slot with a plain colour, since the background is
     * cast to ColorDrawable.
     */
    private static int slotColour(MainActivity p, int slot) {
        return ((ColorDrawable) slots(p)[slot].getBackground()).getColor();
    }

    /** Level, score, the two pictures, one slot a letter, and keys holding the word. */
    @Test
    public void setUpShowsTheWord() throws Exception {
        prefs().edit().putInt("score", 7).commit();
        MainActivity p = puzzle(1, 2);
        assertEquals("lv:2", p.tvlevel.getText().toString());
        assertEquals("7★", p.scorel.getText().toString());
        assertEquals(R.drawable.ea, shadowOf(p.iv1.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.t, shadowOf(p.iv2.getBackground()).getCreatedFromResId());
        int shown = 0;
        for (Button slot : slots(p)) {
            if (slot.getVisibility() == View.VISIBLE && slot.getText().toString().equals("__")) {
                shown++;
            }
        }
        // The word eat has three letters, so three slots are shown empty, each holding the
        // placeholder __.
        assertEquals(3, shown);
        List<String> keys = new ArrayList<>();
        for (Button b : keys(p)) {
            if (b.getText().length() == 1) {
                keys.add(b.getText().toString());
            }
        }
        // Ten of the eleven key buttons hold one letter. remove drops one occurrence, so e, a and
        // t must each appear at least once.
        assertEquals(10, keys.size());
        assertTrue(keys.remove("e") && keys.remove("a") && keys.remove("t"));
    }

    /** A key fills the first empty slot and hides; a slot click gives the letter back. */
    @Test
    public void typingAndClearingASlot() throws Exception {
        MainActivity p = puzzle(1, 2);
        Button e = key(p, "e");
        long start = System.nanoTime();
        e.performClick();
        // Half a second bounds the click, so a key press that sleeps on the main thread fails
        // here.
        assertTrue("a key press holds up the screen", System.nanoTime() - start < 500_000_000L);
        assertEquals("e", p.tv1.getText().toString());
        assertEquals(View.INVISIBLE, e.getVisibility());

        // The player is read before the word is complete; once the slots hold e, t, a the test
        // expects it released, in END.
        MediaPlayer sound = p.ourSong;
        type(p, "ta");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        p.tv1.performClick();
        assertEquals("__", p.tv1.getText().toString());
        assertEquals(View.VISIBLE, e.getVisibility());
        // Clearing a slot after a full wrong word is expected to restore the button drawable on
        // the other slots too, not only on the cleared one.
        assertEquals(R.drawable.button, shadowOf(p.tv2.getBackground()).getCreatedFromResId());

        type(p, "e");
        assertEquals("e", p.tv1.getText().toString());

        // A second click on an emptied slot leaves the count of filled slots as it is.
        p.tv2.performClick();
        p.tv2.performClick();
        // After the double click tv2 is the only empty slot, so t fills it and the slots read e,
        // t, a again. The wrong message shows only if the filled count dropped by one, not by two.
        type(p, "t");
        assertEquals(View.VISIBLE, p.tvWrong.getVisibility());
    }

    /** The right word turns green, scores once, and opens Win with the word and the step. */
    @Test
    public void rightWordScoresOnceAndOpensWin() throws Exception {
        prefs().edit().putInt("score", 3).commit();
        MainActivity p = puzzle(1, 2);
        type(p, "eat");
        assertEquals(Color.GREEN, slotColour(p, 0));
        assertEquals(View.VISIBLE, p.tvComment.getVisibility());
        // The stored 3 plus 10 for the solved word gives 13; niveau moves to 2 and the word's own
        // key records 10.
        assertEquals(13, prefs().getInt("score", 0));
        assertEquals(2, prefs().getInt("niveau", 0));
        assertEquals(10, prefs().getInt("eat", 0));
        Intent win = next(p);
        assertEquals(Win.class.getName(), win.getComponent().getClassName());
        assertEquals("eat", win.getStringExtra("code"));
        // partie carries the step, 1 here.
        assertEquals(1, win.getIntExtra("partie", 0));
        assertTrue(p.isFinishing());

        // A second solve of the same word is expected to change neither score nor niveau.
        type(puzzle(1, 2), "eat");
        assertEquals(13, prefs().getInt("score", 0));
        assertEquals(2, prefs().getInt("niveau", 0));
    }

    /** A wrong word turns red and shows the wrong message. */
    @Test
    public void wrongWordTurnsRed() throws Exception {
        MainActivity p = puzzle(1, 2);
        type(p, "tea");
        assertEquals(Color.RED, slotColour(p, 2));
        assertEquals(View.VISIBLE, p.tvWrong.getVisibility());
        assertEquals(View.INVISIBLE, p.tvComment.getVisibility());
        assertEquals(0, prefs().getInt("score", 0));
    }

    /** Help shows the panel; the word costs 15★. */
    @Test
    public void helpShowsTheWordFor15Stars() throws Exception {
        prefs().edit().putInt("score", 20).commit();
        MainActivity p = puzzle(1, 2);
        p.bHelp.performClick();
        assertEquals(View.VISIBLE, p.lyvoir.getVisibility());
        p.bvoir.performClick();
        assertEquals(View.VISIBLE, p.tvcode.getVisibility());
        assertEquals("eat", p.tvcode.getText().toString());
        // 20 minus the 15★ price leaves 5, written both to the preferences and to the score label.
        assertEquals(5, prefs().getInt("score", 0));
        assertEquals("5★", p.scorel.getText().toString());
    }

    /** Below 15★ the help says so and takes nothing. */
    @Test
    public void helpBelow15StarsTellsWhy() throws Exception {
        prefs().edit().putInt("score", 14).commit();
        MainActivity p = puzzle(1, 2);
        p.bHelp.performClick();
        p.bvoir.performClick();
        assertEquals(View.VISIBLE, p.tvcode.getVisibility());
        // With 14★ the price is not met, so the panel shows the message instead of the word and
        // the score stays as it was.
        assertEquals("point insuffisant!", p.tvcode.getText().toString());
        assertEquals(14, prefs().getInt("score", 0));
    }

    /** Sets the default time zone so that it is now 14:xx there, and gives the minute. */
    private static int afternoon() {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The offset is 14 minus the UTC hour, in milliseconds; at 09:37 UTC it is +5 h and the
        // local time is 14:37. A whole-hour offset leaves the minute as in UTC, so the returned
        // minute is also the local one.
        TimeZone.setDefault(new SimpleTimeZone((14 - utc.get(Calendar.HOUR_OF_DAY)) * 3600000, "afternoon"));
        return utc.get(Calendar.MINUTE);
    }

    /** The bonus pays 5★ once, then refuses within 3 minutes. */
    @Test
    public void bonusPaysOncePerThreeMinutes() throws Exception {
        int minute = afternoon();
        MainActivity p = puzzle(1, 2);
        p.bdate.performClick();
        assertEquals(5, prefs().getInt("score", 0));
        assertEquals("5★", p.scorel.getText().toString());
        // temps is expected in seconds since local midnight, 14 × 3600 + minute × 60; the delta of
        // 60 allows the clock to pass a minute between reading and claiming.
        assertEquals(14 * 3600 + minute * 60, prefs().getInt("temps", 0), 60);

        p.bdate.performClick();
        // A second claim within three minutes changes the button's text instead of paying.
        assertEquals("3 min...", p.bdate.getText().toString());
        assertEquals(5, prefs().getInt("score", 0));
    }

    /** A claim twelve hours after the last one is paid. */
    @Test
    public void bonusTwelveHoursLaterIsPaid() throws Exception {
        int minute = afternoon();
        // The stored temps is 02:mm, twelve hours before the current 14:mm on the same day.
        prefs().edit().putInt("temps", 2 * 3600 + minute * 60).commit();
        puzzle(1, 2).bdate.performClick();
        assertEquals(5, prefs().getInt("score", 0));
    }

    /** Return and back open Menu and close the puzzle. */
    @Test
    public void returnAndBackOpenMenu() throws Exception {
        MainActivity p = puzzle(1, 2);
        p.bReturn.performClick();
        assertEquals(Menu.class.getName(), next(p).getComponent().getClassName());
        assertTrue(p.isFinishing());

        p = puzzle(1, 2);
        p.onBackPressed();
        assertEquals(Menu.class.getName(), next(p).getComponent().getClassName());
        assertTrue(p.isFinishing());
    }
}
