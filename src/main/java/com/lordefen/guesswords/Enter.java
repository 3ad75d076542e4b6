/*
 * Shows the enter layout, waits 1.5 seconds on a separate thread, then opens Menu. Finishing on
 * pause keeps this splash screen out of the back stack.
 */
package com.lordefen.guesswords;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

//Premier screen qui s'affiche au démarrage du jeu

public class Enter extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter);

        Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1500);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so Menu opens even if the sleep throws; startActivity is
                    // called from the timer thread, not the UI thread. A splash the user left has
                    // already finished in onPause, and then opens nothing.
                    Intent i = new Intent(Enter.this, Menu.class);
                    if (!isFinishing()) {
                        startActivity(i);
                    }
                }
            }
        };
        timer.start();
    }


        @Override
        protected void onPause() {
            super.onPause();
            // Menu covering this screen triggers onPause, so the splash finishes and back from
            // Menu does not return here.
            finish();
        }
}
