/*
 * A confirmation screen that only sets shared static flags and closes, without restarting anything
 * itself. "Yes" sets Start.startRestartGame and turns Menu.onOrOffStartAnimation on. "No" turns
 * that animation flag off. Both play the click sound first when sound is enabled in Menu.
 */
package com.renleria.puzzles.owls;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import info.hoang8f.widget.FButton;

public class DialogRestart extends AppCompatActivity implements View.OnClickListener{

    TextView textView;
    FButton buttonYes;
    FButton buttonNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_restart);
        setTitle("");

        textView = (TextView) findViewById(R.id.textViewTitle);
        buttonYes = (FButton) findViewById(R.id.buttonYes);
        buttonNo = (FButton) findViewById(R.id.buttonNo);

        textView.setTypeface(Menu.typefaceMain);

        buttonYes.setTypeface(Menu.typefaceMain);
        buttonNo.setTypeface(Menu.typefaceMain);

        buttonYes.setOnClickListener(this);
        buttonNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // SoundPool.play arguments are left and right volume 1, priority 1, no loop and normal
        // rate.
        if (Menu.soundOnOrOff)
            Menu.soundPool.play(Menu.clickOne, 1, 1, 1, 0, 1);

        // Any other view id matches neither case, leaves the flags unchanged and keeps the screen
        // open.
        switch (v.getId()){
            case R.id.buttonYes:
                Start.startRestartGame = true;
                Menu.onOrOffStartAnimation = true;
                finish();
                break;
            case R.id.buttonNo:
                Menu.onOrOffStartAnimation = false;
                finish();
                break;
        }
    }
}
