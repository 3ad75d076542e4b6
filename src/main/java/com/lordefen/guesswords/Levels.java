/*
 * Shows the ten levels of the step chosen in Menu (or continued from Win). A level click opens the
 * puzzle with the extras "step" and "level", both 1-based, and finishes this screen. Back returns
 * to the main menu.
 */
package com.lordefen.guesswords;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Levels extends AppCompatActivity implements View.OnClickListener {

    Button[] levels = new Button[10];
    int step;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels);
        initialisation();

        Bundle b = getIntent().getExtras();
        step = b.getInt("step");
    }

    private void initialisation() {
        int[] ids = {R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5,
                R.id.level6, R.id.level7, R.id.level8, R.id.level9, R.id.level10};
        for (int i = 0; i < ids.length; i++) {
            levels[i] = (Button) findViewById(ids[i]);
            levels[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < levels.length; i++) {
            if (v == levels[i]) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("step", step);
                intent.putExtra("level", i + 1);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Back opens Menu, as in Win and MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, Menu.class);
        startActivity(i);
        finish();
    }
}
