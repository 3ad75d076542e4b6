/*
 * Runs the main menu: it shows the saved star score and unlocks step buttons from the saved
 * niveau, both read from the MyPrefsKey preferences. initialisation must run before HighScore,
 * which writes into the score view. onCreate relabels unlocked steps only after HighScore has
 * loaded niveau. Each step click plays a sound, waits half a second and, if niveau is high enough,
 * opens Levels with the chosen step number and finishes the menu. The rate button opens the store
 * page for this app.
 */
package com.lordefen.guesswords;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

/**
 * Menu
 * Le Menu principal
 * */

public class Menu extends AppCompatActivity implements View.OnClickListener {

    /**
     * highscore and niveau are filled from preferences in HighScore; niveau decides which steps
     * can be opened.
     */
    int highscore = 0;
    TextView score;
    Button step1,step2,step3,step4,step5,step6,brate;
    MediaPlayer ourSong;
    int niveau;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initialisation();
        HighScore();

        // Labels drop the suffix at the same niveau as onClick opens the step (greater-or-equal).
        if ( niveau >= 10){
            step2.setText("Step 2");
        }
        if(niveau >= 20){
            step3.setText("Step 3");
        }
        if(niveau >= 30){
            step4.setText("Step 4");
        }
        if(niveau >= 40){
            step5.setText("Step 5");
        }
        if(niveau >= 50){
            step6.setText("Step 6");
        }

    }

    /**
     * Missing keys give a score of 0 and a niveau of 1, so a fresh install
     * shows 0★ and only Step 1 opens.
     */
    private void HighScore() {
        SharedPreferences prefs = getSharedPreferences("MyPrefsKey",MODE_PRIVATE);
        highscore = prefs.getInt("score",0);
        score.setText(Integer.toString(highscore)+"★");
        score.setTextColor(Color.YELLOW);
        niveau = prefs.getInt("niveau",1);
    }

    private void initialisation() {
        score = (TextView) findViewById(R.id.score);
        brate = (Button) findViewById(R.id.brate);

        step1 = (Button) findViewById(R.id.Step1);
        step2 = (Button) findViewById(R.id.Step2);
        step3 = (Button) findViewById(R.id.Step3);
        step4 = (Button) findViewById(R.id.Step4);
        step5 = (Button) findViewById(R.id.Step5);
        step6 = (Button) findViewById(R.id.Step6);

        step1.setOnClickListener(this);
        step2.setOnClickListener(this);
        step3.setOnClickListener(this);
        step4.setOnClickListener(this);
        step5.setOnClickListener(this);
        step6.setOnClickListener(this);
        brate.setOnClickListener(this);

        // The loop starts at index 1, so Step 1 keeps its layout text and Steps 2 to 6 start as
        // "Step n" with a suffix symbol; for example index 1 becomes "Step 2" plus the symbol.
        Button[] button = { step1, step2, step3, step4, step5, step6 };

        for (int i = 1; i < 6; i++) {

            button[i].setText("Step " + Integer.toString(i+1) + "\uD83D\uDD12");
        }
    }


    @Override
    public void onClick(View v) {
        // A new MediaPlayer is created on every click, including the rate button, though only step
        // clicks start it. The one from the click before is released first.
        if (ourSong != null) {
            ourSong.release();
        }
        ourSong = MediaPlayer.create(this, R.raw.song);
        AnimationUtils.loadAnimation(this,R.anim.bounce);


        switch (v.getId()){
            case R.id.brate:
                // The market: URI is tried first; if no app can handle it,
                // ActivityNotFoundException falls back to the web store page for the same package.
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.Step1 :
                ourSong.start();
                try {
                    // Sleeping here blocks the UI thread for 500 ms after the sound starts and
                    // before the next screen opens; the sound and delay happen even when the step
                    // stays locked.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Step 1 has no niveau check, so it always opens Levels; the "step" extra carries
                // the chosen step number.
                Intent intent = new Intent(this,Levels.class);
                intent.putExtra("step",1);
                startActivity(intent);
                finish();
                break;
            case R.id.Step2 :
                ourSong.start();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Step n needs niveau of at least 10 × (n − 1), here 10 for Step 2; below that the
                // click only plays the sound.
                if ( niveau >= 10){
                Intent intent2 = new Intent(this,Levels.class);
                intent2.putExtra("step",2);
                startActivity(intent2);
                finish();
                }
                break;
            case R.id.Step3 :
                ourSong.start();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(niveau >= 20){
                Intent intent3 = new Intent(this,Levels.class);
                intent3.putExtra("step",3);
                startActivity(intent3);
                finish();
                }
                break;
            case R.id.Step4 :
                ourSong.start();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(niveau >= 30){
                Intent intent4 = new Intent(this,Levels.class);
                intent4.putExtra("step",4);
                startActivity(intent4);
                finish();
                }
                break;
            case R.id.Step5 :
                ourSong.start();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(niveau >= 40){
                Intent intent5 = new Intent(this,Levels.class);
                intent5.putExtra("step",5);
                startActivity(intent5);
                finish();
                }
                break;
            case R.id.Step6 :
                ourSong.start();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(niveau >= 50){
                Intent intent6 = new Intent(this,Levels.class);
                intent6.putExtra("step",6);
                startActivity(intent6);
                finish();
                }
                break;


        }
    }
    /**
     * Back ends the menu without opening another screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
