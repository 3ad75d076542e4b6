/*
 * Runs one round of a word-guessing game: two images named after halves of a word are shown, and
 * the player rebuilds the word by tapping letter keys that fill a row of slots from left to right.
 * onCreate reads the group and word numbers from the launching Intent, hides the slots the word
 * does not need in textvisivility, and scatters the word's letters plus random filler letters over
 * the keys in Letters. onClick drives play: a key press puts its letter in the leftmost empty slot
 * and hides the key, a slot press empties it and shows a matching key again, and once the filled
 * count in limit equals the word length, texte assembles the guess and compares it with the
 * answer. Stars, per-word awards, a solve counter and the time of the last bonus claim live in the
 * private SharedPreferences file "MyPrefsKey", which onClick re-reads on every tap. A correct
 * guess earns points the first time the word is solved and opens Win after half a second, while
 * the return button and Back open Menu.
 */
package com.lordefen.guesswords;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Registers itself as the click listener for every key, slot and control button, so all input goes
 * through the switch on view id in onClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * b1 to b11 form the letter keyboard. bHelp shows lyvoir and is also used by Letters as a
     * marker for keys that are already taken. bvoir reveals the answer for stars, bReturn leaves
     * the round, and bdate claims the timed bonus.
     */
    Button b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, bReturn, bvoir, bHelp, bdate;
    /**
     * tv1 to tv9 are the answer slots, filled from the left; the code treats a slot that reads
     * "__" as empty. tvInter holds the slot that inter() chose most recently.
     */
    Button tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvInter;
    /**
     * Time of the last granted bonus, in seconds since midnight. It is re-read from prefs at the
     * start of every click.
     */
    int temps;
    /**
     * Guess assembled by texte() from the filled slots. It is reset to empty whenever a slot is
     * cleared.
     */
    String code = "";
    LinearLayout lyvoir;
    /**
     * hiddenCount tells textvisivility which slot to hide next, starting with tv9. limit counts
     * filled slots and stays between 0 and the word length, because a key only fills a slot while
     * limit is lower than that length and a slot only lowers it when it held a letter.
     */
    int hiddenCount = 1, limit = 0;
    ImageView iv1, iv2;
    TextView tvcode, scorel, tvlevel, tvWrong, tvComment;
    /**
     * Six groups of ten words, indexed [step-1][level-1]. Each word is split into two parts that
     * name the drawables for iv1 and iv2. Joined, the two parts give both the answer and the prefs
     * key for that word's award; for example, group 1, word 2 is "ea" + "t" = "eat".
     */
    private String keyImage[][][] = {
            {{"sle", "ep"}, {"ea", "t"}, {"pl", "ay"}, {"da", "nce"}, {"dr", "aw"}, {"stu", "dy"}, {"mou", "se"}, {"ban", "ana"}, {"ha", "rd"}, {"ba", "ll"}},
            {{"ala", "rm"}, {"go", "lf"}, {"ri", "de"}, {"fig", "ht"}, {"bu", "y"}, {"wa", "ke"}, {"st", "op"}, {"co", "ok"}, {"li", "ght"}, {"mo", "ney"}},
            {{"pla", "ne"}, {"ten", "nis"}, {"hai", "r"}, {"sel", "fie"}, {"fo", "od"}, {"po", "or"}, {"ani", "mal"}, {"ra", "ce"}, {"inter", "net"}, {"cin", "ema"}},
            {{"hos", "pital"}, {"boo", "k"}, {"f", "at"}, {"ga", "me"}, {"b", "aby"}, {"mi", "lk"}, {"hand", "ball"}, {"hot", "dog"}, {"rain", "bow"}, {"rub", "bish"}},
            {{"wat", "er"}, {"tra", "vel"}, {"choco", "late"}, {"si", "ng"}, {"git", "aar"}, {"mis", "take"}, {"sp", "ring"}, {"w", "ait"}, {"sou", "nd"}, {"watc", "h"}},
            {{"pa", "per"}, {"ista", "nbul"}, {"bo", "x"}, {"s", "now"}, {"ch", "air"}, {"ope", "n"}, {"fou", "l"}, {"list", "en"}, {"ti", "e"}, {"cof", "fee"}}};
    /**
     * The same words spelled one letter per entry, in the same order as keyImage. After Letters()
     * runs, only the length of the current entry is read, because Letters overwrites each of its
     * letters with "0" as it places them.
     */
    private String keyword[][][] = {
            {{"s", "l", "e", "e", "p"}, {"e", "a", "t"}, {"p", "l", "a", "y"}, {"d", "a", "n", "c", "e"}, {"d", "r", "a", "w"}, {"s", "t", "u", "d", "y"}, {"m", "o", "u", "s", "e"}, {"b", "a", "n", "a", "n", "a"}, {"h", "a", "r", "d"}, {"b", "a", "l", "l"}},
            {{"a", "l", "a", "r", "m"}, {"g", "o", "l", "f"}, {"r", "i", "d", "e"}, {"f", "i", "g", "h", "t"}, {"b", "u", "y"}, {"w", "a", "k", "e"}, {"s", "t", "o", "p"}, {"c", "o", "o", "k"}, {"l", "i", "g", "h", "t"}, {"m", "o", "n", "e", "y"}},
            {{"p", "l", "a", "n", "e"}, {"t", "e", "n", "n", "i", "s"}, {"h", "a", "i", "r"}, {"s", "e", "l", "f", "i", "e"}, {"f", "o", "o", "d"}, {"p", "o", "o", "r"}, {"a", "n", "i", "m", "a", "l"}, {"r", "a", "c", "e"}, {"i", "n", "t", "e", "r", "n", "e", "t"}, {"c", "i", "n", "e", "m", "a"}},
            {{"h", "o", "s", "p", "i", "t", "a", "l"}, {"b", "o", "o", "k"}, {"f", "a", "t"}, {"g", "a", "m", "e"}, {"b", "a", "b", "y"}, {"m", "i", "l", "k"}, {"h", "a", "n", "d", "b", "a", "l", "l"}, {"h", "o", "t", "d", "o", "g"}, {"r", "a", "i", "n", "b", "o", "w"}, {"r", "u", "b", "b", "i", "s", "h"}},
            {{"w", "a", "t", "e", "r"}, {"t", "r", "a", "v", "e", "l"}, {"c", "h", "o", "c", "o", "l", "a", "t", "e"}, {"s", "i", "n", "g"}, {"g", "i", "t", "a", "a", "r"}, {"m", "i", "s", "t", "a", "k", "e"}, {"s", "p", "r", "i", "n", "g"}, {"w", "a", "i", "t"}, {"s", "o", "u", "n", "d"}, {"w", "a", "t", "c", "h"}},
            {{"p", "a", "p", "e", "r"}, {"i", "s", "t", "a", "n", "b", "u", "l"}, {"b", "o", "x"}, {"s", "n", "o", "w"}, {"c", "h", "a", "i", "r"}, {"o", "p", "e", "n"}, {"f", "o", "u", "l"}, {"l", "i", "s", "t", "e", "n"}, {"t", "i", "e"}, {"c", "o", "f", "f", "e", "e"}}

    };
    /**
     * scorelevel is the per-word award that time() reads and updates. scoretotal mirrors the
     * "score" pref and is refreshed from it on every click.
     */
    int scorelevel, scoretotal;
    /**
     * One flag per keyboard key, in b1 to b11 order. A flag is set to 1 the first time its key is
     * pressed and is never cleared, so clearing a slot can only bring back a key that has been
     * used.
     */
    int ref[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * niveau mirrors the "niveau" pref, which time() raises on a first solve. step and level are
     * the 1-based group and word numbers taken from the Intent.
     */
    int niveau, step = 0, level = 0;//step:partie
    /**
     * Player for the key-press sound. It is released and recreated on every click.
     */
    MediaPlayer ourSong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Binds all view fields first, because textvisivility and Letters below work on the slot
        // and key buttons.
        initialisation();

        // The Intent must carry "step" from 1 to 6 and "level" from 1 to 10. Every table lookup
        // subtracts 1 from both, so an absent key (read as 0) or a larger value puts the index
        // outside keyImage and keyword.
        Bundle bundle = getIntent().getExtras();
        step = bundle.getInt("step");
        level = bundle.getInt("level");
        // Shows the word's number within its group.
        tvlevel.setText("lv:" + Integer.toString(level));
        //score
        SharedPreferences prefs = getSharedPreferences("MyPrefsKey", MODE_PRIVATE);
        // Total stars from earlier rounds, or 0 if nothing has been saved under "score" yet.
        scoretotal = prefs.getInt("score", 0);
        scorel.setText(Integer.toString(scoretotal)+"★");

        // Hides the slots past the word length, so only tv1 to tvN stay visible, N being the
        // number of letters.
        textvisivility();
//---------------------alphabet
        Letters();
        // Each half of the word is looked up as a drawable name. getIdentifier returns 0 when no
        // drawable has that name, and setBackgroundResource(0) then leaves the image without a
        // background.
        int id1 = getResources().getIdentifier(keyImage[step - 1][level - 1][0], "drawable", getPackageName());
        int id2 = getResources().getIdentifier(keyImage[step - 1][level - 1][1], "drawable", getPackageName());
        iv1.setBackgroundResource(id1);
        iv2.setBackgroundResource(id2);
        // bdate is bound and given its listener here, outside initialisation().
        bdate = (Button) findViewById(R.id.bdate);
        bdate.setOnClickListener(this);
    }

    /**
     * Hides one slot per letter short of nine, working from tv9 down, and gives each hidden slot a
     * layout weight of 1.2 (1.4 for tv4). For "eat", indice starts at 6 and the loop hides tv9,
     * tv8, tv7, tv6, tv5 and tv4, leaving tv1 to tv3; the 9-letter "chocolate" hides nothing. The
     * loop stops only when buttonCount reaches exactly 9, so a word must have at most nine
     * letters. From the sixth hide onward, each pass goes to the tv4 branch.
     */
    private void textvisivility() {
        int buttonCount = keyword[step - 1][level - 1].length;
        int indice = 9 - buttonCount;
        // indice is the number of slots still to hide; each branch hides one slot and lowers
        // indice by one.
        while (indice != 0) {
            if (hiddenCount == 1) {
                tv9.setVisibility(View.INVISIBLE);
                hiddenCount++;
                buttonCount++;
                indice = 9 - buttonCount;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f);
                tv9.setLayoutParams(param);
            } else if (hiddenCount == 2) {
                tv8.setVisibility(View.INVISIBLE);
                hiddenCount++;
                buttonCount++;
                indice = 9 - buttonCount;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f);
                tv8.setLayoutParams(param);
            } else if (hiddenCount == 3) {
                tv7.setVisibility(View.INVISIBLE);
                hiddenCount++;
                buttonCount++;
                indice = 9 - buttonCount;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f);
                tv7.setLayoutParams(param);
            } else if (hiddenCount == 4) {
                tv6.setVisibility(View.INVISIBLE);
                hiddenCount++;
                buttonCount++;
                indice = 9 - buttonCount;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f);
                tv6.setLayoutParams(param);
            } else if (hiddenCount == 5) {
                tv5.setVisibility(View.INVISIBLE);
                hiddenCount++;
                buttonCount++;
                indice = 9 - buttonCount;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f);
                tv5.setLayoutParams(param);
            } else {
                tv4.setVisibility(View.INVISIBLE);
                hiddenCount++;
                buttonCount++;
                indice = 9 - buttonCount;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.4f);
                tv4.setLayoutParams(param);
            }
        }
    }

    /**
     * Puts the current word's letters on randomly chosen, distinct keys, then puts random alphabet
     * letters on further free keys. A key counts as taken once its entry in the local buttons
     * array is replaced by bHelp, which is not one of the eleven keys, so the while loops keep
     * redrawing until they land on a free one. Together the two loops fill exactly ten of the
     * eleven keys: for "eat", that is 3 word letters plus 7 fillers, and the remaining key keeps
     * the text the layout gave it.
     */
    private void Letters() {
        int elementB, randAlphabet, j;
        Button[] buttons = new Button[]{b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11};
        String[] alphabet = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

        Random rand = new Random();
        for (int i = 0; i < keyword[step - 1][level - 1].length; i++) {
            // Draws a letter position, redrawing until it finds one that has not been placed, so
            // each letter of the word goes out exactly once, in random order. The == test works
            // because every "0" here comes from the same string literal.
            elementB = rand.nextInt(keyword[step - 1][level - 1].length);

            while (keyword[step - 1][level - 1][elementB] == "0") {
                elementB = rand.nextInt(keyword[step - 1][level - 1].length);
            }
            // Key index from 0 to 10, redrawn while that key is already taken.
            j = rand.nextInt(11);
            while (buttons[j] == bHelp) {
                j = rand.nextInt(11);
            }
            buttons[j].setText(keyword[step - 1][level - 1][elementB]);
            buttons[j] = bHelp;
            // Marks this letter as placed; it also means keyword no longer spells the word after
            // this method returns.
            keyword[step - 1][level - 1][elementB] = "0";

        }
        // Filler letters are drawn independently of one another, so they can repeat and can
        // duplicate letters of the word.
        for (int i = 0; i < (10 - keyword[step - 1][level - 1].length); i++) {
            randAlphabet = rand.nextInt(alphabet.length);
            j = rand.nextInt(11);
            while (buttons[j] == bHelp) {
                j = rand.nextInt(11);
            }
            buttons[j].setText(alphabet[randAlphabet]);
            buttons[j] = bHelp;
        }

    }

    /**
     * Finds every view the round uses and makes this activity the click listener for the keys, the
     * slots, bHelp, bReturn and bvoir.
     */
    private void initialisation() {
        lyvoir = (LinearLayout) findViewById(R.id.lyvoir);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        tvcode = (TextView) findViewById(R.id.tvcode);
        scorel = (TextView) findViewById(R.id.scorel);
        tvlevel = (TextView) findViewById(R.id.tvlevel);
        tvWrong = (TextView) findViewById(R.id.tvwrong);
        tvComment = (TextView) findViewById(R.id.tvComment);

        // The slots are declared as Buttons, so they accept clicks and the bounce animation.
        tv1 = (Button) findViewById(R.id.tv1);
        tv2 = (Button) findViewById(R.id.tv2);
        tv3 = (Button) findViewById(R.id.tv3);
        tv4 = (Button) findViewById(R.id.tv4);
        tv5 = (Button) findViewById(R.id.tv5);
        tv6 = (Button) findViewById(R.id.tv6);
        tv7 = (Button) findViewById(R.id.tv7);
        tv8 = (Button) findViewById(R.id.tv8);
        tv9 = (Button) findViewById(R.id.tv9);

        bReturn = (Button) findViewById(R.id.breturn);
        bvoir = (Button) findViewById(R.id.bvoir);
        //*********Keyboard*******
        b1 = (Button) findViewById(R.id.b1);
        b2 = (Button) findViewById(R.id.b2);
        b3 = (Button) findViewById(R.id.b3);
        b4 = (Button) findViewById(R.id.b4);
        b5 = (Button) findViewById(R.id.b5);
        b6 = (Button) findViewById(R.id.b6);
        b7 = (Button) findViewById(R.id.b7);
        b8 = (Button) findViewById(R.id.b8);
        b9 = (Button) findViewById(R.id.b9);
        b10 = (Button) findViewById(R.id.b10);
        b11 = (Button) findViewById(R.id.b11);

        // bHelp is bound here as well; Letters relies on it being a button outside b1 to b11.
        bHelp = (Button) findViewById(R.id.bHelp);
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);
        b7.setOnClickListener(this);
        b8.setOnClickListener(this);
        b9.setOnClickListener(this);
        b10.setOnClickListener(this);
        b11.setOnClickListener(this);
        bHelp.setOnClickListener(this);
        bReturn.setOnClickListener(this);
        bvoir.setOnClickListener(this);
//-------------------tv dropBox--------
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
    }

    /**
     * Points tvInter at the leftmost slot that reads "__". Slots are hidden from tv9 downward, so
     * the visible slots come first in this scan. If no slot reads "__", tvInter keeps the value it
     * already had.
     */
    private void inter() {
        if (tv1.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv1);
        } else if (tv2.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv2);
        } else if (tv3.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv3);
        } else if (tv4.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv4);
        } else if (tv5.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv5);
        } else if (tv6.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv6);
        } else if (tv7.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv7);
        } else if (tv8.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv8);
        } else if (tv9.getText().toString().contentEquals("__")) {
            tvInter = (Button) findViewById(R.id.tv9);
        }
    }

    /**
     * Paints all nine slots green after a correct guess.
     */
    private void color1() {
        tv1.setBackgroundColor(Color.GREEN);
        tv2.setBackgroundColor(Color.GREEN);
        tv3.setBackgroundColor(Color.GREEN);
        tv4.setBackgroundColor(Color.GREEN);
        tv5.setBackgroundColor(Color.GREEN);
        tv6.setBackgroundColor(Color.GREEN);
        tv7.setBackgroundColor(Color.GREEN);
        tv8.setBackgroundColor(Color.GREEN);
        tv9.setBackgroundColor(Color.GREEN);
    }

    /**
     * Paints all nine slots red after a wrong full guess.
     */
    private void color2() {
        tv1.setBackgroundColor(Color.RED);
        tv2.setBackgroundColor(Color.RED);
        tv3.setBackgroundColor(Color.RED);
        tv4.setBackgroundColor(Color.RED);
        tv5.setBackgroundColor(Color.RED);
        tv6.setBackgroundColor(Color.RED);
        tv7.setBackgroundColor(Color.RED);
        tv8.setBackgroundColor(Color.RED);
        tv9.setBackgroundColor(Color.RED);
    }

    /**
     * Restores the slots' drawable background. It runs whenever a slot is cleared, which removes
     * any red or green result.
     */
    private void color3() {
        tv1.setBackgroundResource(R.drawable.button);
        tv2.setBackgroundResource(R.drawable.button);
        tv3.setBackgroundResource(R.drawable.button);
        tv4.setBackgroundResource(R.drawable.button);
        tv5.setBackgroundResource(R.drawable.button);
        tv6.setBackgroundResource(R.drawable.button);
        tv7.setBackgroundResource(R.drawable.button);
        tv8.setBackgroundResource(R.drawable.button);
        tv9.setBackgroundResource(R.drawable.button);
    }

    /**
     * Records a solved word and then switches to Win. The award is stored under the joined word,
     * so each word keeps its own value, and it is granted only while that value is below 10. For
     * example, on the first solve of "eat" the "eat" entry goes from 0 to 10, "niveau" goes up by
     * one, and "score" goes up by 10, say from 25 to 35. Later solves of the same word change none
     * of the three.
     */
    private void time() {
        SharedPreferences prefs = getSharedPreferences("MyPrefsKey", MODE_PRIVATE);
        scorelevel = prefs.getInt(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1], 0);
        scoretotal = prefs.getInt("score", 0);

        // points are only awarded the first time a word is solved
        if (scorelevel < 10) {
            // niveau defaults to 1 when absent, so the first solve ever stores 2.
            niveau = prefs.getInt("niveau", 1);
            niveau++;
            prefs.edit().putInt("niveau", niveau).apply();

            // scorelevel is raised before it is added, so the total gains the new per-word value:
            // 10 for a word that was at 0.
            scorelevel += 10;
            prefs.edit().putInt(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1], scorelevel).apply();

            scoretotal += scorelevel;
            prefs.edit().putInt("score", scoretotal).apply();
        }
        // The switch to Win runs on a separate thread after a 500 ms sleep, which keeps this
        // screen and its green slots visible for about half a second. The Intent is built in
        // finally, so it is sent even if the sleep throws.
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Win receives the solved word under "code" and the group number under
                    // "partie". This activity then finishes, so it is removed from the back stack.
                    Intent i = new Intent(MainActivity.this, Win.class);
                    i.putExtra("code", keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1]);
                    i.putExtra("partie", step);
                    startActivity(i);
                    finish();
                }
            }
        };
        timer.start();
    }

    /**
     * Rebuilds code from scratch by joining the lowercased text of the first N slots, N being the
     * word length. With the slots holding "E", "A" and "T", it yields "eat". Slots past N are
     * hidden and are never read.
     */
    private void texte() {
        code = "";
        for (int i = 0; i < keyword[step - 1][level - 1].length; i++) {
            if (i == 0) {
                code += tv1.getText().toString().toLowerCase();
            } else if (i == 1) {
                code += tv2.getText().toString().toLowerCase();
            } else if (i == 2) {
                code += tv3.getText().toString().toLowerCase();
            } else if (i == 3) {
                code += tv4.getText().toString().toLowerCase();
            } else if (i == 4) {
                code += tv5.getText().toString().toLowerCase();
            } else if (i == 5) {
                code += tv6.getText().toString().toLowerCase();
            } else if (i == 6) {
                code += tv7.getText().toString().toLowerCase();
            } else if (i == 7) {
                code += tv8.getText().toString().toLowerCase();
            } else if (i == 8) {
                code += tv9.getText().toString().toLowerCase();
            }
        }
    }

    /**
     * Handles every tap. Each call first re-reads the bonus time and total stars from prefs and
     * prepares a fresh key sound. It then dispatches on view id: the control buttons, the nine
     * slots, the eleven keys and bHelp.
     */
    @Override
    public void onClick(View v) {
        //-------chronometre--------------------------------------
        SharedPreferences pref = getSharedPreferences("MyPrefsKey", MODE_PRIVATE);
        // temps is 0 until a bonus has been claimed.
        temps = pref.getInt("temps", 0);
        // A new MediaPlayer is created on every click and used by the keyboard cases for the key
        // sound; the one from the click before is released first.
        if (ourSong != null) {
            ourSong.release();
        }
        ourSong = MediaPlayer.create(MainActivity.this, R.raw.song);
        SharedPreferences prefs = getSharedPreferences("MyPrefsKey", MODE_PRIVATE);
        // Re-read on every tap, so the total includes anything saved by time(), a reveal or a
        // bonus claim.
        scoretotal = prefs.getInt("score", 0);

        //animation
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Keys in the same order as in Letters() and ref, so index k means key b(k+1).
        Button buttons[] = new Button[]{b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11};
        int k;
        switch (v.getId()) {
            case R.id.breturn:
                // Leaves the round for Menu and finishes this activity.
                Intent i = new Intent(MainActivity.this, Menu.class);
                startActivity(i);
                finish();
                break;
            case R.id.bvoir:
                // Revealing the answer costs 15 stars and needs at least 15. From 20 the total
                // drops to 5 and is saved and shown in yellow. With 14, only the notice is shown
                // and nothing is charged.
                if (scoretotal >= 15) {
                    lyvoir.setVisibility(View.INVISIBLE);
                    tvcode.setVisibility(View.VISIBLE);
                    tvcode.setText(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1]);
                    scoretotal -= 15;
                    prefs.edit().putInt("score", scoretotal).apply();
                    scorel.setText(Integer.toString(scoretotal)+"★");
                    scorel.setTextColor(Color.YELLOW);
                } else {
                    tvcode.setVisibility(View.VISIBLE);
                    tvcode.setText("point insuffisant!");
                }
                break;
            case R.id.bdate:
                // Before any claim, temps is 0, so a claim made within the first three minutes
                // after midnight is refused.
                Date date = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int temps2;
                // Seconds since midnight, since Calendar.HOUR_OF_DAY runs 0 to 23.
                // For example, 2:30 gives 2*3600 + 30*60 = 9000. Seconds of the current minute are
                // ignored.
                int hours = cal.get(Calendar.HOUR_OF_DAY);
                int minutes = cal.get(Calendar.MINUTE);
                temps2 = hours * 3600 + minutes * 60;

                // Claims made within 180 seconds either side of the last one are refused.
                if (temps2 <= temps + 180 && temps2 >= temps - 180) {
                    // A refused claim only changes the button's label. The stored time stays the
                    // same, so the window is still measured from the last granted claim.
                    bdate.setText("3 min...");
                } else {
                    // A granted claim saves the new time and adds 5 to the saved total. The
                    // scoretotal field is re-read from prefs on the next tap. For example, with
                    // 9000 stored (2:30), a claim at 2:32 (9120) is refused and one at 2:34 (9240)
                    // is granted.
                    pref.edit().putInt("temps", temps2).apply();
                    prefs.edit().putInt("score", scoretotal + 5).apply();
                    scorel.setText(Integer.toString(scoretotal + 5)+"★");
                }
                break;
            //------------------------------TEXTVIEW------------
            case R.id.tv1:
                tv1.startAnimation(myAnim);
                // The loop stops at the first match, so one clear brings back only one key, even
                // when several hidden keys carry the same letter.
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv1.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                // limit counts filled slots, so only a slot that still holds a letter lowers it.
                if (!tv1.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv1.setText("__");
                // Dropping the previous guess means the next full guess is rebuilt by texte().
                code = "";
                // Removes the red left by a wrong full guess, or any earlier green.
                color3();
                break;
            // Same steps as tv1, for the second slot.
            case R.id.tv2:
                tv2.startAnimation(myAnim);
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv2.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                if (!tv2.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv2.setText("__");
                code = "";
                color3();
                break;
            // Same steps as tv1, for the third slot.
            case R.id.tv3:
                tv3.startAnimation(myAnim);
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv3.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                if (!tv3.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv3.setText("__");
                code = "";
                color3();
                break;
            // Same steps as tv1, for the fourth slot, which is the last one that textvisivility
            // can hide.
            case R.id.tv4:
                tv4.startAnimation(myAnim);
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv4.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                if (!tv4.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv4.setText("__");
                code = "";
                color3();
                break;
            // Same steps as tv1, for the fifth slot.
            case R.id.tv5:
                tv5.startAnimation(myAnim);
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv5.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                if (!tv5.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv5.setText("__");
                code = "";
                color3();
                break;
            // Same steps as tv1, for the sixth slot.
            case R.id.tv6:
                tv6.startAnimation(myAnim);
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv6.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                if (!tv6.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv6.setText("__");
                code = "";
                color3();
                break;
            // Same steps as tv1, for the seventh slot.
            case R.id.tv7:
                tv7.startAnimation(myAnim);
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv7.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                if (!tv7.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv7.setText("__");
                code = "";
                color3();
                break;
            // Same steps as tv1, for the eighth slot.
            case R.id.tv8:
                tv8.startAnimation(myAnim);
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv8.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                if (!tv8.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv8.setText("__");
                code = "";
                color3();
                break;
            // Same steps as tv1, for the ninth slot, which is visible only for nine-letter words.
            case R.id.tv9:
                tv9.startAnimation(myAnim);
                for (k = 0; k < ref.length; k++) {
                    if (ref[k] == 1 && tv9.getText().toString().contentEquals(buttons[k].getText().toString()) && buttons[k].getVisibility() == View.INVISIBLE) {
                        buttons[k].setVisibility(View.VISIBLE);
                        break;
                    }
                }
                lyvoir.setVisibility(View.INVISIBLE);
                tvComment.setVisibility(View.INVISIBLE);
                tvWrong.setVisibility(View.INVISIBLE);
                if (!tv9.getText().toString().contentEquals("__")) {
                    limit--;
                }
                tv9.setText("__");
                code = "";
                color3();
                break;
            //-----------------------------------KEYBOARD------------------
            case R.id.b1:
                ourSong.start();
                // When every needed slot is already full, no slot is filled, so a further press
                // only re-runs the check below.
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b1.getText().toString());
                    limit++;
                    ref[0] = 1;
                    buttons[0].setVisibility(View.INVISIBLE);
                }

                // The check also runs on presses made after every slot is full, so a wrong guess
                // stays red until a slot is cleared.
                if (limit == keyword[step - 1][level - 1].length) {

                    texte();

                    // The answer is the two keyImage parts joined, for example "ban" + "ana" =
                    // "banana". code was lowercased by texte(), so capital letters on the keys
                    // still match.
                    if (code.contentEquals(
                            keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1]
                    )) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        // Saves the award, if one is due, and opens Win after 500 ms.
                        time();
                    } else {
                        // Wrong guess: the slots turn red and tvWrong is shown. The player
                        // corrects it by tapping slots to clear them.
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same as b1 for the second key (index 1), except that tvComment is made visible
            // before the check and hidden again on a wrong guess.
            case R.id.b2:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b2.getText().toString());
                    limit++;
                    ref[1] = 1;
                    buttons[1].setVisibility(View.INVISIBLE);
                }

                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the third key (index 2).
            case R.id.b3:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b3.getText().toString());
                    limit++;
                    ref[2] = 1;
                    buttons[2].setVisibility(View.INVISIBLE);
                }

                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);

                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the fourth key (index 3).
            case R.id.b4:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b4.getText().toString());
                    limit++;
                    ref[3] = 1;
                    buttons[3].setVisibility(View.INVISIBLE);
                }
                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the fifth key (index 4).
            case R.id.b5:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b5.getText().toString());
                    limit++;
                    ref[4] = 1;
                    buttons[4].setVisibility(View.INVISIBLE);
                }
                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();

                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the sixth key (index 5).
            case R.id.b6:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b6.getText().toString());
                    limit++;
                    ref[5] = 1;
                    buttons[5].setVisibility(View.INVISIBLE);
                }
                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the seventh key (index 6).
            case R.id.b7:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b7.getText().toString());
                    code += b7.getText().toString();
                    limit++;
                    ref[6] = 1;
                    buttons[6].setVisibility(View.INVISIBLE);
                }
                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the eighth key (index 7).
            case R.id.b8:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b8.getText().toString());
                    limit++;
                    ref[7] = 1;
                    buttons[7].setVisibility(View.INVISIBLE);
                }
                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the ninth key (index 8).
            case R.id.b9:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b9.getText().toString());
                    limit++;
                    ref[8] = 1;
                    buttons[8].setVisibility(View.INVISIBLE);
                }
                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the tenth key (index 9).
            case R.id.b10:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b10.getText().toString());
                    limit++;
                    ref[9] = 1;
                    buttons[9].setVisibility(View.INVISIBLE);
                }
                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as b2, for the eleventh key (index 10).
            case R.id.b11:
                ourSong.start();
                if (limit < keyword[step - 1][level - 1].length) {
                    inter();
                    tvInter.setText(b11.getText().toString());
                    limit++;
                    ref[10] = 1;
                    buttons[10].setVisibility(View.INVISIBLE);
                }
                if (limit == keyword[step - 1][level - 1].length) {
                    tvComment.setVisibility(View.VISIBLE);
                    texte();
                    if (code.contentEquals(keyImage[step - 1][level - 1][0] + keyImage[step - 1][level - 1][1])) {
                        color1();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvWrong.setVisibility(View.INVISIBLE);
                        time();
                    } else {
                        color2();
                        lyvoir.setVisibility(View.INVISIBLE);
                        tvcode.setVisibility(View.INVISIBLE);
                        tvComment.setVisibility(View.INVISIBLE);
                        tvWrong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Shows lyvoir; tapping any slot hides it again.
            case R.id.bHelp:
                lyvoir.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, Menu.class);
        startActivity(i);
        finish();
    }

}
