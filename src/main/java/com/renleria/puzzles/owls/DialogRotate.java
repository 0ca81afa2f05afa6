/*
 * A yes/no screen that adjusts static flags and then closes. Both buttons turn
 * Menu.onOrOffStartAnimation off. "No" also clears Start.displayDialogRotate, while "Yes" leaves
 * it as it was. A click sound plays first when Menu.soundOnOrOff is set.
 */
package com.renleria.puzzles.owls;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import info.hoang8f.widget.FButton;

public class DialogRotate extends AppCompatActivity implements View.OnClickListener{

    TextView textView;

    FButton buttonYes;
    FButton buttonNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_dialog_rotate);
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

        if (Menu.soundOnOrOff)
            Menu.soundPool.play(Menu.clickOne, 1, 1, 1, 0, 1);

        // A click from any other view id matches neither case, so no flag changes and the screen
        // stays open.
        switch (v.getId()){
            case R.id.buttonYes:
                Menu.onOrOffStartAnimation = false;
                finish();
                break;
            case R.id.buttonNo:
                Start.displayDialogRotate = false;
                Menu.onOrOffStartAnimation = false;
                finish();
                break;
        }
    }


}
