package com.cydenex.mCamView2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.cydenex.utility.SVBaseActivity;

import java.io.InputStream;

/**
 * Lets the user pick a picture for a home (gateway) entry. The picture is cut to the 4:3 shape of
 * the home image around its centre and left in NewHomeMainPage.cropBitmap_new, where the entry
 * page takes it after RESULT_OK.
 */
public class NewHomeCropImage extends SVBaseActivity {

    private static final String TAG = "NewHomeCropImage";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE)
            return;
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap picked = BitmapFactory.decodeStream(in);
                if (picked != null) {
                    NewHomeMainPage.cropBitmap_new = cropToHomeImage(picked);
                    setResult(RESULT_OK);
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot read the picture: " + e);
            }
        }
        finish();
    }

    /** The largest 4:3 area in the middle of the picture. */
    static Bitmap cropToHomeImage(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = Math.min(width, height * 4 / 3);
        int cropHeight = Math.min(height, cropWidth * 3 / 4);
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
