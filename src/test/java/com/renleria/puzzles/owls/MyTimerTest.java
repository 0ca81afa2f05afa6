/*
 * Starts MyTimer from a saved HHMMSS string and reads the first string it writes to
 * Start.saveStringTimer. The first case checks a plain second, the second a carry through minutes
 * into hours, and the third the wrap after 99 hours.
 */
package com.renleria.puzzles.owls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyTimerTest {

    /** Starts a timer from a saved HHMMSS string and gives what its first tick writes. */
    private static String firstTick(String saved) throws InterruptedException {
        Start.stopTimer = true;
        // Cleared so that a six-character value can only come from this timer's tick.
        Start.saveStringTimer = "";
        MyTimer timer = new MyTimer(saved);
        timer.startTimer();
        // waitUntil polls at most 100 times, 50 ms apart, about 5 s in all.
        Game.waitUntil(() -> Start.saveStringTimer.length() == 6);
        timer.stopTimer();
        // The shown form is the saved one with colons, for example "000110" becomes "00:01:10".
        assertEquals(Start.saveStringTimer.replaceAll("(..)(..)(..)", "$1:$2:$3"), timer.getWriteTimer());
        return Start.saveStringTimer;
    }

    @Test
    public void secondsCarryIntoMinutesAndHoursAndHoursWrapAfter99() throws Exception {
        // 00:01:09 plus one second is 00:01:10; 00:59:59 carries to 01:00:00; 99:59:59 wraps to
        // zeros.
        assertEquals("000110", firstTick("000109"));
        assertEquals("010000", firstTick("005959"));
        assertEquals("000000", firstTick("995959"));
    }
}
