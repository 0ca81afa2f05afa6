/*
 * Runs one puzzle game. onCreate slices the chosen picture, either a drawable or the player's
 * photo, into piece bitmaps and allocates static per-piece arrays of length puzzleSize². It then
 * fills those arrays from "MyPref" through LoadTask, blocking until that finishes, and reports a
 * screen view to analytics. onResume may reset the state, then builds a fresh GameView with an ad
 * banner and starts the timer unless every piece is placed. onPause stops the timer, and onStop
 * stores the completion percent and the state through SaveTask. Saved keys end with table, which
 * names the puzzle by size and picture, so each puzzle keeps its own progress; photo puzzles save
 * only the rotate-dialog flag.
 */
package com.renleria.puzzles.owls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ExecutionException;

@SuppressWarnings({"unused", "deprecation", "ConstantConditions"})
public class Start extends AppCompatActivity {

    // Set elsewhere to ask for a new game. onResume checks it and restartGame clears it.
    public static boolean startRestartGame;
    // Like the other per-piece arrays, this is indexed 0..puzzleSize²-1 and shared statically with
    // the rest of the game.
    public static float[] coordinatesX;
    public static float[] coordinatesY;
    public static float scaleXY;
    // Defaults to identity order, where slot i holds i.
    public static int[] consistencyArray;
    public static float[] degreesArray;
    // A 1 marks a piece counted as placed. startTimer reads it to detect a solved puzzle, and
    // getPercent counts its ones.
    public static int[] zeroOrOneArray;
    public static float[] centerXWork;
    public static float[] centerYWork;
    public static boolean firstOrSecondGame;

    public static String timerRecord;
    // Key suffix taken from TABLE_NAME_ARRAY, where row puzzleSize - 3 means size 3 is row 0 and
    // the column is picture. It is computed when the object is built, before onCreate, which may
    // swap it for "createMyPhoto".
    private String table = Menu.TABLE_NAME_ARRAY[Menu.puzzleSize - 3][Menu.picture];
    private AdView adView;
    public static MyTimer myTimer;
    public static String saveStringTimer;
    // Replaced on every onCreate by createBitmapArrayList.
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    SharedPreferences sPref;

    public static boolean stopTimer;

    public static boolean displayDialogRotate;

    // The four right-angle turns, each picked with equal chance by RANDOM.
    public static final float[] DEGREES_RANDOM_ARRAY = new float[]{0, 90, 180, 270};
    public static final Random RANDOM = new Random();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Cuts the pieces before the state is loaded. It needs Menu.wight and Menu.height to be
        // set already.
        createBitmapArrayList();

        coordinatesX = new float[Menu.puzzleSize * Menu.puzzleSize];
        coordinatesY = new float[Menu.puzzleSize * Menu.puzzleSize];
        consistencyArray = new int[Menu.puzzleSize * Menu.puzzleSize];
        zeroOrOneArray = new int[Menu.puzzleSize * Menu.puzzleSize];
        degreesArray = new float[Menu.puzzleSize * Menu.puzzleSize];
        centerXWork = new float[Menu.puzzleSize * Menu.puzzleSize];
        centerYWork = new float[Menu.puzzleSize * Menu.puzzleSize];
        stopTimer = true;
        startRestartGame = false;
        Menu.onOrOffStartAnimation = true;
        scaleXY = 1f;




        // Every photo puzzle shares this one suffix, so the photo's state loads from keys ending
        // in "createMyPhoto".
        if (Menu.createMyPhoto) {
            table = "createMyPhoto";
        }


        // The arrays are filled in the background; onCreate waits for them, so onResume's timer and
        // GameView see the loaded puzzle.
        LoadTask loadTask = new LoadTask(this);
        try {
            // get() blocks the UI thread until doInBackground returns. onPostExecute is posted to
            // this same thread, so the dialog is dismissed only after onCreate returns. On failure
            // the error is only logged, and the arrays keep their zero defaults.
            loadTask.execute().get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }



        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        String p;
        if (Menu.createMyPhoto) {
            p = "MyPhoto";
        } else {
            p = Menu.picture + "";
        }

        // The screen name carries the size and either the picture index or "MyPhoto".
        mTracker.setScreenName(getString(R.string.anal1) + " Size=" + Menu.puzzleSize + " Picture=" + p);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }

    // Shows a progress dialog while the saved game is read into the static arrays.
    private class LoadTask extends AsyncTask<Void, Void, Void>{

        private ProgressDialog progressDialog;

        public LoadTask(Context context){
            progressDialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Load");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
            boolean rotateSave = sPref.getBoolean("rotateSave" + table, false);
            firstOrSecondGame = sPref.getBoolean("firstOrSecondGame" + table, false);
            displayDialogRotate = sPref.getBoolean("displayDialogRotate", true);
            saveStringTimer = sPref.getString("saveStringTimer" + table, "000000");
            timerRecord = sPref.getString("timerRecord" + table, "000000");

            for (int i = 0; i < coordinatesX.length; i++) {
                coordinatesX[i] = sPref.getFloat("coordinatesX" + table + "_" + i, 0);
                coordinatesY[i] = sPref.getFloat("coordinatesY" + table + "_" + i, 0);
                consistencyArray[i] = sPref.getInt("consistencyArray" + table + "_" + i, i);
                zeroOrOneArray[i] = sPref.getInt("zeroOrOneArray" + table + "_" + i, 0);
            }

            // rotateSave tells whether the saved game stored angles. If it did not, fresh angles
            // are made. A piece keeps 0° when zeroOrOneArray at consistencyArray[i] is 1, and
            // otherwise gets a random turn. For example, consistencyArray[2] = 5 with
            // zeroOrOneArray[5] = 1 gives degreesArray[2] = 0.
            if (Menu.rotateOnOrOff) {
                for (int i = 0; i < zeroOrOneArray.length; i++) {

                    if (Menu.rotateOnOrOff && !rotateSave) {
                        if (zeroOrOneArray[consistencyArray[i]] == 1) {
                            degreesArray[i] = 0f;
                        } else {
                            degreesArray[i] = DEGREES_RANDOM_ARRAY[RANDOM.nextInt(DEGREES_RANDOM_ARRAY.length)];
                        }
                    } else if (Menu.rotateOnOrOff && rotateSave) {
                        degreesArray[i] = sPref.getFloat("degreesArray" + table + "_" + i, 0);

                    }


                }
            } else {
                // With rotation off, every piece is drawn upright, whatever angles were saved.
                Arrays.fill(degreesArray, 0f);
            }


            return null;
        }
    }



    // The source is the drawable for Menu.picture, or the first photo when playing with a photo.
    // The value passed to CutBitmap is the game area's getPixels() scaled by 1.195.
    private void createBitmapArrayList() {
        Bitmap bitmapStart;
        if (!Menu.createMyPhoto) {
            bitmapStart = BitmapFactory.decodeResource(getResources(), Menu.PICTURE_ARRAY[Menu.picture]);
        } else {
            bitmapStart = Menu.bitmapsMyPhotoArray[0];
        }

        DrawGameArea drawGameArea = new DrawGameArea(Menu.wight, Menu.height, Menu.wight / 40f, 0.5f,
                1.666f, Menu.puzzleSize);
        float pixels = drawGameArea.getPixels() * 1.195f;
        CutBitmap cutBitmap = new CutBitmap(Menu.puzzleSize, pixels, bitmapStart);
        bitmapArrayList = cutBitmap.getBitmapArrayList();
    }


    @Override
    protected void onResume() {
        super.onResume();



        // The reset runs before GameView is built, so the new view sees cleared state.
        if (startRestartGame) {
            restartGame();
        }

        RelativeLayout mainLayout = getRelativeLayoutForBanner();
        // Each resume builds a new layout, GameView and AdView, replacing the previous content.
        setContentView(mainLayout);


        startTimer();

        if (Menu.adOnOrOff) {
            showBanner();
        }

    }

    // Sets up a new game. Placed flags are cleared and order goes back to identity. With rotation
    // on, every piece gets a random angle, unlike loading, which keeps placed pieces upright.
    // Nulling myTimer is followed by startTimer, which builds a new one from "000000", and the
    // stored percent for this puzzle drops to 0.
    private void restartGame() {
        startRestartGame = false;
        if (Menu.timerOnOrOff) {
            myTimer = null;
        }
        firstOrSecondGame = false;
        saveStringTimer = "000000";
        Arrays.fill(coordinatesX, 0f);
        Arrays.fill(coordinatesY, 0f);

        for (int i = 0; i < consistencyArray.length; i++) {
            consistencyArray[i] = i;
        }

        Arrays.fill(zeroOrOneArray, 0);

        if (Menu.rotateOnOrOff) {
            for (int i = 0; i < degreesArray.length; i++) {
                degreesArray[i] = DEGREES_RANDOM_ARRAY[RANDOM.nextInt(DEGREES_RANDOM_ARRAY.length)];
            }
        } else {
            Arrays.fill(degreesArray, 0f);
        }
        Menu.zeroOrPercentAnswerArray[Menu.puzzleSize - 3][Menu.picture] = 0;

    }

    @NonNull
    private RelativeLayout getRelativeLayoutForBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.addView(new GameView(this));
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.addView(adView, adParams);
        return mainLayout;
    }

    // win becomes 1 only if every entry is 1. For {1,1,0,1} the loop stops at index 2 with win 0,
    // and an empty array also leaves 0. The timer is created even for a solved puzzle so onPause
    // can stop it, but it runs only when pieces remain.
    private void startTimer() {
        // 1 when every piece is already in place
        int win = 0;
        for (int w : zeroOrOneArray) {
            if (w == 0) {
                win = 0;
                break;
            }
            win = 1;
        }

        if (Menu.timerOnOrOff) {
            myTimer = new MyTimer(saveStringTimer);
            if (win == 0) {
                myTimer.startTimer();
            }
        }
    }

    private void showBanner() {
        adView.setVisibility(View.VISIBLE);
        // Requests an ad, marking the emulator as a test device.
        adView.loadAd(new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build());


    }

    private void hideBanner() {
        adView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (Menu.adOnOrOff) {
            hideBanner();
        }

        if (Menu.timerOnOrOff) {
            // With the timer enabled, onResume's startTimer has already created myTimer.
            myTimer.stopTimer();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!Menu.createMyPhoto) {

            // The percent is computed first so SaveTask writes the current value.
            getPercent();

            SaveTask saveTask = new SaveTask();
            saveTask.execute();





        } else {
            // Photo puzzles keep no progress, only whether the rotate dialog should still show.
            sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putBoolean("displayDialogRotate", displayDialogRotate);
            ed.apply();

        }


    }

    private class SaveTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... params) {

            sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putBoolean("rotateSave" + table, Menu.rotateOnOrOff);
            ed.putString("saveStringTimer" + table, saveStringTimer);
            ed.putBoolean("firstOrSecondGame" + table, firstOrSecondGame);
            ed.putBoolean("displayDialogRotate", displayDialogRotate);
            if (!timerRecord.equals("000000")) {
                ed.putString("timerRecord" + table, timerRecord);
            }
            ed.putInt("zero_" + (Menu.puzzleSize - 3) + "_" + Menu.picture,
                    Menu.zeroOrPercentAnswerArray[Menu.puzzleSize - 3][Menu.picture]);


            ed.apply();
            for (int i = 0; i < coordinatesX.length; i++) {
                ed.putFloat("coordinatesX" + table + "_" + i, coordinatesX[i]);
                ed.putFloat("coordinatesY" + table + "_" + i, coordinatesY[i]);
                ed.putInt("consistencyArray" + table + "_" + i, consistencyArray[i]);
                ed.putInt("zeroOrOneArray" + table + "_" + i, zeroOrOneArray[i]);

                ed.apply();

            }

            // Angles are saved only with rotation on, and rotateSave records this so LoadTask
            // knows whether to read them.
            if (Menu.rotateOnOrOff) {
                for (int i = 0; i < degreesArray.length; i++) {
                    ed.putFloat("degreesArray" + table + "_" + i, degreesArray[i]);
                    ed.apply();
                }
            }


            return null;
        }
    }

    // Counts placed pieces as a float to avoid integer division, then truncates. For example, 4 of
    // 9 gives 44.4, stored as 44.
    private void getPercent() {
        float amount = 0f;

        for (int w : zeroOrOneArray) {
            if (w == 1) {
                amount++;
            }
        }
        int percent = (int) ((amount / zeroOrOneArray.length) * 100);
        Menu.zeroOrPercentAnswerArray[Menu.puzzleSize - 3][Menu.picture] = percent;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Menu.adOnOrOff) {
            // Shows the interstitial as the player leaves, when ads are enabled.
            Menu.myInterstitial.interstitialShow();
        }
    }
}
