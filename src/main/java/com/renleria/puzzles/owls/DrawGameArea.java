/*
 * Computes the board's cell size and top offset from the screen size, and builds the paints and
 * rectangles for the board frame. The constructor runs calculationPuzzle once, so pixels and
 * shiftY are fixed for the given puzzleSize. Only sizes 3 to 8 set them; any other size leaves
 * both at 0. The white and black rectangles are the same square, inset w40 at each side. The black
 * stroke width comes from setStroke and is 0 unless that is called before getPaintBlack.
 */
package com.renleria.puzzles.owls;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class DrawGameArea {

    private int puzzleSize;
    private int stroke;

    private float w40;
    private float wight;
    private float height;

    private float pixels;
    private float shiftY;
    private float halfRatio, largeRatio;

    public DrawGameArea(float wight, float height, float w40, float halfRatio, float largeRatio, int puzzleSize) {
        this.wight = wight;
        this.height = height;
        this.w40 = w40;
        this.halfRatio = halfRatio;
        this.largeRatio = largeRatio;
        this.puzzleSize = puzzleSize;
        calculationPuzzle();
    }

    public Paint getPaintWhite() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        return paint;
    }

    public RectF getRectFWhite() {
        // Height equals width (wight - 2*w40), so with shiftY 400, wight 1080 and w40 40 the rect
        // spans y 400 to 1400.
        return new RectF(w40, shiftY, wight - w40, (shiftY + wight - 2 * w40));
    }

    public Paint getPaintBlack() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Alpha 8 out of 255 makes this black stroke almost transparent.
        paint.setColor(Color.argb(8, 0, 0, 0));
        return paint;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public RectF getRectFBlack() {
        return new RectF(w40, shiftY, wight - w40, (shiftY + wight - 2 * w40));
    }

    public float getPixels() {
        return pixels;
    }

    public float getShiftY() {
        return shiftY;
    }

    private void calculationPuzzle() {
        // Each case subtracts size/2 times halfRatio*pixels from half the height, which centres
        // the column of cells vertically, and then subtracts a further 0.083*pixels.
        switch (puzzleSize) {
            case 3:
                // Example: wight 1080, w40 40, size 4, largeRatio 1 gives pixels 250.
                pixels = (wight - w40 * 2) / puzzleSize * largeRatio;
                shiftY = (height / 2 - 1.5f * (halfRatio * pixels) - (pixels * 0.166f) / 2);
                break;
            case 4:
                pixels = (wight - w40 * 2) / puzzleSize * largeRatio;
                // With height 1920, halfRatio 1 and pixels 250 this gives 960 - 500 - 20.75 =
                // 439.25.
                shiftY = (height / 2 - 2 * (halfRatio * pixels) - (pixels * 0.166f) / 2);
                break;
            case 5:
                pixels = (wight - w40 * 2) / puzzleSize * largeRatio;
                shiftY = (height / 2 - 2.5f * (halfRatio * pixels) - (pixels * 0.166f) / 2);
                break;
            case 6:
                pixels = (wight - w40 * 2) / puzzleSize * largeRatio;
                shiftY = (height / 2 - 3.f * (halfRatio * pixels) - (pixels * 0.166f) / 2);
                break;
            case 7:
                pixels = (wight - w40 * 2) / puzzleSize * largeRatio;
                shiftY = (height / 2 - 3.5f * (halfRatio * pixels) - (pixels * 0.166f) / 2);
                break;
            case 8:
                pixels = (wight - w40 * 2) / puzzleSize * largeRatio;
                shiftY = (height / 2 - 4.f * (halfRatio * pixels) - (pixels * 0.166f) / 2);
                break;
        }
    }
}
