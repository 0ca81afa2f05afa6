/*
 * Lets the user pick a square part of a photo. setBitmapFile scales the photo so its shorter side
 * fills a square canvas of the _240sdp size, and touch drags slide it within bounds that keep the
 * square covered. setCutBitmap renders the visible square into a new bitmap, which the caller can
 * pass back through drawCutBitmap for display. Animated arrow and finger hints guide each stage,
 * and onDraw picks what to draw from whether bitmapFile and cutBitmap are set.
 */
package com.renleria.puzzles.owls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SelectPhotoView extends View {


    // Картинки для рисования: исходная фотография и вырезанная
    private Bitmap bitmapFile;
    private Bitmap cutBitmap;

    //Переменные для создания, уменьшения до нужного, стрелок и пальца
    private Bitmap arrowBitmap;
    private Bitmap arrowsBitmap;
    private Bitmap fingerBitmap;

    private Paint paintBitmapFile;
    private Matrix matrix;


    /**
     * Scaled photo size, at least canvasSize on both axes, used as the drag limits.
     */
    private float newWight;
    private float newHeight;
    private float canvasSize;
    private int halfCanvasSize;

    /**
     * Photo offset in view pixels, kept between canvasSize minus the scaled size and 0 on each
     * axis.
     */
    private float dx = 0;
    private float dy = 0;


    /**
     * Last touch point, so each move adds only the distance since the previous event.
     */
    private float historicalX;
    private float historicalY;
    private int arrowSize;
    private int fingerSize;
    private TransAnimationReverse transLeftArrow;
    private TransAnimationReverse transRightArrow;
    private TransAnimationReverse transFinger;
    /**
     * True from loading a photo until the first finger lift; it makes onDraw show the drag hint
     * instead of the right arrow.
     */
    private boolean fingerBool = false;

    public SelectPhotoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        canvasSize = context.getResources().getDimension(R.dimen._240sdp);

        // For example, a canvasSize of 600 gives a half of 300, arrows of 200 and a finger of 150
        // pixels.
        halfCanvasSize = (int)canvasSize/2;
        arrowSize = (int)canvasSize/3;
        fingerSize = (int)canvasSize/4;

        // Инициализаци картинок. Стрелок и пальца
        //------------------------------------
        arrowBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow), arrowSize, arrowSize, true);
        arrowsBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.arrows), arrowSize, arrowSize, true);
        fingerBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.finger), fingerSize, fingerSize, true);

        paintBitmapFile = new Paint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();

        matrix.setTranslate(dx, dy);
        historicalX = 0;
        historicalY = 0;

        // The left arrow hint runs from creation, since no photo is loaded yet.
        transLeftArrow = new TransAnimationReverse(halfCanvasSize/2f-arrowBitmap.getWidth()/2f, arrowSize, arrowBitmap);
        if (!transLeftArrow.isStartAnimation()) {
            transLeftArrow.setStartAnimation();
        }
        transRightArrow = new TransAnimationReverse(canvasSize - fingerSize - arrowBitmap.getWidth()/2f, arrowSize, arrowBitmap);
        transFinger = new TransAnimationReverse(halfCanvasSize-fingerBitmap.getWidth(), halfCanvasSize, fingerBitmap);
        //------------------------------------
    }

    // Настройка фотографии для резки - проверка картинки на
    // вертикальность или горизонтальность и настройка нужного увеличения для заполнения
    // по размеру поля, остановка анимации стрелок и запуск анимации пальца передвигающего
    // эту самую картинку
    // -----------------------------------------------------------------------------------
    public void setBitmapFile(Bitmap b) {

        // Clears an earlier cut, which onDraw would otherwise paint over the new photo.
        cutBitmap = null;

        // Т.к у нас есть возможность загрузить новые картинки для резки, и чтобы поле для резки
        // было чистым мы обнуляем переменные смещения по осям и начальную позицию в нуль,а также
        // перемещение файла для резки(ЕСЛИ ДАННЫЕ 3 СТРОЧКИ НЕ УДАЛЯТЬ ТО ПРОЦЕСС БУДЕТ ПРОДОЛЖАТЬСЯ
        // С КООРДИНАТ ПРЕДЫДУЩЕГО ФАЙЛА)
        dx = 0;
        dy = 0;
        matrix.setTranslate(dx, dy);

        float bitmapFileWight = b.getWidth();
        float bitmapFileHeight = b.getHeight();

        // Если поданая фотография вертикальная, тогда ширину делаем равной полю, а высоту расчитываем по пропорции
        float k;
        // For example, with canvasSize 600 a 1000x1500 photo gives k 1.5, width 600 and height
        // 900; a square photo takes the else branch and becomes 600x600.
        if (bitmapFileHeight > bitmapFileWight){
            k = bitmapFileHeight/bitmapFileWight;
            newWight = canvasSize;
            newHeight = canvasSize * k;

        // В ином случае - высоту делаем равной полю, а ширину расчитываем по пропорции
        } else {
            k = bitmapFileWight/bitmapFileHeight;
            newWight = canvasSize * k;
            newHeight = canvasSize;
        }

        bitmapFile = Bitmap.createScaledBitmap(b, (int)newWight, (int)newHeight, true);

        // Switches hints: the left arrow stops, and the finger drag hint and the right arrow start
        // if they are not already running.
        if (transLeftArrow.isStartAnimation()) {
            transLeftArrow.setStopAnimation();
        }
        if (!transFinger.isStartAnimation()) {
            transFinger.setStartAnimation();
        }
        fingerBool = true;
        if (!transRightArrow.isStartAnimation()) {
            transRightArrow.setStartAnimation();
        }

    }
    // -----------------------------------------------------------------------------------

    public Bitmap setCutBitmap() {
        // Needs bitmapFile, so it must run after setBitmapFile and before drawCutBitmap clears it.
        Path clipPath = new Path();
        clipPath.addRect(0, 0, canvasSize, canvasSize, Path.Direction.CCW);

        Bitmap output = Bitmap.createBitmap((int)canvasSize, (int)canvasSize, Bitmap.Config.ARGB_8888);
        Canvas canvasOut = new Canvas(output);
        canvasOut.clipPath(clipPath);

        // Drawing at the view's current dx and dy gives exactly the pixels the user sees in the
        // square, in a bitmap canvasSize pixels on each side.
        canvasOut.drawBitmap(bitmapFile, dx, dy, paintBitmapFile);
        return output;
    }

    public void drawCutBitmap(Bitmap b) {
        cutBitmap = b;
        // Dropping the photo switches onDraw to showing only the cut.
        bitmapFile = null;
        if (transRightArrow.isStartAnimation()) {
            transRightArrow.setStopAnimation();
        }
    }
    /**
     * Unlike drawCutBitmap, this keeps bitmapFile and the right arrow animation as they are.
     */
    public void drawCutBitmapAfterCutImages(Bitmap b) {
        cutBitmap = b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                historicalX = x;
                historicalY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (fingerBool) {
                    fingerBool = false;
                    if (transFinger.isStartAnimation()) {
                        transFinger.setStopAnimation();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the delta, then clamps; for example, newHeight 900 and canvasSize 600
                // keep dy within -300 to 0, so the photo never leaves a gap.
                dx += (x-historicalX);
                dy += (y-historicalY);
                historicalX = x;
                historicalY = y;
                dx = Math.max(canvasSize - newWight, Math.min(dx, 0));
                dy = Math.max(canvasSize - newHeight, Math.min(dy, 0));
                matrix.setTranslate(dx, dy);
                break;
        }
        // Returning true for every event keeps the gesture's move and up events coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(0);
        // Only the left arrow shows before any photo is loaded.
        if ((bitmapFile == null) && (cutBitmap == null)) {
            canvas.drawBitmap(arrowBitmap, transLeftArrow.getMatrix(), paintBitmapFile);
        }
        if (bitmapFile != null) {
            canvas.drawBitmap(bitmapFile, matrix, paintBitmapFile);
            if (!fingerBool) {
                canvas.drawBitmap(arrowBitmap, transRightArrow.getMatrix(), paintBitmapFile);
            } else {
                canvas.drawBitmap(arrowsBitmap, halfCanvasSize - arrowsBitmap.getWidth() / 2f, halfCanvasSize - arrowsBitmap.getHeight() / 2f, paintBitmapFile);
                canvas.drawBitmap(fingerBitmap, transFinger.getMatrix(), paintBitmapFile);
            }
        }
        if (cutBitmap != null) {
            // Drawn last at the origin, so it covers the photo when both are set.
            canvas.drawBitmap(cutBitmap, 0, 0, paintBitmapFile);
        }
        // Requests another frame each time, which keeps the hint animations moving.
        invalidate();
    }
}
