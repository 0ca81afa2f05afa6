/*
 * Saves one percent, builds the Menu so that onCreate and onResume read it, and checks that the
 * 4x4, third-picture cell shows both labels. It then taps that cell and checks the statics that
 * the tap sets.
 */
package com.renleria.puzzles.owls;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void cellShowsItsSavedPercentAndATapStartsThatPuzzle() {
        // 4x4 with the third picture: row 1, column 2 of the grid, position 1 * 4 + 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putInt("zero_1_2", 45).commit();
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // Runs pending main-looper work so the grid has laid out its cells before getChildAt.
        Game.idle();

        GridView grid = (GridView) menu.findViewById(R.id.gridView);
        // Child 6 is position 6 only because the grid is unscrolled and that cell is laid out.
        View cell = grid.getChildAt(6);
        assertEquals("4x4", ((TextView) cell.findViewById(R.id.textViewSize)).getText().toString());
        assertEquals("45%", ((TextView) cell.findViewById(R.id.textViewPercent)).getText().toString());

        // Set to true first, so the assertFalse below shows that the tap cleared it.
        Menu.createMyPhoto = true;
        grid.performItemClick(cell, 6, 6);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(Start.class.getName(), started.getComponent().getClassName());
        assertEquals(4, Menu.puzzleSize);
        assertEquals(2, Menu.picture);
        assertFalse(Menu.createMyPhoto);
    }
}
