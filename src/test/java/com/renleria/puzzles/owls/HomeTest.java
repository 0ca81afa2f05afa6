/*
 * Starts the splash from the manifest's launcher intent, waits past its delay, and checks that it
 * starts the Menu and finishes. A second test checks that pressing back on the splash before the
 * delay stops it from starting anything. Both tests sleep in real time and then idle the main
 * looper, so that work the splash has posted gets run.
 */
package com.renleria.puzzles.owls;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's launcher entry opens the splash, which opens the Menu after about 2 s.
 * Run alone (see README) it is the app's start, and saves a picture of the Menu as target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Test
    public void splashOpensTheMenuAndFinishes() throws Exception {
        // Taken from the package manager so the test also proves the manifest names Home as the
        // launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renleria.puzzles.owls");
        assertEquals(Home.class.getName(), launcher.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, launcher).setup().get();

        // Real time beyond the roughly 2 s delay; idle then runs whatever the splash posted.
        Thread.sleep(2600);
        Game.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Menu.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        Menu menu = Robolectric.buildActivity(Menu.class, next).setup().get();
        Game.idle();
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            // The decor view covers the whole window, switches, buttons and grid together.
            Game.drawn(menu.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void backOnTheSplashOpensNoMenu() throws Exception {
        ActivityController<Home> splash = Robolectric.buildActivity(Home.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();

        // The same wait as above, so the delay has surely passed when the test checks that nothing
        // was started.
        Thread.sleep(2600);
        Game.idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
