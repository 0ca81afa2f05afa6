/*
 * Opens a 3x3 game, taps the settings icon once the start animation ends, and in Setting picks the
 * fourth background and turns sound off. It checks the game's shared bitmaps and the three store
 * links, and that both Close and back finish the screen. A fresh Menu must then read the new
 * choices back from MyPref.
 */
package com.renleria.puzzles.owls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void backgroundAndSoundAreChosenSavedAndReadBackByTheMenu() throws Exception {
        // Set explicitly, since Menu's statics keep values left by other tests.
        Menu.rotateOnOrOff = false;
        ActivityController<Start> game = Game.open(3, 0);
        Game.waitForStartAnimation();
        // Half the icon side (wight / 7), so the tap lands on the centre of icon 0, the settings
        // icon.
        float half = Menu.wight / 14f;
        Game.tap(Game.view(game.get()), GameView.fillArrays.getSettingX()[0] + half,
                GameView.fillArrays.getSettingY()[0] + half);
        Intent opened = shadowOf(game.get()).getNextStartedActivity();
        // The game is paused as it would be when Setting covers it.
        game.pause();
        ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class, opened).setup();
        Setting setting = controller.get();

        // Kept so the test can show that picking a background makes a new small bitmap.
        Bitmap little = GameView.backgroundLittleBitmap;
        // The fourth button marks its own image with a bitmap and leaves the others as plain
        // colour, and the game now uses backgroundForGameView[3] itself.
        setting.findViewById(R.id.imageButton4).performClick();
        assertTrue(setting.findViewById(R.id.imageView4).getBackground() instanceof BitmapDrawable);
        assertTrue(setting.findViewById(R.id.imageView1).getBackground() instanceof ColorDrawable);
        assertSame(Menu.backgroundForGameView[3], GameView.backgroundBitmap);
        assertNotSame(little, GameView.backgroundLittleBitmap);

        ((Switch) setting.findViewById(R.id.switchSound)).setChecked(false);
        assertFalse(Menu.soundOnOrOff);

        // Each button paired with the store string that its ACTION_VIEW intent must carry.
        int[][] links = {{R.id.imageButtonStars, R.string.market_puzzle_animals},
                {R.id.imageButton9, R.string.market_math_games}, {R.id.imageButton10, R.string.market_logik_games}};
        for (int[] link : links) {
            setting.findViewById(link[0]).performClick();
            Intent store = shadowOf(setting).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(setting.getString(link[1]), store.getDataString());
        }

        setting.findViewById(R.id.buttonClose).performClick();
        assertTrue(setting.isFinishing());
        controller.pause().stop();
        // A second Setting, finished by back instead of Close.
        Setting backed = Robolectric.buildActivity(Setting.class).setup().get();
        backed.onBackPressed();
        assertTrue(backed.isFinishing());

        // Set to other values first, so the checks below can only pass if Menu's onCreate read
        // MyPref.
        Menu.soundOnOrOff = true;
        Menu.numberBackground = 0;
        Robolectric.buildActivity(Menu.class).setup();
        assertFalse(Menu.soundOnOrOff);
        assertEquals(3, Menu.numberBackground);
        // The saved value is read straight from MyPref as well.
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getInt("numberBackground", 0));
    }
}
