/*
 * Runs the settings screen, where the player picks one of eight game backgrounds, toggles sound,
 * opens store pages or closes the screen. onCreate wires every view to this activity as listener
 * and marks the current background through drawIcon. onClick and onCheckedChanged write straight
 * into static fields of Menu and GameView, so a choice takes effect before anything is saved.
 * After each click, onClick redraws the check marks and rebuilds GameView's two background bitmaps
 * from Menu.backgroundForGameView. onStop then writes the sound flag and background index to the
 * "MyPref" preferences.
 */
package com.renleria.puzzles.owls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import info.hoang8f.widget.FButton;

public class Setting extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Check-mark views, where index i belongs to background i and to imageButton(i+1). They are
     * filled once in onCreate and redrawn by drawIcon after every click.
     */
    ImageView[] imageViewArray = new ImageView[8];
    /**
     * Assigned only in onStop, when the settings are written.
     */
    SharedPreferences sPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("");

        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        TextView textViewRate = (TextView) findViewById(R.id.textViewRate);
        TextView textViewOurGames = (TextView) findViewById(R.id.textViewOurGames);
        TextView textViewSelectedFon = (TextView) findViewById(R.id.textViewSelectedFon);
        Switch switchSound = (Switch) findViewById(R.id.switchSound);
        HorizontalScrollView scroll = (HorizontalScrollView) this.findViewById(R.id.horizontalScrollView);

        ImageButton imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
        ImageButton imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
        ImageButton imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
        ImageButton imageButton4 = (ImageButton) findViewById(R.id.imageButton4);
        ImageButton imageButton5 = (ImageButton) findViewById(R.id.imageButton5);
        ImageButton imageButton6 = (ImageButton) findViewById(R.id.imageButton6);
        ImageButton imageButton7 = (ImageButton) findViewById(R.id.imageButton7);
        ImageButton imageButton8 = (ImageButton) findViewById(R.id.imageButton8);
        ImageButton imageButton9 = (ImageButton) findViewById(R.id.imageButton9);
        ImageButton imageButton10 = (ImageButton) findViewById(R.id.imageButton10);

        ImageButton imageButtonStars = (ImageButton) findViewById(R.id.imageButtonStars);
        FButton fButtonClose = (FButton) findViewById(R.id.buttonClose);

        fButtonClose.setTypeface(Menu.typefaceMain);

        // Only the first eight buttons pick backgrounds, so array index 0..7 lines up with
        // Menu.numberBackground. Buttons 9 and 10 open store links and are left out.
        ImageButton[] imageButtonArray = new ImageButton[]{imageButton1, imageButton2, imageButton3, imageButton4,
                imageButton5, imageButton6, imageButton7, imageButton8};

        assert scroll != null;
        // Scrolls the strip so the button of the current background is in view.
        // Menu.numberBackground must be 0..7 here, or the array index throws.
        scroll.requestChildFocus(imageButtonArray[Menu.numberBackground], imageButtonArray[Menu.numberBackground]);

        // An assert here only states an expectation. With assertions off, a missing view fails at
        // the call that follows it instead.
        assert imageButton1 != null; imageButton1.setOnClickListener(this);
        assert imageButton2 != null; imageButton2.setOnClickListener(this);
        assert imageButton3 != null; imageButton3.setOnClickListener(this);
        assert imageButton4 != null; imageButton4.setOnClickListener(this);
        assert imageButton5 != null; imageButton5.setOnClickListener(this);
        assert imageButton6 != null; imageButton6.setOnClickListener(this);
        assert imageButton7 != null; imageButton7.setOnClickListener(this);
        assert imageButton8 != null; imageButton8.setOnClickListener(this);
        assert imageButton9 != null; imageButton9.setOnClickListener(this);
        assert imageButton10 != null; imageButton10.setOnClickListener(this);

        fButtonClose.setOnClickListener(this);
        assert imageButtonStars != null; imageButtonStars.setOnClickListener(this);

        assert textViewTitle != null; textViewTitle.setTypeface(Menu.typefaceMain);
        assert textViewRate != null; textViewRate.setTypeface(Menu.typefaceMain);
        assert textViewOurGames != null; textViewOurGames.setTypeface(Menu.typefaceMain);
        assert textViewSelectedFon != null; textViewSelectedFon.setTypeface(Menu.typefaceMain);
        assert switchSound != null; switchSound.setTypeface(Menu.typefaceMain);
        // The state is set before the listener is attached, so the initial setChecked does not run
        // onCheckedChanged or play a sound.
        switchSound.setChecked(Menu.soundOnOrOff);
        switchSound.setOnCheckedChangeListener(this);

        ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
        ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
        ImageView imageView3 = (ImageView) findViewById(R.id.imageView3);
        ImageView imageView4 = (ImageView) findViewById(R.id.imageView4);
        ImageView imageView5 = (ImageView) findViewById(R.id.imageView5);
        ImageView imageView6 = (ImageView) findViewById(R.id.imageView6);
        ImageView imageView7 = (ImageView) findViewById(R.id.imageView7);
        ImageView imageView8 = (ImageView) findViewById(R.id.imageView8);


        // The order must match the buttons and backgrounds: imageView1 marks background 0, up to
        // imageView8 for background 7.
        imageViewArray[0] = imageView1;
        imageViewArray[1] = imageView2;
        imageViewArray[2] = imageView3;
        imageViewArray[3] = imageView4;
        imageViewArray[4] = imageView5;
        imageViewArray[5] = imageView6;
        imageViewArray[6] = imageView7;
        imageViewArray[7] = imageView8;


        // Marks the background in use when the screen opens.
        drawIcon(imageViewArray);
    }


    /**
     * Puts the check drawable behind the one view whose index equals Menu.numberBackground and
     * clears the rest. For example, numberBackground 2 checks imageView3 and leaves seven
     * transparent. An index outside 0..7 leaves none checked.
     */
    private void drawIcon(ImageView[] imArray) {
        for (int i = 0; i < imArray.length; i++) {
            if (i == Menu.numberBackground) {
                imArray[i].setBackgroundResource(R.drawable.check);
            } else {
                imArray[i].setBackgroundResource(R.drawable.transparent);
            }

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The flag is read before it is updated, so the click plays only when sound was off
        // before. Switching sound on is heard, while switching it off stays silent.
        if (!Menu.soundOnOrOff){
            Menu.soundPool.play(Menu.clickOne, 1, 1, 1, 0, 1);
        }
        Menu.soundOnOrOff = isChecked;

    }

    @Override
    public void onClick(View v) {
        // Every click honours the current sound setting.
        if (Menu.soundOnOrOff) {
            Menu.soundPool.play(Menu.clickOne, 1, 1, 1, 0, 1);
        }
        // Built for every click but given data and started only by the three store cases.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        switch (v.getId()) {


            case R.id.imageButton1:
                Menu.numberBackground = 0;
                break;

            case R.id.imageButton2:
                Menu.numberBackground = 1;
                break;

            case R.id.imageButton3:
                Menu.numberBackground = 2;
                break;

            case R.id.imageButton4:
                Menu.numberBackground = 3;
                break;

            case R.id.imageButton5:
                Menu.numberBackground = 4;
                break;

            case R.id.imageButton6:
                Menu.numberBackground = 5;
                break;

            case R.id.imageButton7:
                Menu.numberBackground = 6;
                break;

            case R.id.imageButton8:
                Menu.numberBackground = 7;
                break;

            // Clears the same Menu flag as onBackPressed, so both ways out leave it false.
            case R.id.buttonClose:
                Menu.onOrOffStartAnimation = false;
                finish();
                break;


            case R.id.imageButtonStars:
                intent.setData(Uri.parse(getString(R.string.market_puzzle_animals)));
                openStore(intent);
                break;

            case R.id.imageButton9:
                intent.setData(Uri.parse(getString(R.string.market_math_games)));
                openStore(intent);
                break;

            case R.id.imageButton10:
                intent.setData(Uri.parse(getString(R.string.market_logik_games)));
                openStore(intent);
                break;

            default:
                break;

        }

        // Runs after every click, including close and store links, so the bitmaps are rebuilt even
        // when the choice did not change.
        drawIcon(imageViewArray);
        GameView.backgroundBitmap = Menu.backgroundForGameView[Menu.numberBackground];
        // The small bitmap is a square crop from the top-left corner with side wight - wight*2/40,
        // that is 95% of wight. For wight 1080 that is 1080 - 54 = 1026 px. Bitmap.createBitmap
        // throws IllegalArgumentException if the background is smaller than that square.
        GameView.backgroundLittleBitmap = Bitmap.createBitmap(GameView.backgroundBitmap, 0, 0,
                (int) (Menu.wight - Menu.wight * 2f / 40f), (int) (Menu.wight - Menu.wight * 2f / 40f));

    }

    // With no store app on the device, a store link does nothing.
    private void openStore(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The failure is only logged, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved on every stop, not only after a change. apply writes to disk in the background.
        sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean("soundOnOrOff", Menu.soundOnOrOff);
        ed.putInt("numberBackground", Menu.numberBackground);
        ed.apply();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the flag the same way the close button does.
        Menu.onOrOffStartAnimation = false;
        finish();
    }
}
