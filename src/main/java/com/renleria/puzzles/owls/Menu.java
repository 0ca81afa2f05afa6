/*
 * Menu's onCreate fills the public statics that the other screens read: screen size, saved choices
 * and percents, scaled bitmaps, click sounds, typefaces, the ad and the grid's labels and
 * pictures. A Menu must therefore be created before any game, Setting or Records screen uses them.
 * The grid's position encodes the puzzle size and picture. onResume rebuilds the percent labels
 * from zeroOrPercentAnswerArray, and onItemClick decodes a tapped position back into puzzleSize
 * and picture before it opens Start.
 */
package com.renleria.puzzles.owls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;

import info.hoang8f.widget.FButton;

/**
 * Main menu. Prepares the statics and resources that every other screen reads, loads the saved
 * choices and progress from "MyPref", and shows one grid cell per puzzle size (3 to 8) and picture.
 */
@SuppressWarnings("deprecation")
public class Menu extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    // The own-photo game plays at the size chosen last, 3x3 before any choice.
    public static int puzzleSize = 3;
    /**
     * Column of the last tapped cell, 0 to PICTURE_ARRAY.length - 1, set together with puzzleSize
     * by onItemClick.
     */
    public static int picture;
    /**
     * Screen width and height in pixels at onCreate; backgrounds are scaled to both and icons to
     * wight / 7.
     */
    public static int wight;
    public static int height;

    /**
     * Filled from FillArrays on each onCreate; names follow the pattern "table5on5a7", which sits
     * at [2][7].
     */
    public static String[][] TABLE_NAME_ARRAY;
    public static final int[] PICTURE_ARRAY = new int[]{R.drawable.picture1, R.drawable.picture2,
            R.drawable.picture3, R.drawable.picture4};
    public static final int[] BACKGROUND_PICTURE_ARRAY = new int[]{R.drawable.background1,
            R.drawable.background2, R.drawable.background3, R.drawable.background4, R.drawable.background5,
            R.drawable.background6, R.drawable.background7, R.drawable.background8};
    // The game's icons (settings, restart, hint), then their pressed forms at i + 3.
    private static final int[] SETTING_PICTURE_ID_ARRAY = new int[]{R.drawable.icon_setting,
            R.drawable.icon_restart, R.drawable.icon_hint, R.drawable.icon_setting_pressed,
            R.drawable.icon_restart_pressed, R.drawable.icon_hint_pressed};

    /**
     * One screen-sized bitmap per background, picked by numberBackground; Setting hands the same
     * object on to the game rather than a copy.
     */
    public static Bitmap[] backgroundForGameView = new Bitmap[BACKGROUND_PICTURE_ARRAY.length];
    /**
     * A single slot for the square MyPhoto frames; null until a photo is first played, and reused
     * to show that photo again.
     */
    public static Bitmap[] bitmapsMyPhotoArray = new Bitmap[1];
    /**
     * One thumbnail per grid cell; only the first row is decoded and the later rows share those
     * objects.
     */
    public static Bitmap[] bitmapForGrid;
    // Top labels ("4x4") at position, bottom labels ("45%") at position + 99.
    public static String[] gridArray;
    /**
     * The drawable id for each cell's top and bottom frames; every cell gets the same two ids.
     */
    public static int[] rectTop;
    public static int[] rectBottom;
    /**
     * Game icons at wight / 7 square, in the order of SETTING_PICTURE_ID_ARRAY.
     */
    public static Bitmap[] settingPictureArray = new Bitmap[SETTING_PICTURE_ID_ARRAY.length];
    // Percent placed for each size (row, size - 3) and picture (column).
    public static int[][] zeroOrPercentAnswerArray = new int[6][99];

    /**
     * Index into backgroundForGameView, read from "numberBackground" with 0 as the default.
     */
    public static int numberBackground;
    /**
     * Gates every click sound on the shown screens; read from MyPref and true when nothing is
     * saved.
     */
    public static boolean soundOnOrOff;
    /**
     * The timer and rotate choices are not read from MyPref, so each new process starts at these
     * defaults.
     */
    public static boolean timerOnOrOff = true;
    public static boolean rotateOnOrOff = false;
    public static boolean adOnOrOff = true;
    /**
     * MyPhoto sets it true and a grid tap sets it false, just before each of them starts Start.
     */
    public static boolean createMyPhoto;
    public static boolean onOrOffStartAnimation;

    /**
     * Shared by every screen; the click ids below are the handles that load returns.
     */
    public static SoundPool soundPool;
    public static int clickOne;
    public static int clickTwo;
    public static int clickTree;
    public static int clickFour;

    public static Typeface typeface;
    public static Typeface typefaceMain;

    /**
     * Made here once per Menu creation, so the screens that come after it can reach it.
     */
    public static MyInterstitial myInterstitial;

    private GridMenuAdapter gridMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Hides the status bar; the other screens set the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        wight = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // The choices saved by Setting and the progress saved by Start.
        SharedPreferences sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Unsaved keys give these defaults, so a first run has sound on and the first background.
        soundOnOrOff = sPref.getBoolean("soundOnOrOff", true);
        numberBackground = sPref.getInt("numberBackground", 0);
        TABLE_NAME_ARRAY = FillArrays.getTABLE_NAMES();
        // Reads only PICTURE_ARRAY.length columns of each row. For example, "zero_1_2" fills
        // [1][2], the 4x4 puzzle with the third picture; a missing key gives 0.
        for (int i = 0; i < zeroOrPercentAnswerArray.length; i++) {
            for (int j = 0; j < PICTURE_ARRAY.length; j++) {
                zeroOrPercentAnswerArray[i][j] = sPref.getInt("zero_" + i + "_" + j, 0);
            }
        }

        // Every background is decoded and scaled to the full screen on each onCreate, before any
        // game needs one.
        for (int i = 0; i < backgroundForGameView.length; i++) {
            backgroundForGameView[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                    BACKGROUND_PICTURE_ARRAY[i]), wight, height, true);
        }
        // For example, a 1080-pixel-wide screen gives 154-pixel square icons.
        for (int i = 0; i < settingPictureArray.length; i++) {
            settingPictureArray[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                    SETTING_PICTURE_ID_ARRAY[i]), wight / 7, wight / 7, true);
        }

        // At most 4 sounds play at once on the music stream; the last argument is the unused
        // quality value.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        clickOne = soundPool.load(this, R.raw.click_one, 1);
        clickTwo = soundPool.load(this, R.raw.click_two, 1);
        clickTree = soundPool.load(this, R.raw.click_three, 1);
        clickFour = soundPool.load(this, R.raw.click_four, 1);

        typeface = Typeface.DEFAULT;
        typefaceMain = Typeface.DEFAULT_BOLD;

        myInterstitial = new MyInterstitial(this);

        // One cell per size and picture: size = position / pictures + 3, picture = position % pictures.
        int cells = zeroOrPercentAnswerArray.length * PICTURE_ARRAY.length;
        bitmapForGrid = new Bitmap[cells];
        // Top labels use slots 0 to cells - 1 and percent labels use position + 99, so the two
        // ranges never overlap while cells stays at 99 or fewer.
        gridArray = new String[99 + cells];
        rectTop = new int[cells];
        rectBottom = new int[cells];
        // A quarter of the screen width, so four thumbnails fill one grid row; for example, 1080
        // gives 270.
        int thumbnailSize = wight / PICTURE_ARRAY.length;
        for (int position = 0; position < cells; position++) {
            // For example, position 6 gives 6 / 4 + 3 = 4, a 4x4 row.
            int size = position / PICTURE_ARRAY.length + 3;
            if (position < PICTURE_ARRAY.length) {
                bitmapForGrid[position] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                        PICTURE_ARRAY[position]), thumbnailSize, thumbnailSize, true);
            } else {
                // Position 6 reuses position 2's bitmap, the same picture with no second decode.
                bitmapForGrid[position] = bitmapForGrid[position - PICTURE_ARRAY.length];
            }
            gridArray[position] = size + "x" + size;
            rectTop[position] = R.drawable.rect_top;
            rectBottom[position] = R.drawable.rect_bottom;
        }

        Switch switchTimer = (Switch) findViewById(R.id.switchTimer);
        Switch switchRotate = (Switch) findViewById(R.id.switchRotate);
        FButton buttonRecords = (FButton) findViewById(R.id.buttonRecords);
        FButton buttonMyPhoto = (FButton) findViewById(R.id.buttonMyPhoto);
        GridView gridView = (GridView) findViewById(R.id.gridView);

        switchTimer.setTypeface(typefaceMain);
        switchRotate.setTypeface(typefaceMain);
        buttonRecords.setTypeface(typefaceMain);
        buttonMyPhoto.setTypeface(typefaceMain);
        // The switches are set before their listeners are attached, so this start-up setChecked
        // plays no click and changes nothing.
        switchTimer.setChecked(timerOnOrOff);
        switchRotate.setChecked(rotateOnOrOff);
        switchTimer.setOnCheckedChangeListener(this);
        switchRotate.setOnCheckedChangeListener(this);
        buttonRecords.setOnClickListener(this);
        buttonMyPhoto.setOnClickListener(this);

        gridMenuAdapter = new GridMenuAdapter(this);
        gridView.setAdapter(gridMenuAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The game changes the percents, so the bottom labels are written afresh on every return.
        for (int position = 0; position < bitmapForGrid.length; position++) {
            // Position 6 reads [6 / 4][6 % 4] = [1][2] and writes, for example, "45%" into slot
            // 105.
            gridArray[position + 99] = zeroOrPercentAnswerArray[position / PICTURE_ARRAY.length]
                    [position % PICTURE_ARRAY.length] + "%";
        }
        // Without this call the grid keeps drawing the labels it already made.
        gridMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Used by all three handlers: plays clickOne at full volume on both sides, with no loop and at
     * normal rate.
     */
    private void playClick() {
        if (soundOnOrOff) {
            soundPool.play(clickOne, 1, 1, 1, 0, 1);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        playClick();
        switch (buttonView.getId()) {
            case R.id.switchTimer:
                timerOnOrOff = isChecked;
                break;
            case R.id.switchRotate:
                rotateOnOrOff = isChecked;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        playClick();
        switch (v.getId()) {
            case R.id.buttonRecords:
                startActivity(new Intent(this, Records.class));
                break;
            case R.id.buttonMyPhoto:
                startActivity(new Intent(this, MyPhoto.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        playClick();
        // The inverse of the layout in onCreate: position 6 gives size 4 and picture 2.
        puzzleSize = position / PICTURE_ARRAY.length + 3;
        picture = position % PICTURE_ARRAY.length;
        // Clears the flag MyPhoto leaves set, so this game is not treated as an own-photo game.
        createMyPhoto = false;
        startActivity(new Intent(this, Start.class));
    }
}
