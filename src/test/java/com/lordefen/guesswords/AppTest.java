package com.lordefen.guesswords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests share: the key sound, the preferences, and the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void knowTheSound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsKey", Context.MODE_PRIVATE);
    }

    /** The next screen the activity opened, waiting for the app's timer threads. */
    static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The puzzle as Levels opens it for a click on the given level. */
    static MainActivity puzzle(int step, int level) throws InterruptedException {
        Levels levels = open(Levels.class, new Intent().putExtra("step", step));
        levels.levels[level - 1].performClick();
        return open(MainActivity.class, next(levels));
    }

    /** Clicks, for each letter, a shown key that holds it. */
    static void type(MainActivity puzzle, String letters) {
        for (char c : letters.toCharArray()) {
            key(puzzle, String.valueOf(c)).performClick();
        }
    }

    static Button[] keys(MainActivity p) {
        return new Button[]{p.b1, p.b2, p.b3, p.b4, p.b5, p.b6, p.b7, p.b8, p.b9, p.b10, p.b11};
    }

    static Button key(MainActivity puzzle, String letter) {
        for (Button b : keys(puzzle)) {
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(letter)) {
                return b;
            }
        }
        throw new AssertionError("no key shows " + letter);
    }
}
