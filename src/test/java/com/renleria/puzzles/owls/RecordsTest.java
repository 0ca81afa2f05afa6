/*
 * Opens Records through the Menu's button, first with no saved time and then with one best time in
 * MyPref. It checks that no adapter is set in the first case, and that the second shows a single
 * cell with the size and the colon-formatted time.
 */
package com.renleria.puzzles.owls;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** Opens Records with the Menu's button, as a player does. */
    private static GridView openRecords() {
        // A new Menu and Records each call, so the second call reads the time saved in between.
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.buttonRecords).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        Records records = Robolectric.buildActivity(Records.class, opened).setup().get();
        Game.idle();
        return (GridView) records.findViewById(R.id.gridView);
    }

    @Test
    public void eachSavedBestTimeShowsWithItsSizeAndNoneLeavesTheGridEmpty() {
        // With no record, Records sets no adapter at all, rather than an empty one.
        assertNull(openRecords().getAdapter());

        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putString("timerRecordtable5on5a2", "012305").commit();
        GridView grid = openRecords();
        // One saved time gives exactly one cell.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("5x5", ((TextView) grid.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
        assertEquals("01:23:05", ((TextView) grid.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
    }
}
