/*
 * Drives Levels directly with a step extra, then checks the intent a level button builds, the
 * puzzle that intent opens, and the back path.
 */
package com.lordefen.guesswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class LevelsTest extends AppTest {

    /** A level opens that word's puzzle at the chosen step; back returns to Menu. */
    @Test
    public void levelOpensItsPuzzleAndBackReturnsToMenu() throws Exception {
        Levels levels = open(Levels.class, new Intent().putExtra("step", 2));
        // Index 3 is the fourth button, so the expected level extra is 4, the index plus one.
        levels.levels[3].performClick();
        Intent puzzle = next(levels);
        assertEquals(MainActivity.class.getName(), puzzle.getComponent().getClassName());
        assertEquals(2, puzzle.getIntExtra("step", 0));
        assertEquals(4, puzzle.getIntExtra("level", 0));
        assertTrue(levels.isFinishing());
        MainActivity p = open(MainActivity.class, puzzle);
        // The test expects slots up to tv5 shown and tv6 hidden, the slot count for the word at
        // step 2, level 4.
        assertEquals(View.VISIBLE, p.tv5.getVisibility());
        assertEquals(View.INVISIBLE, p.tv6.getVisibility());

        levels = open(Levels.class, new Intent().putExtra("step", 2));
        levels.onBackPressed();
        assertEquals(Menu.class.getName(), next(levels).getComponent().getClassName());
        assertTrue(levels.isFinishing());
    }
}
