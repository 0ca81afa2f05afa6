package com.renleria.puzzles.owls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Puzzle board view. It keeps its piece state in static arrays on Start, so a rebuilt view carries
 * on the same game. The arrays centerXWork, centerYWork, coordinatesX, coordinatesY, degreesArray
 * and consistencyArray run parallel to bitmapsArray and must always be reordered together.
 */
public class GameView extends View
{
    //кол-во пазлов (получаем с класса Menu)
    private final int PUZZLE_SIZE = Menu.puzzleSize;
    
    //контекст
    private Context context;

    private Paint paint;

    //нужно для нажатия и движения элемента поля
    private float historicalX = 0.0f;
    private float historicalY = 0.0f;

    //кисть для рисования таймера
    private Paint paintTimer;

    //размеры экрана
    private float wight;
    private float height;

    //for draw game area
    private DrawGameArea drawGameArea;
    private float pixels;

    //координаты X, Y левой верхней точки игрового поля
    private float shiftX;
    private float shiftY;

    //масив содержит координаты левых верхних углов квадратиков игрового поля по оси X
    private final float[] TOP_X;
    //масив содержит координаты левых верхних углов квадратиков игрового поля по оси Y
    private final float[] TOP_Y;
    //массивы для поиска фрагмиента квадратиков по координатам
    private final float[] TOP_X_SEARCH;
    private final float[] TOP_Y_SEARCH;

    private final int[][] BITMAP_INDEX;

    private Bitmap[] bitmapsArray; //масив хранит битмапы которые рисуем в игровом поле
    private float degrees; // угол вращения битмапов при касании

    //массивы центров битмапов
    private final float[] CENTER_X;
    private final float[] CENTER_Y;

    private int index; //в какой квадрат тапнул пользователь (берем из масива TOP_X и TOP_Y)
    private int indexInBitmapArrayList;
    private int indexTopX;
    private int indexTopY;


    private final float halfRatio = 0.5f;   //1/2 от пазла (пазл -  метки где можно устанавливать другие)
    private final float smallRatio = 0.166f;  //1/6 от пазла (пазл)
    private final float largeRatio = 1.666f;  //1.666 от пазла (пазл)

    //координаты для фонового битмапа
    private float w40;
    private float h70;

    public static FillArrays fillArrays;

    //фоновые битмапы
    public static Bitmap backgroundBitmap = Menu.backgroundForGameView[Menu.numberBackground];
    public static Bitmap backgroundLittleBitmap;

    private boolean zeroOrOne;

    private boolean timerRotate;

    //нажали ли на установки
    private boolean touchSetting;

    //для анимации
    //для смена ответа при тапе на экран (хинт)
    private boolean drawAnswerBitmap;

    //в этой переменной вгоняем ответ
    private Bitmap answerBitmap;

    //для матриц вращения
    private Matrix matrix;

    //для остановки рисования при вращении или после победы
    private boolean stopRotate;

    //для анимации победы
    private Matrix matrixWin = new Matrix();

    //выигрыш
    public static boolean win;

    private float winX;
    private float winY;
    private float textWight1;
    private float textWight2;

    private String stringDrawRecord = "00:00:00";

    //кисть для надписи поздравляем
    private Paint paintWinText;

    //если рекорд точно не побит
    private boolean newRecord;

    private float textWight3;

    //кисть для вывода надписи новый рекорд
    private Paint paintNewRecord;

    //анимация в начале игры
    public static volatile boolean startAnimation;

    //для скалирования игрового поля
    private ScaleGestureDetector scaleDetector;

    //таймер для запуска анимации вращения при касании на битмап игрового поля
    private Timer timer;

    //картинка установки
    private final float[] SETTING_X_ARRAY;
    private final float[] SETTING_Y_ARRAY;
    //индекс нажатой установки
    private static int indexInSettingArray;

    //для анимации при выигрыше
    private boolean startScaleAnimation;
    private float dx = 1.0f;
    private float dy = 1.0f;
    private Matrix scaleMatrix = new Matrix();
    private boolean plus;


    /**
     * Reads screen size, picture and options from Menu and the shuffled state from Start, so both
     * must be filled before this view is built.
     */
    public GameView(Context context)
    {
        super(context);

        this.context = context;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //объявляем и инициализируем для запуска таймера
        timer = new Timer();
        //вращается или нет?
        timerRotate = true;

        //для показа ответа (подсказка) false(не используем)
        drawAnswerBitmap = false;

        matrix = new Matrix();

        //рисуем или нет?
        stopRotate = false;

        //получаем размеры экрана
        wight = Menu.wight;
        height = Menu.height;

        // Layout units: one fortieth of the width and one seventieth of the height. On a 1080 px
        // wide screen w40 is 27.
        w40 = wight / 40;
        h70 = height / 70;

        //создаем копию класса DrawGameArea и передаем переменные
        drawGameArea = new DrawGameArea(wight, height, w40, halfRatio, largeRatio, PUZZLE_SIZE);

        //получаем размер квадратика
        pixels = drawGameArea.getPixels() * 1.195f;

        //получаем стартовые координаты по оси X и Y
        shiftX = w40;
        shiftY = drawGameArea.getShiftY();

        //определяем масив с значениями  для битмапов распределяющих картинки в определенном порядке
        fillArrays = new FillArrays(shiftX, shiftY, pixels, smallRatio, halfRatio, PUZZLE_SIZE, wight, h70);

        //получаем от класса FillArrays уже заполненные масивы
        TOP_X = fillArrays.getTopX();
        TOP_Y = fillArrays.getTopY();
        TOP_X_SEARCH = fillArrays.getTopXSearch();
        TOP_Y_SEARCH = fillArrays.getTopYSearch();
        //получаем готовое двумерный масив с индексами для битмапов
        BITMAP_INDEX = fillArrays.getBitmapIndex();

        //перепроверяем все ли ок при пересоздании класса или если начали другую игру или не перемешалось
        bitmapsArray = new Bitmap[Start.bitmapArrayList.size()];
        // Draw position i shows the piece whose original index is consistencyArray[i]. The loop
        // runs over consistencyArray but the array is sized from bitmapArrayList, so both must
        // have the same length.
        for (int i = 0; i < Start.consistencyArray.length; i++) {
            bitmapsArray[i] = Start.bitmapArrayList.get(Start.consistencyArray[i]);
        }

        //получаем координаты центров битмапов по X и Y
        CENTER_X = fillArrays.getCenterX();
        CENTER_Y = fillArrays.getCenterY();

        // Must run after CENTER_X and CENTER_Y are set, because it copies them into Start.
        notFirstEnter(); //проверка первый раз вошли или нет

        //для скалирования
        scaleDetector = new ScaleGestureDetector(context, new ScaleDetector());

        //получаем масив с х и y для установок
        SETTING_X_ARRAY = fillArrays.getSettingX();
        SETTING_Y_ARRAY = fillArrays.getSettingY();
        // This field is static and outlives the view, so it is reset here to "no setting pressed".
        indexInSettingArray = -1;


        //получаем битмап с картинкой которую нужно собрать
        if (!Menu.createMyPhoto) {
            //получаем изображение из масива ID с учетом текущей для игры картинки из масива
            answerBitmap = BitmapFactory.decodeResource(getResources(), Menu.PICTURE_ARRAY[Menu.picture]);
            //скалируем изображение по нужному размеру (ровно poleSize*poleSize)
            answerBitmap = Bitmap.createScaledBitmap(answerBitmap, (int) (wight - (w40 * 2)), (int) (wight - (w40 * 2)), true);
        } else {
            //берем собственное фото пользователя
            answerBitmap = Menu.bitmapsMyPhotoArray[0];
            //скалируем изображение по нужному размеру (ровно poleSize*poleSize)
            answerBitmap = Bitmap.createScaledBitmap(answerBitmap, (int) (wight - (w40 * 2)), (int) (wight - (w40 * 2)), true);

        }

        //вырезаем фоновое изображение под размер игрового поля (скалировать не нужно)
        backgroundLittleBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, (int) (wight - (w40 * 2)), (int) (wight - (w40 * 2)));

        //если таймер включен, инициализируем краску для таймера
        if (Menu.timerOnOrOff) {
            //создаем метод который инициализирует краску для таймера
            paintForTimer();
        }

        // Cleared before the optional start animation sets it. While it is true, all touches on
        // pieces are ignored.
        startAnimation = false;

        //для определения начала выиграша и анимации победы
        win = false;

        //если пользователю нужна анимация в начале игры
        if (Menu.onOrOffStartAnimation) {
            //создаем метод и передаем объект активити в котором работаем
            startAnimationStart(context);
        }

        //инициализируем краску для вывода текста ПОЗДРАВЛЯЕМ
        paintForWinText();

        //инициализируем краску для вывода текста НОВЫЙ РЕКОРД
        paintForNewRecord();
        newRecord = false; //изначально (не побили рекорд пока)

        touchSetting = false;
    }

    //проверяем первый раз вошли в приложение или нет
    //если первый раз, то заполняем массив координаты пазлов и center(центрами) начальными значениями
    //иначе берем центры в порядке перемешивания из основного класса Start
    private void notFirstEnter()
    {
        FillCoordinatesXAndY fillCoordinatesXAndY = new FillCoordinatesXAndY(wight, height, pixels, shiftY);
        // On the first game the work arrays become the very CENTER_X and CENTER_Y array objects,
        // so later shifts of the work arrays also reorder those. Later views instead fill the
        // existing work arrays in the current shuffled order.
        if (Start.firstOrSecondGame)
        {
            //расставляем центры по X в порядке перемешивания
            for (int i = 0; i < Start.consistencyArray.length; i++) {
                Start.centerXWork[i] = CENTER_X[Start.consistencyArray[i]];
            }
            //расставляем центры по Y в порядке перемешивания
            for (int i = 0; i < Start.consistencyArray.length; i++) {
                Start.centerYWork[i] = CENTER_Y[Start.consistencyArray[i]];
            }
        }
        else //если в первый раз запустили игру
        {
            Start.centerXWork = CENTER_X;
            Start.centerYWork = CENTER_Y;
            Start.coordinatesX = fillCoordinatesXAndY.getCoordinatesX();
            Start.coordinatesY = fillCoordinatesXAndY.getCoordinatesY();
            Start.firstOrSecondGame = true;
        }
    }

    //вызывается при старте игры если таймер включен в Menu
    //в классе GameView инициализируем краску для таймера
    private void paintForTimer()
    {
        //объявляем кисть для отрисовки текста таймера
        paintTimer = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTimer.setStyle(Paint.Style.FILL);
        paintTimer.setColor(context.getResources().getColor(R.color.color_timer));
        //устанавливаем шрифт
        paintTimer.setTypeface(Menu.typefaceMain);
        //устанавливаем размер текста таймера
        paintTimer.setTextSize(w40 * 3);
    }

    //будет появляться где должны стоять битамппы
    private void startAnimationStart(final Context context)
    {
        //говорим что анимация в процессе
        startAnimation = true;

        AnimationStartPuzzle animationStartPuzzle = new AnimationStartPuzzle(Start.coordinatesX, Start.coordinatesY,
                TOP_X, TOP_Y, Start.consistencyArray, Start.degreesArray);
        if (Menu.rotateOnOrOff) { //если пользователь поставил вращение
            // Rotation angles are replaced only when rotation is enabled, otherwise the existing
            // ones are kept. Positions are always replaced.
            Start.degreesArray = animationStartPuzzle.getDegreesArray();
        }
        Start.coordinatesX = animationStartPuzzle.getCoordinatesX();
        Start.coordinatesY = animationStartPuzzle.getCoordinatesY();


        //если нужно показать диалог вращения
        if (Start.displayDialogRotate && Menu.rotateOnOrOff)
        {
            //объявляем таймер, для вызова диалогового окна с выбором включить-выключить вращение
            Timer timerDialogRotate = new Timer();
            // The rotation dialog opens once, 2 s after the start animation begins, and the
            // one-shot timer then cancels itself.
            timerDialogRotate.schedule(new TimerTask()
            {
                @Override
                public void run() {
                    //вызываем диалоговое окно вращения
                    context.startActivity(new Intent(context, DialogRotate.class));
                    timerDialogRotate.cancel();
                }
            }, 2000);
        }
    }

    //для вывода поздравляю при выигрыше
    private void paintForWinText()
    {
        paintWinText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWinText.setStyle(Paint.Style.FILL);
        paintWinText.setColor(context.getResources().getColor(R.color.color_win1)); //цвет текста
        paintWinText.setTextSize(wight / 8); //размер текста
        paintWinText.setTypeface(Menu.typefaceMain); //шрифт

        //получаем ширину текста в пикселях
        textWight1 = paintWinText.measureText(context.getString(R.string.win_congratulations));
    }

    private void paintForNewRecord()
    {
        paintNewRecord = new Paint(Paint.ANTI_ALIAS_FLAG);

        paintNewRecord.setStyle(Paint.Style.FILL); //сплошная заливка
        paintNewRecord.setTextSize(w40 * 3); //размер букв
        //устанавливаем шрифт
        paintNewRecord.setTypeface(Menu.typefaceMain);

        textWight2 = paintNewRecord.measureText(context.getString(R.string.win_new_record));
        //для таймера
        textWight3 = paintNewRecord.measureText("000000");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        //делим размер экрана на 2 и получаем координаты посередине экрана
        float middleX = wight / 2;
        float middleY = height / 2;
        //переводим координаты касания с учетом масштаба игрового поля
        float x = middleX + ((event.getX() - middleX) / Start.scaleXY);
        float y = middleY + ((event.getY() - middleY) / Start.scaleXY);

        //для установок
        float xNotScale = event.getX();
        // Setting buttons are drawn outside the scaled canvas, so they are hit-tested with raw
        // coordinates.
        float yNotScale = event.getY();

        // Every event goes to the pinch detector first, so a pinch can also move a selected piece.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                //получаем координаты старта движения
                historicalX = x;
                historicalY = y;

                //если не крутится и анимация отыграла ищем куда тапнул пользователь
                if (!stopRotate && !startAnimation) {
                    searchTouchDown(x, y, xNotScale, yNotScale);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                //если выбран пазл, он не вращается, анимация окончена и не нажата установка
                if (index != -1 && !stopRotate && !startAnimation && !touchSetting) { //двигаем картинку
                    moveBitmap(x, y);
                }
                break;

            case MotionEvent.ACTION_UP:
                //если выбран пазл и не запущена анимация
                if (index != -1 && !startAnimation && !touchSetting) {
                    searchPositionInTopXAndTopY();
                }
                else if (indexInSettingArray != -1 && !startAnimation && touchSetting) {
                    clickSetting();
                    touchSetting = false;
                    indexInSettingArray = -1;
                }
                break;

        }
        return true;
    }

    private void searchTouchDown(float x, float y, float xNotScale, float yNotScale)
    {
        // Setting buttons take priority: when one is hit, the pieces under it are not searched.
        searchSetting(xNotScale, yNotScale);

        if (!touchSetting) {
            searchPuzzle(x, y);
        }
    }

    //проверяем нажатие на установки
    private void searchSetting(float x, float y)
    {
        //циклом перебираем массивы координат где расположена установка по оси x и ось y
        for (int i = 0; i < SETTING_X_ARRAY.length; i++)
        {
            //проверяем попало ли касание в картинку установки
            if (x > SETTING_X_ARRAY[i] && x < SETTING_X_ARRAY[i] + (wight / 7)
                    && y > SETTING_Y_ARRAY[i] && y < SETTING_Y_ARRAY[i] + (wight / 7)) {

                indexInSettingArray = i;
                touchSetting = true;
                break;
            }
        }
    }

    //поиск нажатия на пазл
    private void searchPuzzle(float x, float y)
    {
        //получаем радиус битмапа и делим на 1.691 иначе тач не ловится
        float width = (((float) bitmapsArray[0].getWidth()) / 2) / 1.691f;

        //циклом перебираем массив и находим по координатам куда нажал пользователь
        //от последнего к первому
        for (int q = bitmapsArray.length - 1; q >= 0; q--)
        {
            if (x > Start.coordinatesX[q] + Start.centerXWork[q] - width && x < Start.coordinatesX[q] + Start.centerXWork[q] + width
                    && y > Start.coordinatesY[q] + Start.centerYWork[q] - width && y < Start.coordinatesY[q] + Start.centerYWork[q] + width)
            {
                //находим индекс нажатого битмапа
                index = q;

                //и находим его в bitmapArrayList и помним его индекс чтобы проверять не занят ли он
                for (int j = 0; j < Start.bitmapArrayList.size(); j++) {
                    // The position in bitmapArrayList is the piece's fixed identity, used by
                    // zeroOrOneArray and BITMAP_INDEX, while positions in bitmapsArray change with
                    // every shift.
                    if (bitmapsArray[index].equals(Start.bitmapArrayList.get(j))) {
                        indexInBitmapArrayList = j;

                        //проверяем не стоит ли пазл уже на своем месте
                        if (Start.zeroOrOneArray[indexInBitmapArrayList] == 1) {
                            // A placed piece cannot move. The return also skips the shift, so it
                            // stays first in draw order.
                            zeroOrOne = true; //нельзя двигать, пазл уже на месте
                            return;
                        } else {
                            zeroOrOne = false; //можно двигать

                            //короткое касание (до 0.2 секунды) вращает пазл
                            timerRotate = false;

                            //запускаем таймер
                            timer.schedule(new TimerTask()
                            {
                                @Override
                                public void run() {
                                    timerRotate = true;
                                }
                            }, 200);
                        }
                        break;
                    }
                }

                //и переносим найденное изображение
                circleShiftOnLast();
                break;

            } else {
                index = -1;
            }
        }
    }

    //вращаем массив чтобы нажатый bitmap находился в конце
    private void circleShiftOnLast()
    {
        // All seven parallel arrays must shift by the same index, or pieces lose their positions,
        // angles or centres.
        shiftBitmapOnLast(bitmapsArray);
        shiftIntOnLast(Start.consistencyArray);
        shiftFloatOnLast(Start.coordinatesX);
        shiftFloatOnLast(Start.coordinatesY);
        shiftFloatOnLast(Start.degreesArray);
        shiftFloatOnLast(Start.centerXWork);
        shiftFloatOnLast(Start.centerYWork);
    }

    //сдвигает масив на один индекс влево, с index до последнего
    public void shiftBitmapOnLast(Bitmap[] bitmaps)
    {
        Bitmap temp = bitmaps[index];
        // Example with index 1: [A, B, C, D] becomes [A, C, D, B].
        System.arraycopy(bitmaps, index + 1, bitmaps, index, bitmaps.length - index - 1);
        bitmaps[bitmaps.length - 1] = temp;
    }

    //сдвигает масив на один индекс влево, с index до последнего
    public void shiftIntOnLast(int[] arrayInt)
    {
        int temp = arrayInt[index];
        System.arraycopy(arrayInt, index + 1, arrayInt, index, arrayInt.length - index - 1);
        arrayInt[arrayInt.length - 1] = temp;
    }

    //сдвигает масив на один индекс влево, с index до последнего
    public void shiftFloatOnLast(float[] arrayFloat)
    {
        float temp = arrayFloat[index];
        System.arraycopy(arrayFloat, index + 1, arrayFloat, index, arrayFloat.length - index - 1);
        arrayFloat[arrayFloat.length - 1] = temp;
    }

    //меняем массив с координатами
    private void moveBitmap(float x, float y)
    {
        //если можем двигать фишку,то передвигаем
        if (!zeroOrOne) {
            //c historicalX (начальной во время клика) ведем расчет
            //передвигаем соответствующий битмап с координатой массив x значений
            Start.coordinatesX[bitmapsArray.length - 1] = Start.coordinatesX[bitmapsArray.length - 1]
                    + (x - historicalX);
            historicalX = x;

            //передвигаем соответствующий битмап с координатой массив y значений
            Start.coordinatesY[bitmapsArray.length - 1] = Start.coordinatesY[bitmapsArray.length - 1]
                    + (y - historicalY);
            historicalY = y;
        }
    }
    
	private void searchPositionInTopXAndTopY()
	{
        //короткое касание вращает пазл, иначе проверяем куда отпустили
        if (!timerRotate && Menu.rotateOnOrOff) {
            startRotate();
        } else {
            startSearch();
        }
	}
	
	private void clickSetting()
	{
        //включен-выключен звук
        if (Menu.soundOnOrOff) {
            Menu.soundPool.play(Menu.clickOne, 1, 1, 1, 0, 1);
        }
		
		switch (indexInSettingArray)
		{
            case 0 :
                context.startActivity(new Intent(context, Setting.class));
                break;
            case 1 :
                context.startActivity(new Intent(context, DialogRestart.class));
                break;
            case 2 :
                drawAnswerBitmap = !drawAnswerBitmap;
                break;
            default :
                break;
		}
	}

    //вращаем картинку, если нужно
    private void startRotate()
    {
        if (Menu.soundOnOrOff) { //если включен звук
            Menu.soundPool.play(Menu.clickTwo, 1, 1, 1, 0, 1);
        }
        //запрещаем повторное нажатие
        timerRotate = true;

        //запрещаем рисовать пока не повернем
        stopRotate = true;

        //получаем начальное значение и закидываем в переданные параметры так мы сможем в этом методе начинать с значения где остановились
        degrees = Start.degreesArray[Start.degreesArray.length - 1];
        final float startDegrees = degrees;

        //объявляем таймер, вызываем его каждые 3 мили секунды и увеличиваем на один градус вращение
        final Timer timerRotate = new Timer();
        timerRotate.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                degrees = degrees + 1.0f;

                //если достигли 360 градусов начинаем отчет с 0 градусов
                if (degrees == 360) {
                    degrees = 0.0f;
                    Start.degreesArray[Start.degreesArray.length - 1] = (int) degrees;
                    stopRotate = false;
                    timerRotate.cancel();
                }

                Start.degreesArray[Start.degreesArray.length - 1] = (int) degrees;
                //если достигли 90 градусов то останавливаем
                if (degrees - startDegrees == 90) {
                    stopRotate = false;
                    timerRotate.cancel();
                }
            }

        }, 0, 3);

        //сбрасываем признак закрепленного пазла
        zeroOrOne = false;

    }

    //ищем куда кликнул пользватель
    private void startSearch()
    {
        //признаки попадания в ячейку игрового поля по осям
        boolean searchX = false;
        boolean searchY = false;

        // A piece's centre is its top-left coordinate plus its centre offset.
        final float w = Start.centerXWork[Start.centerXWork.length - 1];
        final float h = Start.centerYWork[Start.centerYWork.length - 1];
        //координата центра пазла по x
        float x = (Start.coordinatesX[Start.coordinatesX.length - 1] + w);
        //координата центра пазла по y
        float y = (Start.coordinatesY[Start.coordinatesY.length - 1] + h);

        //циклом перебираем массив по оси x цель найти индекс ось x
        for (int i = 0; i < TOP_X_SEARCH.length - 1; i++) {
            if (x > TOP_X_SEARCH[i] && x < TOP_X_SEARCH[i + 1])
            {
                indexTopX = i;
                searchX = true;
                break;
            }
        }

        //циклом перебираем массив по оси y цель найти индекс ось y
        for (int i = 0; i < TOP_Y_SEARCH.length - 1; i++) {
            if (y > TOP_Y_SEARCH[i] && y < TOP_Y_SEARCH[i + 1])
            {
                indexTopY = i;
                searchY = true;
                break;
            }
        }

        //проверяем попали или нет, если да то меняем индекс в zeroOrOneArray
        if (searchX && searchY
                && (BITMAP_INDEX[indexTopY][indexTopX]) == indexInBitmapArrayList
                && Start.degreesArray[Start.degreesArray.length - 1] == 0
                && Start.zeroOrOneArray[indexInBitmapArrayList] == 0)
        {
            //звук
            if (Menu.soundOnOrOff) { //если пользователь не выключил звук
                //включаем звук при попадании в зону
                Menu.soundPool.play(Menu.clickFour, 1, 1, 1, 0, 1);
            }

            Start.zeroOrOneArray[indexInBitmapArrayList] = 1; //значит попал в зону

            zeroOrOne = false;

            //присваиваем координаты при попадании по оси X
            Start.coordinatesX[bitmapsArray.length - 1] = TOP_X[indexTopX];
            //присваиваем координаты при попадании по оси Y
            Start.coordinatesY[bitmapsArray.length - 1] = TOP_Y[indexTopY];

            //запускаем анимацию масштабирования
            startScaleAnimation = true;
            // Must be set before the shift below moves the piece to index 0, which is the index
            // onDraw scales while this flag is on.
            startAnimationScale();

            //переносим пазл в начало массива
            circleShiftOnFirst();
            //проверяем выиграл ли пользователь
            inspectionWinner();
        }

        // After a successful snap the entry is already 1, so the miss sound does not play.
        if (Menu.soundOnOrOff && Start.zeroOrOneArray[indexInBitmapArrayList] == 0) {
            Menu.soundPool.play(Menu.clickTwo, 1, 1, 1, 0, 1);
        }
    }

    private void startAnimationScale()
    {
        //объявляем таймер, вызываем его каждые несколько миллисекунд и увеличиваем масштаб пазла (зумим)
        final Timer timerScale = new Timer();
        // Every 10 ms the scale grows by 0.01 until it passes 1.15, then shrinks back toward 1.
        timerScale.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                //зумим пока не достигли 1.15 раза
                if (!plus)
                {
                    dx = dx + 0.01f;
                    dy = dy + 0.01f;
                }

                if (dx > 1.15f || plus)
                {
                    plus = true;

                    //уменьшаем обратно
                    dx = dx - 0.01f;
                    dy = dy - 0.01f;
                }

                //дошли до начального значения, закрываем таймер
                if (dx == 1) {
                    //убираме масштабирование
                    startScaleAnimation = false;

                    plus = false;

                    timerScale.cancel();
                }

            }

        }, 0, 10);
    }

    //смещаем массив на один индекс вправо, с первого до последнего
    private void circleShiftOnFirst()
    {
        shiftBitmapOnFirst(bitmapsArray);
        shiftIntOnFirst(Start.consistencyArray);
        shiftFloatOnFirst(Start.coordinatesX);
        shiftFloatOnFirst(Start.coordinatesY);
        shiftFloatOnFirst(Start.degreesArray);
        shiftFloatOnFirst(Start.centerXWork);
        shiftFloatOnFirst(Start.centerYWork);
    }

    //сдвигает масив на один индекс вправо, последний элемент становится первым
    public void shiftBitmapOnFirst(Bitmap[] bitmaps)
    {
        Bitmap temp = bitmaps[bitmaps.length - 1];
        // Example: [A, B, C, D] becomes [D, A, B, C].
        System.arraycopy(bitmaps, 0, bitmaps, 1, bitmaps.length - 1);
        bitmaps[0] = temp;
    }

    //сдвигает масив на один индекс вправо, последний элемент становится первым
    public void shiftIntOnFirst(int[] arrayInt)
    {
        int temp = arrayInt[arrayInt.length - 1];
        System.arraycopy(arrayInt, 0, arrayInt, 1, arrayInt.length - 1);
        arrayInt[0] = temp;
    }

    //сдвигает масив на один индекс вправо, последний элемент становится первым
    public void shiftFloatOnFirst(float[] arrayFloat)
    {
        float temp = arrayFloat[arrayFloat.length - 1];
        System.arraycopy(arrayFloat, 0, arrayFloat, 1, arrayFloat.length - 1);
        arrayFloat[0] = temp;
    }

    //метод определяет победа или нет
    private void inspectionWinner()
    {
        //проверяем все ли ячейки заняты, если да, то объявляем победу
        for (int i = 0; i < Start.zeroOrOneArray.length; i++)
        {
            //если есть ячейка с 0, то значит есть незаполненная ячейка
            if (Start.zeroOrOneArray[i] == 0) {
                win = false;
                break;
            } else {
                win = true;
            }
        }

        if (win) {
            startWin();
        }
    }

    //для старта победы
    private void startWin()
    {
        //начальное значение для масштабирования
        winX = 0;
        winY = 0;

        if (Menu.soundOnOrOff) { //если пользователь не выключил звук
            //звук победы
            Menu.soundPool.play(Menu.clickTree, 1, 1, 1, 0, 1);
        }

        //записываем в масив 100%
        Menu.zeroOrPercentAnswerArray[Menu.puzzleSize - 3][Menu.picture] = 100;

        //останавливаем таймер
        if (Menu.timerOnOrOff) {
            Start.myTimer.stopTimer();

            //проверяем побили рекорд или нет
            if (Integer.parseInt(Start.timerRecord) > Integer.parseInt(Start.saveStringTimer) ||
                    Integer.parseInt(Start.timerRecord) == 0) {
                //если рекорд побит
                newRecord = true;
                Start.timerRecord = Start.saveStringTimer;

                //если рекорд не нулевой и не myPhoto то сохраняем в память
                if (!Start.timerRecord.equals("000000") && !Menu.createMyPhoto) {
                    //объявляем класс для работы с внутр памятью
                    SharedPreferences sPref;

                    sPref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = sPref.edit();
                    // The key combines the prefix with the table name for this size and picture,
                    // so each pair keeps its own record.
                    ed.putString("timerRecord" + Menu.TABLE_NAME_ARRAY[Menu.puzzleSize - 3][Menu.picture], Start.timerRecord);
                    ed.apply();
                }

                //для отображения рекорда
                stringDrawRecord = Start.myTimer.getWriteTimer();

                //обнуляем таймер для финального рекорда
                Start.saveStringTimer = "000000";
            }
        }

        //объявляем таймер, через секунду вызываем его каждую миллисекунду и увеличиваем масштаб картинки-ответа
        final Timer timerWinner = new Timer();
        // After 1 s the scale grows by 0.001 per tick, reaching 1 after about 1000 ticks.
        timerWinner.schedule(new TimerTask()
        {
            @Override
            public void run() {

                winX = winX + 0.001f;
                winY = winY + 0.001f;

                if (winX >= 1) {
                    timerWinner.cancel();
                }
            }

        }, 1000, 1);
    }

    //the view is built anew on each resume, so the old one's tap timer is released here
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot schedule again, so this view must not take touches after it is
        // detached.
        timer.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        //отрисовывем фоновый цвет или изображение
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);

        canvas.save();
        // Scales about the screen centre, matching the inverse mapping in onTouchEvent.
        canvas.scale(Start.scaleXY, Start.scaleXY, wight / 2, height / 2);

        //закраска рамок со скалированием
        for(int i = 1; i < 2*w40; i++)
        {
            drawGameArea.setStroke(i);
            //закрашиваем внешнюю черную рамку со скаллированием
            canvas.drawRoundRect(drawGameArea.getRectFBlack(), 5.0f, 5.0f, drawGameArea.getPaintBlack());
        }
        //white
        canvas.drawRect(drawGameArea.getRectFWhite(), drawGameArea.getPaintWhite());

        //место где не стоят битмапы
        canvas.drawBitmap(backgroundLittleBitmap, w40, shiftY, paint);

        //отрисовка ответа при тапе
        if (drawAnswerBitmap)
        {
            paint.setAlpha(150); //изменяем прозрачность
            canvas.drawBitmap(answerBitmap, w40, shiftY, paint); //отрисовка битмапа ответа
            paint.setAlpha(255); //ставим исходную прозрачность
        }

        for (int i = 0; i < bitmapsArray.length; i++)
        {
            //первый битмап во время масштабирования рисуется отдельно
            if (startScaleAnimation && i == 0) {

            } else {
                //устанавливаем угол вращения битмапу, с центрами с учетом перемешивания
                matrix.setRotate(Start.degreesArray[i], Start.centerXWork[i], Start.centerYWork[i]);
                //получаем координаты, и заслылаем в метот для рисования
                matrix.postTranslate(Start.coordinatesX[i], Start.coordinatesY[i]);
                //отрисовываем битмап
                canvas.drawBitmap(bitmapsArray[i], matrix, paint);
            }
        }

        //рисуем скалированный битмап
        if (startScaleAnimation)
        {
            //устанавливаем масштаб битмапу, с центрами с учетом перемешивания
            scaleMatrix.setScale(dx, dy, Start.centerXWork[0], Start.centerYWork[0]);
            //получаем координаты, и заслылаем в метот для рисования
            scaleMatrix.postTranslate(Start.coordinatesX[0], Start.coordinatesY[0]);
            //отрисовываем битмап
            canvas.drawBitmap(bitmapsArray[0], scaleMatrix, paint);
        }
        // Everything drawn after restore, including settings, timer and win text, ignores the
        // pinch scale.
        canvas.restore();

        //отрисовываем установки активити
        for (int i = 0; i < SETTING_X_ARRAY.length; i++)
        {
            //показываем выключеную картинку установки, если не тыкнули
            int indexI;
            if (indexInSettingArray == -1) {
                indexI = i;
            }
            else if (i == indexInSettingArray){
                //включаем картинку нажатого меню
                indexI = i + 3;
            }
            else {
                indexI = i;
            }
            canvas.drawBitmap(Menu.settingPictureArray[indexI], SETTING_X_ARRAY[i],
                    SETTING_Y_ARRAY[i], paint);
        }

        //отображаем таймер
        if (Menu.timerOnOrOff) {
            canvas.drawText(Start.myTimer.getWriteTimer(), w40, w40 * 3, paintTimer);
        }

        //если все пазлы на своих местах
        if (win)
        {
            //анимация для победы
            matrixWin.setScale(winX, winY, wight / 2, height / 2);
            matrixWin.postTranslate(w40, shiftY);
            canvas.drawBitmap(answerBitmap, matrixWin, paint);

            //поздравляем
            canvas.drawText(context.getString(R.string.win_congratulations), (wight / 2) - (textWight1 / 2), shiftY - w40 * 5, paintWinText);

            //если побит рекорд то рисуем новый рекорд и таймер рекорда
            if (Menu.timerOnOrOff && newRecord) {

                //цвет для надписи новый рекорд
                paintNewRecord.setColor(context.getResources().getColor(R.color.color_win2));
                //новый рекорд
                canvas.drawText(context.getString(R.string.win_new_record), (wight / 3) - (textWight2 / 2),
                        shiftY + wight + w40 * 4, paintNewRecord);

                //цвет для таймера надписи рекорд
                paintNewRecord.setColor(context.getResources().getColor(R.color.color_win3));
                //рекорд
                canvas.drawText(stringDrawRecord, (wight / 4) + (wight / 2) - textWight3 / 2,
                        shiftY + wight + w40 * 4, paintNewRecord);

            }
        }

        //перечитываем этот метод и таким образом обновляем кадры
        invalidate();
    }

    /**
     * Pinch gesture handler that changes the shared board scale.
     */
    private class ScaleDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener
    { //дочерний класс наследует методы родительского класса
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            Start.scaleXY *= detector.getScaleFactor();
            // Keeps the scale between 0.5 and 2.0.
            Start.scaleXY = Math.max(0.5f, Math.min(Start.scaleXY, 2.0f));
            return true;
        }
    }

}
