/*
 * Moves a bitmap up and down in a loop. After setStartAnimation, a Timer thread adds 1 to the y
 * value every 20 ms until it has moved 40% of the bitmap's height past the start, then steps back
 * to the start and repeats. getMatrix returns the current translation for drawing.
 * setStopAnimation cancels the timer, and calling it before setStartAnimation fails because timer
 * is still null.
 */
package com.renleria.puzzles.owls;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Timer;
import java.util.TimerTask;

public class TransAnimationReverse {

    private Bitmap bitmap;
    private boolean maxMin = true;
    private float cordX;
    private float cordY;
    private float saveCordY;
    private volatile Matrix matrix;
    private Timer timer;
    private boolean isStartAnimation;

    
    public TransAnimationReverse(float cordX, float cordY, Bitmap bitmap) {
        this.cordX = cordX;
        this.cordY = cordY;
        this.bitmap = bitmap;
        saveCordY = cordY;
        // Before the first tick the matrix is the identity, so it does not yet translate to cordX,
        // cordY.
        matrix = new Matrix();
        isStartAnimation = false;
    }

    public void setStartAnimation(){
        isStartAnimation = true;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (maxMin) {
                    cordY = cordY + 1;
                    // For a bitmap 100 px high, the turn is at saveCordY + 40, so each half trip
                    // takes 40 steps, about 800 ms.
                    if (cordY >= saveCordY + (bitmap.getHeight() * 0.4f)) {
                        maxMin = false;
                    }
                } else {
                    cordY = cordY - 1;
                    if (cordY <= saveCordY) {
                        maxMin = true;
                    }
                }
                // The drawer reads the matrix via getMatrix from another thread, so each step makes
                // a new one and hands it over whole.
                Matrix next = new Matrix();
                next.setTranslate(cordX, cordY);
                matrix = next;
            }
        }, 0, 20);
    }

    public void setStopAnimation(){
        isStartAnimation = false;
        timer.cancel();
        timer = null;
    }

    public boolean isStartAnimation() {
        return isStartAnimation;
    }


    public Matrix getMatrix() {
        return matrix;
    }
}
