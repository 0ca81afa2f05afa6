/*
 * Builds the records screen by reading the saved best time for every board size and picture from
 * the MyPref preferences. For each time that was ever set, it stores a thumbnail, a size label and
 * an HH:MM:SS time in three parallel static lists. RecordsAdapter reads those lists by the same
 * index, so all three must keep the same length and order.
 */
package com.renleria.puzzles.owls;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

// Класс для постройки текущей процедуры Рекорды
// ----------------------------------------------------------------------

public class Records extends AppCompatActivity {

    /**
     * These lists are rebuilt on every onCreate, and index k in all three lists describes the same
     * record.
     */
    public static ArrayList<Bitmap> bitmapsArray;
    public static ArrayList<String> stringArrayBestTime;
    public static ArrayList<String> stringArraySize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);

        // Делаем приложение на весь экран
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "Records");
        firebaseAnalytics.logEvent("select_content", bundle);

        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linear);
        linearLayout.setBackgroundResource(Menu.BACKGROUND_PICTURE_ARRAY[Menu.numberBackground]);
        GridView gridView = (GridView)findViewById(R.id.gridView);

        bitmapsArray = new ArrayList<>();
        stringArraySize = new ArrayList<>();
        stringArrayBestTime = new ArrayList<>();

        // Thumbnail side in pixels, used for both width and height.
        float size = getResources().getDimension(R.dimen._40sdp);
        SharedPreferences sPref = getSharedPreferences("MyPref", MODE_PRIVATE);

        // Перебираем все размеры поля и все картинки, собирая сохранённые рекорды
        for (int i = 0; i < 6; i++) {
            // i runs over six board sizes, labelled 3x3 through 8x8 by i + 3, and j runs over 99
            // pictures matching the Menu.PICTURE_ARRAY indexes.
            for (int j = 0; j < 99; j++) {
                String sTime = sPref.getString("timerRecord" + Menu.TABLE_NAME_ARRAY[i][j], "000000");
                // "000000" is the default for a missing key, so a picture with no saved time is
                // skipped.
                if (!sTime.equals("000000")) {
                    // For example, "011502" gives 11502: hours 1, minutes 15 and seconds 2, shown
                    // as "01:15:02".
                    int saveTimerInt = Integer.parseInt(sTime);
                    int hours = saveTimerInt/10000;
                    int minutes = saveTimerInt/100%100;
                    int seconds = saveTimerInt%100;

                    String sHours;
                    if (hours/10 == 0) {
                        sHours = "0"+hours;
                    } else {
                        sHours = ""+hours;
                    }
                    String sMinutes;
                    if (minutes/10 == 0) {
                        sMinutes = "0"+minutes;
                    } else {
                        sMinutes = ""+minutes;
                    }
                    String sSeconds;
                    if (seconds/10 == 0) {
                        sSeconds = "0"+seconds;
                    } else {
                        sSeconds = ""+seconds;
                    }
                    String writeTimer = sHours+":"+sMinutes+":"+sSeconds;

                    bitmapsArray.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Menu.PICTURE_ARRAY[j]), (int)size, (int)size, true));
                    stringArraySize.add(i + 3 + "x" + (i + 3));
                    stringArrayBestTime.add(writeTimer);
                }
            }
        }

        // With no records, the adapter is never set and the grid stays empty.
        if (bitmapsArray.size() != 0) {
            gridView.setAdapter(new RecordsAdapter(this));
        }
    }
}
