package com.renleria.puzzles.owls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

import info.hoang8f.widget.FButton;

/**
 * Own-photo screen: the player loads a picture, drags it to frame the square shown by
 * SelectPhotoView, and plays the framed part as a puzzle of the size chosen last on the Menu.
 */
public class MyPhoto extends AppCompatActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to find the picker's answer.
     */
    private static final int PICK_IMAGE = 1;

    private SelectPhotoView selectPhotoView;
    // True while a loaded picture waits to be cut.
    private boolean photoLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        selectPhotoView = (SelectPhotoView) findViewById(R.id.selectPhotoView);
        // The picture played last is shown again until a new one is loaded.
        if (Menu.bitmapsMyPhotoArray[0] != null) {
            selectPhotoView.drawCutBitmapAfterCutImages(Menu.bitmapsMyPhotoArray[0]);
        }
        FButton buttonLoad = (FButton) findViewById(R.id.buttonLoad);
        FButton buttonPlay = (FButton) findViewById(R.id.buttonPlay);

        buttonLoad.setTypeface(Menu.typefaceMain);
        buttonPlay.setTypeface(Menu.typefaceMain);

        buttonLoad.setOnClickListener(this);
        buttonPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses Menu's sound pool, so Menu must have been created before this screen.
        if (Menu.soundOnOrOff) {
            Menu.soundPool.play(Menu.clickOne, 1, 1, 1, 0, 1);
        }

        switch (v.getId()) {
            case R.id.buttonLoad:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Accepts any image type; the chosen content URI comes back in onActivityResult.
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;

            // Cutting drops the loaded picture, so a new one must be loaded before the next cut.
            case R.id.buttonPlay:
                if (photoLoaded) {
                    photoLoaded = false;
                    // The framed square is the picture Start cuts into pieces and the one this
                    // screen shows again later.
                    Bitmap cutBitmap = selectPhotoView.setCutBitmap();
                    selectPhotoView.drawCutBitmap(cutBitmap);
                    Menu.bitmapsMyPhotoArray[0] = cutBitmap;
                    // Tells Start to use bitmapsMyPhotoArray[0] instead of PICTURE_ARRAY; a tap on
                    // Menu's grid clears it.
                    Menu.createMyPhoto = true;
                    startActivity(new Intent(this, Start.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an answer with no data changes nothing, and photoLoaded keeps its
        // value.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The stream is closed even when decoding throws.
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // decodeStream gives null for data that is not an image. Then nothing is loaded
                // and Play still does nothing.
                if (bitmap != null) {
                    selectPhotoView.setBitmapFile(bitmap);
                    photoLoaded = true;
                }
            } catch (IOException e) {
                // A failed open is only logged, and the previously loaded picture, if any, stays.
                e.printStackTrace();
            }
        }
    }
}
