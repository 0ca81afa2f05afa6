package com.renleria.puzzles.owls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a puzzle, reached from the Menu as a player reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Every test that opens a puzzle keeps it here, so tearDown can pause it.
     */
    private ActivityController<Start> game;

    @Before
    public void setUp() {
        // These Menu settings are static and carry over from test to test, so each test starts
        // with the timer on and rotation off.
        Menu.timerOnOrOff = true;
        Menu.rotateOnOrOff = false;
    }

    @After
    public void tearDown() {
        // Pausing stops the game's timer thread, which would otherwise write into the next test.
        if (game != null) {
            game.pause();
        }
    }

    private SharedPreferences prefs() {
        // This is the store the game saves to: the tests below read back keys the game writes
        // here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /** Drags a loose piece onto its own cell and gives back which piece it was. */
    private int placeLoosePiece(GameView view) throws InterruptedException {
        // From its use here: [0] and [1] are where the piece lies, [2] is which piece it is, and
        // [3] is the place it is drawn in.
        float[] loose = Game.loosePiece();
        float[] cell = Game.cellOf((int) loose[2]);
        Game.drag(view, loose, cell[0], cell[1]);
        return (int) loose[2];
    }

    /** A short tap on the piece at (x, y) that stood at this drawing place; waits for the turn. */
    private void turn(GameView view, float x, float y, int place) throws InterruptedException {
        // The turned piece is read from the last drawing place, so a tap also brings it to the
        // top; 270 turns to 0.
        float turned = (Start.degreesArray[place] + 90) % 360;
        Game.tap(view, x, y);
        Game.waitUntil(() -> Start.degreesArray[Start.degreesArray.length - 1] == turned);
        Thread.sleep(50);
    }

    @Test
    public void puzzleIsCutScatteredAndFlownIn() throws Exception {
        // Four pieces a side gives 16 pieces.
        game = Game.open(4, 1);
        assertEquals(16, Start.bitmapArrayList.size());
        assertTrue(GameView.startAnimation);
        Game.waitForStartAnimation();
        // After the flight the pieces wait off their cells: even ones above the board's middle,
        // odd ones below it (the first stays in the corner).
        float[] rows = GameView.fillArrays.getTopYSearch();
        // For four rows, [0] is the board's top edge and [4] its bottom edge.
        float middle = (rows[0] + rows[4]) / 2;
        for (int i = 1; i < 16; i++) {
            float centre = Start.coordinatesY[i] + Start.centerYWork[i];
            assertEquals(i % 2 == 0, centre < middle);
        }
        // The banner is the second child of the game's layout, and it is pinned to the bottom.
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        AdView banner = (AdView) layout.getChildAt(1);
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void aWidePictureIsCutIntoPiecesThatFillTheirCells() {
        // 900 x 450 px in 3 x 3 cells of 300 x 150 px: the top left cell's right half is blue.
        Bitmap picture = Bitmap.createBitmap(900, 450, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(picture).drawRect(150, 0, 300, 450, blue);
        Bitmap corner = new CutBitmap(3, 300, picture).getBitmapArrayList().get(0);
        // The piece lies 0.166 of a cell in from the corner of a canvas 1.999 cells on each side.
        int pixel = corner.getPixel((int) ((0.166f + 0.75f) / 1.999f * 300),
                (int) ((0.166f + 0.25f) / 1.999f * 300));
        // Full alpha shows the point is inside the piece and not in its clear margin.
        assertEquals(255, Color.alpha(pixel));
        assertTrue(Color.blue(pixel) > Color.red(pixel));
    }

    @Test
    public void aPieceLocksOnItsOwnCellOnly() throws Exception {
        game = Game.open(3, 0);
        GameView view = Game.view(game.get());
        Game.waitForStartAnimation();
        float[] loose = Game.loosePiece();
        int piece = (int) loose[2];
        // The next piece's cell is always some other piece's cell; 8 wraps to 0.
        float[] wrong = Game.cellOf((piece + 1) % 9);
        Game.drag(view, loose, wrong[0], wrong[1]);
        assertEquals(0, Start.zeroOrOneArray[piece]);

        float[] cell = Game.cellOf(piece);
        // The drag starts where the piece was dropped, on the wrong cell.
        Game.drag(view, wrong, cell[0], cell[1]);
        assertEquals(1, Start.zeroOrOneArray[piece]);
    }

    @Test
    public void aShortTapTurnsAPieceThatLocksOnlyAtZero() throws Exception {
        Menu.rotateOnOrOff = true;
        game = Game.open(3, 2);
        GameView view = Game.view(game.get());
        Game.waitForStartAnimation();
        int last = Start.degreesArray.length - 1;
        float[] loose = Game.loosePiece();
        int piece = (int) loose[2];
        // The first tap finds the piece at its drawing place, and later taps find it at the last
        // place.
        turn(view, loose[0], loose[1], (int) loose[3]);
        // A piece that lands on 0 would lock, so it gets one more turn before it is placed.
        if (Start.degreesArray[last] == 0) {
            turn(view, loose[0], loose[1], last);
        }
        float[] cell = Game.cellOf(piece);
        Game.drag(view, loose, cell[0], cell[1]);
        // On its own cell but not at 0, the piece stays loose.
        assertEquals(0, Start.zeroOrOneArray[piece]);

        // This takes at most three more turns.
        while (Start.degreesArray[last] != 0) {
            turn(view, cell[0], cell[1], last);
        }
        // Dropping the piece again where it lies lets it lock now that it is at 0.
        Game.drag(view, cell, cell[0], cell[1]);
        assertEquals(1, Start.zeroOrOneArray[piece]);
    }

    @Test
    // A phone-shaped screen: on the default shorter one, a waiting piece can lie under the game
    // icons, out of a finger's reach.
    @Config(qualifiers = "w320dp-h640dp")
    public void allPiecesPlacedWinAndAFasterTimeIsTheRecord() throws Exception {
        // A slow record in the key for this puzzle, so any finish beats it.
        prefs().edit().putString("timerRecordtable3on3a3", "990000").commit();
        game = Game.open(3, 3);
        GameView view = Game.view(game.get());
        Game.waitForStartAnimation();
        for (int i = 0; i < 9; i++) {
            placeLoosePiece(view);
        }
        assertTrue(GameView.win);
        assertEquals(100, Menu.zeroOrPercentAnswerArray[0][3]);
        String record = prefs().getString("timerRecordtable3on3a3", "");
        // The record is six digits and is read as a number.
        assertTrue(Integer.parseInt(record) < 100);
        assertEquals("000000", Start.saveStringTimer);
        // After a further second the timer still reads zero, so it has stopped.
        Thread.sleep(1100);
        assertEquals("000000", Start.saveStringTimer);
    }

    @Test
    public void leavingSavesTheBoardAndTheSamePuzzleLoadsIt() throws Exception {
        game = Game.open(3, 1);
        Game.waitForStartAnimation();
        int piece = placeLoosePiece(Game.view(game.get()));
        // Pausing and stopping saves the board, and the save is done on the background thread.
        game.pause().stop();
        Game.waitForBackground();
        assertEquals(1, prefs().getInt("zeroOrOneArraytable3on3a1_" + piece, 0));
        assertEquals(11, prefs().getInt("zero_0_1", 0));

        game = Game.open(3, 1);
        // Opening the same puzzle again loads the piece as locked.
        assertEquals(1, Start.zeroOrOneArray[piece]);
        game.get().onBackPressed();
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void aPuzzleOpenedWhileTheBackgroundIsBusyRunsOnFromItsSavedTime() throws Exception {
        prefs().edit().putString("saveStringTimertable3on3a2", "000130").commit();
        // Reset so that the time can only come from the saved value and a new timer must be made.
        Start.saveStringTimer = "000000";
        Start.myTimer = null;
        Intent cell = Game.tapCell(3, 2);
        // The one background thread is still busy, as with the last game's save, while the puzzle
        // opens: until the game's timer is made, or a second at most.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            for (int i = 0; i < 20 && Start.myTimer == null; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        game = Game.play(cell);
        Game.waitForBackground();
        Thread.sleep(1100);
        // A value above 130 means the clock went on from the saved time and did not start again at
        // zero.
        assertTrue(Integer.parseInt(Start.saveStringTimer) > 130);
    }

    @Test
    public void iconsOpenSettingsAndRestartAndShowTheHint() throws Exception {
        game = Game.open(3, 0);
        Start start = game.get();
        GameView view = Game.view(start);
        Game.waitForStartAnimation();
        float[] x = GameView.fillArrays.getSettingX();
        // Adding Menu.wight / 14 to each icon's x and y aims the tap at the icon's centre.
        float y = GameView.fillArrays.getSettingY()[0] + Menu.wight / 14f;
        float half = Menu.wight / 14f;

        Game.tap(view, x[0] + half, y);
        assertEquals(Setting.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        int piece = placeLoosePiece(view);
        // No keeps the board, so the piece stays locked; Yes restarts it, so the piece comes
        // loose.
        for (int id : new int[]{R.id.buttonNo, R.id.buttonYes}) {
            Game.tap(view, x[1] + half, y);
            Intent restart = shadowOf(start).getNextStartedActivity();
            assertEquals(DialogRestart.class.getName(), restart.getComponent().getClassName());
            // The game is paused while the dialog covers it and resumed after the answer.
            game.pause();
            Robolectric.buildActivity(DialogRestart.class, restart).setup().get().findViewById(id).performClick();
            game.resume();
            Game.idle();
            view = Game.view(start);
            assertEquals(id == R.id.buttonNo ? 1 : 0, Start.zeroOrOneArray[piece]);
        }

        // The hint lays the answer picture over the board's middle, where no waiting piece reaches.
        Game.waitForStartAnimation();
        int boardX = Menu.wight / 2;
        // The midpoint between the top and bottom edges of the three rows.
        int boardY = (int) (GameView.fillArrays.getTopYSearch()[0] + GameView.fillArrays.getTopYSearch()[3]) / 2;
        int plain = Game.drawn(view).getPixel(boardX, boardY);
        Game.tap(view, x[2] + half, y);
        assertNotEquals(plain, Game.drawn(view).getPixel(boardX, boardY));
    }

    @Test
    public void rotateDialogOpensUntilAnsweredNo() throws Exception {
        Menu.rotateOnOrOff = true;
        game = Game.open(3, 0);
        Start start = game.get();
        // The rotate dialog is started only after a delay, so the test waits before looking for
        // it.
        Thread.sleep(2300);
        Game.idle();
        Intent dialog = shadowOf(start).getNextStartedActivity();
        assertEquals(DialogRotate.class.getName(), dialog.getComponent().getClassName());
        Robolectric.buildActivity(DialogRotate.class, dialog).setup().get().findViewById(R.id.buttonNo).performClick();
        // Leaving the game stores the No answer.
        game.pause().stop();
        Game.waitForBackground();

        // As after a new start of the app: the saved answer is what counts.
        Start.displayDialogRotate = true;
        game = Game.open(3, 0);
        Thread.sleep(2300);
        Game.idle();
        assertNull(shadowOf(game.get()).getNextStartedActivity());
        assertFalse(Start.displayDialogRotate);
    }
}
