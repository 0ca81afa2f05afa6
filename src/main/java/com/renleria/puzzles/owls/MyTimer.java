/*
 * Counts elapsed play time once per second, resuming from a six-digit HHMMSS string. Each tick is
 * published both as that packed string in Start.saveStringTimer and as HH:MM:SS text read through
 * getWriteTimer. The count runs on a java.util.Timer background thread. It is cancelled by
 * stopTimer, or when Start.stopTimer is false at a tick.
 */
package com.renleria.puzzles.owls;

import java.util.Timer;
import java.util.TimerTask;

public class MyTimer {

    private Timer timer;
    private int hours;
    private int minutes;
    private int seconds;
    private String sHours;
    private String sMinutes;
    private String sSeconds;
    private String saveTimer = "000000";
    private String writeTimer = "00:00:00";

    public MyTimer(String saveTimer) {
        setSaveTimer(saveTimer);
        timer = new Timer();
    }

    public void startTimer() {
        // Unpacks the HHMMSS digits. For example, "012345" parses to 12345, giving hours 1,
        // minutes 23 and seconds 45.
        int saveTimerInt = Integer.parseInt(saveTimer);
        hours = saveTimerInt/10000;
        minutes = (saveTimerInt/100)%100;
        seconds = saveTimerInt%100;

        // Таймер для Старта отсчёта
        // -------------------------
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (! Start.stopTimer) {
                    stopTimer();
                }
                seconds = seconds + 1;
                if (seconds == 60) {
                    seconds = 0;
                    minutes = minutes + 1;
                    if (minutes == 60) {
                        minutes = 0;
                        hours = hours + 1;
                        // Hours wrap to 0 at 100, so they always fit the two hour digits of the
                        // packed string.
                        if (hours == 100) {
                            hours = 0;
                        }
                    }
                }

                if (hours/10 == 0) {
                    sHours = "0"+hours;
                } else {
                    sHours = ""+hours;
                }
                if (minutes/10 == 0) {
                    sMinutes = "0"+minutes;
                } else {
                    sMinutes = ""+minutes;
                }

                if (seconds/10 == 0) {
                    sSeconds = "0"+seconds;
                } else {
                    sSeconds = ""+seconds;
                }
                Start.saveStringTimer = sHours + sMinutes + sSeconds;
                writeTimer = sHours+":"+sMinutes+":"+sSeconds;
            }
        },0,1000);
        // -------------------------
    }

    public void stopTimer() {
        timer.cancel();
    }

    public void setSaveTimer(String saveTimer) {
        this.saveTimer = saveTimer;
    }
    
    public String getWriteTimer() {
        return writeTimer;
    }
}
