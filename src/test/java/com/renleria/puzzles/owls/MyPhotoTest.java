/*
 * Walks the own-photo path: Play does nothing before a picture is loaded, and Load asks for any
 * image. A made-up picture comes back as the result, gets dragged so the frame falls on its blue
 * half, and is played. The test checks the framed square, the game's pieces, and that reopening
 * MyPhoto shows the same square again through Menu.bitmapsMyPhotoArray.
 */
package com.renleria.puzzles.owls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotoTest {

    @Test
    public void aChosenPictureIsFramedPlayedAndShownAgainOnReturn() throws Exception {
        // Menu's statics are kept between tests in one process, so the rotate choice is set here
        // explicitly.
        Menu.rotateOnOrOff = false;
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.buttonMyPhoto).performClick();
        MyPhoto myPhoto = Robolectric.buildActivity(MyPhoto.class, shadowOf(menu).getNextStartedActivity())
                .setup().get();

        // No picture is loaded yet, so photoLoaded is false and Play starts nothing.
        myPhoto.findViewById(R.id.buttonPlay).performClick();
        assertNull(shadowOf(myPhoto).getNextStartedActivity());

        myPhoto.findViewById(R.id.buttonLoad).performClick();
        Intent pick = shadowOf(myPhoto).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A wide picture, red on the left half and blue on the right.
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(picture).drawRect(200, 0, 400, 200, blue);
        File file = new File(myPhoto.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's Uri to onActivityResult, which decodes it and passes it to
        // SelectPhotoView.
        shadowOf(myPhoto).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Dragging the picture to the left frames its blue half.
        View frame = myPhoto.findViewById(R.id.selectPhotoView);
        // The touches go straight to the view; a move to a negative x carries the picture 300
        // pixels left.
        Game.touch(frame, MotionEvent.ACTION_DOWN, 200, 100);
        Game.touch(frame, MotionEvent.ACTION_MOVE, -100, 100);
        Game.touch(frame, MotionEvent.ACTION_UP, -100, 100);

        myPhoto.findViewById(R.id.buttonPlay).performClick();
        assertTrue(Menu.createMyPhoto);
        Bitmap framed = Menu.bitmapsMyPhotoArray[0];
        // The framed square is checked for exact blue at its centre.
        assertEquals(Color.BLUE, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));

        // MyPhoto set createMyPhoto, so this game is built from the framed square.
        ActivityController<Start> game = Game.play(shadowOf(myPhoto).getNextStartedActivity());
        // The piece count follows the size last chosen on the Menu: 9 if no cell was ever tapped.
        assertEquals(Menu.puzzleSize * Menu.puzzleSize, Start.bitmapArrayList.size());
        Bitmap piece = Start.bitmapArrayList.get(0);
        int middle = piece.getPixel(piece.getWidth() / 2, piece.getHeight() / 2);
        // Loose bounds, because a piece's pixel may be scaled or filtered, unlike the exact check
        // above.
        assertTrue(Color.blue(middle) > 150 && Color.red(middle) < 100);
        game.pause();

        // Back on the Menu, My photo opened again shows the picture just played.
        menu.findViewById(R.id.buttonMyPhoto).performClick();
        // The new MyPhoto finds the stored square in onCreate and draws it before any load.
        MyPhoto again = Robolectric.buildActivity(MyPhoto.class, shadowOf(menu).getNextStartedActivity())
                .setup().get();
        Bitmap shown = Game.drawn(again.findViewById(R.id.selectPhotoView));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
