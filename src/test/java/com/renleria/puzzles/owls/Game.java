package com.renleria.puzzles.owls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: reaches the game from the Menu as a player does, and touches the board.
 */
class Game {

    /** Taps the Menu's cell for this size and picture and starts the game it opens. */
    static ActivityController<Start> open(int size, int picture) {
        return play(tapCell(size, picture));
    }

    /** Taps the Menu's cell for this size and picture and gives the intent that it starts. */
    static Intent tapCell(int size, int picture) {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // The inverse of Menu's layout: size 4 with picture 2 gives 1 * 4 + 2 = 6.
        int position = (size - 3) * Menu.PICTURE_ARRAY.length + picture;
        ((GridView) menu.findViewById(R.id.gridView)).performItemClick(null, position, position);
        // The intent Start would receive; nothing runs until play.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Starts the game that this intent opens. */
    static ActivityController<Start> play(Intent intent) {
        return Robolectric.buildActivity(Start.class, intent).setup();
    }

    /** Waits for the AsyncTasks started so far (they run one after another) and their results. */
    static void waitForBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks in order, so this one counts down only after every task
        // queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Then the results posted to the main thread are run.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks for up to 100 * 50 ms, about 5 s.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The board: the game's layout holds the GameView, then the banner. */
    static GameView view(Start start) {
        ViewGroup content = (ViewGroup) start.findViewById(android.R.id.content);
        // Depends on the GameView being the first child of the layout's root.
        return (GameView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * A loose piece and a point of it that a touch picks: no piece above it and no game icon
     * covers that point. Gives the point, the piece's index, its place in the drawing order and
     * the point's offset from the piece's centre.
     */
    static float[] loosePiece() {
        int count = Start.consistencyArray.length;
        // Half the piece width over 1.691. A point at least this far from another piece's centre
        // on either axis counts as outside that piece.
        float reach = Start.bitmapArrayList.get(0).getWidth() / 2f / 1.691f;
        float iconsLeft = GameView.fillArrays.getSettingX()[2];
        // The icons run right from settingX[2] and down to settingY[0] plus their wight / 7
        // height, as Menu scales them.
        float iconsBottom = GameView.fillArrays.getSettingY()[0] + Menu.wight / 7f;
        // Tries the centre first, then points 0.9 reach to the left, below, and both, all still
        // inside the piece.
        float[][] offsets = {{0, 0}, {-0.9f * reach, 0}, {0, 0.9f * reach}, {-0.9f * reach, 0.9f * reach}};
        // Starts from the last drawn, so the topmost piece is tried first.
        for (int q = count - 1; q >= 0; q--) {
            for (float[] offset : offsets) {
                float x = Start.coordinatesX[q] + Start.centerXWork[q] + offset[0];
                float y = Start.coordinatesY[q] + Start.centerYWork[q] + offset[1];
                boolean free = Start.zeroOrOneArray[Start.consistencyArray[q]] == 0
                        && !(x > iconsLeft && y < iconsBottom);
                // Only pieces later in consistencyArray are checked, since those are drawn above
                // q.
                for (int p = q + 1; p < count && free; p++) {
                    free = Math.abs(x - Start.coordinatesX[p] - Start.centerXWork[p]) >= reach
                            || Math.abs(y - Start.coordinatesY[p] - Start.centerYWork[p]) >= reach;
                }
                if (free) {
                    return new float[]{x, y, Start.consistencyArray[q], q, offset[0], offset[1]};
                }
            }
        }
        // Reached when every loose piece is covered at all four points.
        throw new AssertionError("no loose piece can be picked");
    }

    /** The centre of the board cell where the piece with this index belongs. */
    static float[] cellOf(int piece) {
        float[] x = GameView.fillArrays.getTopXSearch();
        float[] y = GameView.fillArrays.getTopYSearch();
        int column = piece % Menu.puzzleSize;
        int row = piece / Menu.puzzleSize;
        // With the FillArraysTest board, piece 6 of a 4x4 is column 2, row 1, so the result is
        // (260, 250).
        return new float[]{(x[column] + x[column + 1]) / 2, (y[row] + y[row + 1]) / 2};
    }

    /**
     * Drags a piece by the point "from" so that its centre comes to (x, y), held longer than a
     * tap; "from" may carry the point's offset from the centre, as loosePiece gives it.
     */
    static void drag(GameView view, float[] from, float x, float y) throws InterruptedException {
        if (from.length > 4) {
            // Adding the offset back makes the piece's centre, not the touched point, land on (x,
            // y).
            x += from[4];
            y += from[5];
        }
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(view, MotionEvent.ACTION_MOVE, x, y);
        Thread.sleep(300);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A short tap at (x, y). */
    static void tap(GameView view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** What the view draws (real pixels under NATIVE graphics). */
    static Bitmap drawn(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Waits until the start animation has brought every piece to its place. */
    static void waitForStartAnimation() throws InterruptedException {
        waitUntil(() -> !GameView.startAnimation);
    }
}
