/*
 * Animates puzzle pieces from their solved grid cells back to the positions and angles they were
 * given. The constructor snapshots the incoming positions and angles, then overwrites the caller's
 * arrays in place with grid-cell coordinates and zero rotation. It stores each piece's delta and
 * starts a timer. Each tick moves every piece by a two-hundredth of its delta, and tick 200 snaps
 * every piece to its saved values, clears GameView.startAnimation and stops the timer.
 */
package com.renleria.puzzles.owls;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class AnimationStartPuzzle {

    private float[] coordinatesX;
    private float[] coordinatesY;
    private float[] degreesArray;
    private float[] saveCoordinatesX;
    private float[] saveCoordinatesY;
    private float[] saveDegreesArray;

    private float[] distanceX;
    private float[] distanceY;
    private float[] distanceDegrees;

    private int time;

    public AnimationStartPuzzle(float[] coordinatesX, float[] coordinatesY, float[] topX, float[] topY, int[] indexPuzzle, float[] degreesArray) {

        this.coordinatesX = coordinatesX;
        this.coordinatesY = coordinatesY;
        this.degreesArray = degreesArray;

        // Copies are taken before the loop below overwrites the caller's arrays, so they keep the
        // end state.
        saveCoordinatesX = Arrays.copyOf(this.coordinatesX, this.coordinatesX.length);
        saveCoordinatesY = Arrays.copyOf(this.coordinatesY, this.coordinatesY.length);
        saveDegreesArray = Arrays.copyOf(this.degreesArray, this.degreesArray.length);

        distanceX = new float[coordinatesX.length];
        distanceY = new float[coordinatesX.length];
        distanceDegrees = new float[coordinatesX.length];

        time = 0;
        int size = Menu.puzzleSize;
        for (int i = 0; i < indexPuzzle.length; i++) {

            // Row-major decode: with size 4, index 6 gives column 2, row 1.
            int x1 = indexPuzzle[i] % size;
            int y1 = indexPuzzle[i] / size;
            this.coordinatesX[i] = topX[x1];
            this.coordinatesY[i] = topY[y1];

            this.degreesArray[i] = 0;

            // End minus start: saved x 300 and cell x 100 give 200, which is 1 per tick.
            distanceX[i] = saveCoordinatesX[i] - this.coordinatesX[i];
            distanceY[i] = saveCoordinatesY[i] - this.coordinatesY[i];
            distanceDegrees[i] = saveDegreesArray[i] - this.degreesArray[i];
        }

        startAnimation();

    }

    private void startAnimation() {
        Timer timer = new Timer();
        // Ticks begin after 500 ms and repeat every 5 ms, about one second in all.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                time++;

                for (int i = 0; i < coordinatesX.length; i++) {
                    // Ticks 1 to 199 add 199/200 of the delta, and tick 200 writes the exact saved
                    // values so float drift is dropped.
                    if (time < 200) {
                        coordinatesX[i] += (distanceX[i] / 200);
                        coordinatesY[i] += (distanceY[i] / 200);
                        degreesArray[i] += (distanceDegrees[i] / 200);
                    } else if (time == 200) {
                        coordinatesX[i] = saveCoordinatesX[i];
                        coordinatesY[i] = saveCoordinatesY[i];
                        degreesArray[i] = saveDegreesArray[i];

                        // The flag and timer are cleared only after the last piece is snapped in
                        // this tick.
                        if (i == coordinatesX.length - 1) {
                            GameView.startAnimation = false;
                            timer.cancel();
                        }
                    }
                }
            }
        }, 500, 5);
    }

    public float[] getDegreesArray() {
        return degreesArray;
    }

    public float[] getCoordinatesX() {
        return coordinatesX;
    }

    public float[] getCoordinatesY() {
        return coordinatesY;
    }

}
