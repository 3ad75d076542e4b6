/*
 * Shows the result screen after a level: the answer text from the "code" extra and the saved
 * score, with a banner ad and an interstitial ad that appears as soon as it loads. The partie
 * extra is kept so Continue can reopen Levels at the same step. Menu and back both return to the
 * main menu, and every exit finishes this screen.
 */
package com.lordefen.guesswords;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Win extends AppCompatActivity implements View.OnClickListener {

    TextView tvscoref, tvanswer;
    Button bmenu, bcontinuer;
    /**
     * Holds the step number from the incoming extras and is sent back as "step" when continuing.
     */
    int partie;

    /**AdMob**/
    private InterstitialAd interstitial;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Load an interstitial ad and show it once it is loaded
        AdRequest adRequest1 = new AdRequest.Builder().build();

        interstitial = new InterstitialAd(Win.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_admob_id));
        interstitial.loadAd(adRequest1);
        // The listener shows the interstitial from onAdLoaded, so it appears whenever loading
        // finishes, which can be after the layout is already visible.
        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                displayInterstitial();
            }
        });
        initialisation();

        // getExtras is null when the starting intent carries no extras, so this screen requires
        // the code and partie extras; a missing partie reads as 0.
        Bundle b = getIntent().getExtras();
        String code = b.getString("code");
        partie = b.getInt("partie");
        SharedPreferences prefs = getSharedPreferences("MyPrefsKey",MODE_PRIVATE);
        // Score is only read here, from the same MyPrefsKey preferences as Menu, and defaults to
        // 0.
        int score = prefs.getInt("score",0);

        tvanswer.setText(code);
        tvscoref.setText("Score : "+ Integer.toString(score) + " ★");
        tvscoref.setTextColor(Color.BLACK);

    }

    //Display admob interstitial
    private void displayInterstitial() {
        //If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    private void initialisation() {
        tvanswer = (TextView) findViewById(R.id.tvanswer);
        tvscoref = (TextView) findViewById(R.id.tvscoref);
        bmenu = (Button) findViewById(R.id.bMenu);

        bmenu.setOnClickListener(this);
        bcontinuer = (Button) findViewById(R.id.bcontinuer);
        bcontinuer.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bMenu :
                Intent i = new Intent(this,Menu.class);
                startActivity(i);
                finish();
                break;

            case R.id.bcontinuer :
                Intent intent = new Intent(this,Levels.class);
                intent.putExtra("step",partie);
                startActivity(intent);
                finish();
                break;
        }

    }
    /**
     * Back opens Menu explicitly instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this,Menu.class);
        startActivity(i);
        finish();
    }
}
