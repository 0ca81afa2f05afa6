/*
 * Scatters pieces at random spots above and below the board. getCoordinatesX fills both arrays in
 * one pass, so it must run before getCoordinatesY, which otherwise returns null. Even indices get
 * y in [0, shiftY - pixels), above the board. Odd indices get y from height - shiftY up to height
 * - pixels.
 */
package com.renleria.puzzles.owls;

public class FillCoordinatesXAndY {

    private float wight;
    private float height;
    private float pixels;
    private float shiftY;
    private float[] coordinatesY;

    public FillCoordinatesXAndY(float wight, float height, float pixels, float shiftY) {
        this.wight = wight;
        this.height = height;
        this.pixels = pixels;
        this.shiftY = shiftY;
    }

    public float[] getCoordinatesX() {

        float[] coordinatesX = new float[Menu.puzzleSize * Menu.puzzleSize];
        coordinatesY = new float[Menu.puzzleSize * Menu.puzzleSize];

        // The loop starts at 1, so index 0 keeps x and y of 0.
        for (int i = 1; i < coordinatesX.length; i++) {

            coordinatesX[i] = (float) (Math.random() * (wight - pixels));

            if (i % 2 == 0)
                coordinatesY[i] = (float) (Math.random() * ((shiftY) - pixels));
            else if (i % 2 == 1) {
                coordinatesY[i] = (float) (Math.random() * ((shiftY) - pixels) + (height - shiftY));
            }

        }
        return coordinatesX;
    }

    public float[] getCoordinatesY() {
        return coordinatesY;
    }
}
