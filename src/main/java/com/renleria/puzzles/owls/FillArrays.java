/*
 * Builds the board geometry from the constructor values: bitmap draw positions per column and row,
 * cell boundaries for hit-testing, per-cell centre offsets, a row-major index grid, table names
 * and three button positions. Each getter allocates a fresh array, so calls can repeat in any
 * order without sharing state. The X and Y versions use the same formulas with shiftX or shiftY.
 * Centre offsets depend only on whether a cell is in the first, last or an inner column or row.
 */
package com.renleria.puzzles.owls;

import org.jetbrains.annotations.Contract;

public class FillArrays {

    private int puzzleSize;

    private float shiftX;
    private float shiftY;

    private float pixels;
    private float smallRatio;
    private float halfRatio;

    private float wight;
    private float h70;

    public FillArrays(float shiftX, float shiftY, float pixels, float smallRatio, float halfRatio, int puzzleSize, float wight, float h70) {

        this.shiftX = shiftX;
        this.shiftY = shiftY;
        this.pixels = pixels;
        this.smallRatio = smallRatio;
        this.halfRatio = halfRatio;

        this.puzzleSize = puzzleSize;

        this.wight = wight;
        this.h70 = h70;
    }

    public float[] getTopX() {
        // With pixels 200, smallRatio 0.1 and shiftX 40, a size of 4 gives 30, 150 (edge step
        // 120), 290 (inner step 140) and 410.
        float[] topX = new float[puzzleSize];
        // Piece bitmaps sit smallRatio*pixels/2 up-left of the cell origin.
        topX[0] = shiftX - (smallRatio * pixels) / 2;

        for (int index = 1; index < topX.length; index++) {
            // The second and last steps subtract 3*smallRatio*pixels and inner steps
            // 2*smallRatio*pixels, so the edge spacing differs from the middle.
            if (index == 1 || index == topX.length - 1)
                topX[index] = topX[index - 1] + pixels - 3 * smallRatio * pixels - smallRatio * pixels;
            else
                topX[index] = topX[index - 1] + pixels - smallRatio * 2 * pixels - smallRatio * pixels;
        }

        return topX;
    }

    public float[] getTopY() {
        // Uses the same stepping as getTopX, applied to rows from shiftY.
        float[] topY = new float[puzzleSize];
        topY[0] = shiftY - (smallRatio * pixels) / 2;

        for (int index = 1; index < topY.length; index++) {
            if (index == 1 || index == topY.length - 1)
                topY[index] = topY[index - 1] + pixels - 3 * smallRatio * pixels - smallRatio * pixels;
            else
                topY[index] = topY[index - 1] + pixels - smallRatio * 2 * pixels - smallRatio * pixels;
        }

        return topY;
    }

    public float[] getTopXSearch() {
        // This has size+1 entries, the boundaries of size cells spaced halfRatio*pixels apart.
        float[] topXSearch = new float[puzzleSize + 1];
        topXSearch[0] = shiftX;

        for (int i = 1; i < topXSearch.length; i++)
            topXSearch[i] = topXSearch[i - 1] + halfRatio * pixels;

        return topXSearch;
    }

    public float[] getTopYSearch() {
        float[] topYSearch = new float[puzzleSize + 1];
        topYSearch[0] = shiftY;
        for (int i = 1; i < topYSearch.length; i++)
            topYSearch[i] = topYSearch[i - 1] + halfRatio * pixels;

        return topYSearch;
    }

    public float[] getCenterX() {

        // One offset per cell, stored row-major and measured within the piece's own bitmap; only
        // the column x decides the value.
        float[] centerX = new float[puzzleSize * puzzleSize];

        int k = 0;
        for (int y = 0; y < puzzleSize; y++) {
            for (int x = 0; x < puzzleSize; x++) {

                float calCenterX;

                if (x == 0)
                    calCenterX = (pixels * halfRatio) / 2 + (smallRatio * pixels) / 2;
                else if (x == puzzleSize - 1)
                    calCenterX = pixels - (pixels * halfRatio) / 2 - (smallRatio * pixels) / 2;
                else
                    calCenterX = pixels / 2;

                centerX[k] = calCenterX;
                k++;
            }
        }

        return centerX;
    }

    public float[] getCenterY() {
        // Same as getCenterX but keyed on the row y, so every cell in a row shares a value.
        float[] centerY = new float[puzzleSize * puzzleSize];

        int k = 0;

        for (int y = 0; y < puzzleSize; y++) {
            for (int x = 0; x < puzzleSize; x++) {

                float calCenterY;

                if (y == 0)
                    calCenterY = (pixels * halfRatio) / 2 + (smallRatio * pixels) / 2;
                else if (y == puzzleSize - 1)
                    calCenterY = pixels - (pixels * halfRatio) / 2 - (smallRatio * pixels) / 2;
                else
                    calCenterY = pixels / 2;

                centerY[k] = calCenterY;
                k++;
            }
        }

        return centerY;
    }

    public int[][] getBitmapIndex() {

        // result[y][x] equals y*size + x, the numbering that AnimationStartPuzzle decodes with %
        // and /.
        int[][] result = new int[puzzleSize][puzzleSize];

        int cont = 0;

        for (int y = 0; y < puzzleSize; y++)
            for (int x = 0; x < puzzleSize; x++) {

                result[y][x] = cont;
                cont++;
            }

        return result;
    }

    @Contract(pure = true)
    public static String[][] getTABLE_NAMES() {
        // Six sizes (3 to 8) with 99 names each; i 1 and j 5 give "table4on4a5".
        String[][] TABLE_NAMES = new String[6][99];
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 99; j++) {
                TABLE_NAMES[i][j] = "table" + (i + 3) + "on" + (i + 3) + "a" + j;
            }
        return TABLE_NAMES;
    }

    public float[] getSettingX() {

        float[] settingX = new float[3];
        // Buttons step left by a seventh of the width from wight*6/7, so wight 1050 puts them at x
        // 900, 750 and 600.
        settingX[0] = wight - (wight / 7.f);

        for (int i = 1; i < settingX.length; i++)
            settingX[i] = settingX[i - 1] - (wight / 7.f);

        return settingX;
    }

    public float[] getSettingY() {
        float[] settingY = new float[3];

        // All three buttons share the single row h70.
        for (int i = 0; i < settingY.length; i++)
            settingY[i] = h70;

        return settingY;
    }

}
