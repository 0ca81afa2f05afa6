package com.renleria.puzzles.owls;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class FillArraysTest {

    @Test
    public void cellsAreFoundRowByRowAndTablesNamedBySizeAndPicture() {
        // Board from x 10, y 100; piece size 200, so cells halfRatio * 200 = 100 apart.
        FillArrays fillArrays = new FillArrays(10, 100, 200, 0.166f, 0.5f, 4, 400, 5);
        // Five edges bound four cells, at 10 + k * 100 for k from 0 to 4.
        assertArrayEquals(new float[]{10, 110, 210, 310, 410}, fillArrays.getTopXSearch(), 0.001f);
        assertArrayEquals(new float[]{100, 200, 300, 400, 500}, fillArrays.getTopYSearch(), 0.001f);
        // Row 1, column 2 of a 4x4 board holds piece 6.
        assertEquals(6, fillArrays.getBitmapIndex()[1][2]);
        // Row 2 is size 5 (2 + 3), the same row rule Menu uses.
        assertEquals("table5on5a7", FillArrays.getTABLE_NAMES()[2][7]);
    }
}
