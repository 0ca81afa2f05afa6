/*
 * Shows a full-screen splash layout, then after about two seconds opens the Menu activity from a
 * background thread and finishes itself. The wait is 20 sleeps of 100 ms. An interrupt from
 * onDestroy ends the wait early and skips opening Menu, and the finally block finishes the splash
 * either way.
 */
package com.renleria.puzzles.owls;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class Home extends AppCompatActivity {

    private Thread logotimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Делаем приложение на весь экран
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        logotimer = new Thread(){
            public void run(){
                try
                { int logotimer=0;
                    while(logotimer<2000)
                    { sleep(100);
                        logotimer=logotimer + 100;
                    }
                    // Reached only after the full 2000 ms, and called from the worker thread
                    // rather than the main thread.
                    startActivity(new Intent(Home.this, Menu.class));
                } catch(InterruptedException e){
                    e.printStackTrace();
                }
                finally {
                    finish();
                }
            }
        };
        logotimer.start();

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the wait ends interrupts it, so the Menu is not opened.
        logotimer.interrupt();
        super.onDestroy();
    }
}
