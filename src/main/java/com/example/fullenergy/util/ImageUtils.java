/*
 * Rotates, downsamples, saves and Base64-encodes bitmaps. getScaledBitmap reads a file twice:
 * first only its bounds, then the pixels at a power-of-two sample size worked out from those
 * bounds. saveBitmap and encodeBitmap both write JPEG at quality 90, one to a file and one to a
 * string.
 */
package com.example.fullenergy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: rotate, shrink, save as JPEG, Base64.
 */
public class ImageUtils {

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The rotation is applied through the matrix with filtering on. The source bitmap is not
        // recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes the file at a reduced size, the longer side at most 1280 px.
     */
    public static Bitmap compressImage(String path) {
        return getScaledBitmap(path, 1280, 1280);
    }

    /**
     * Decodes the file sampled down (by powers of two) until it fits in width x height.
     */
    public static Bitmap getScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and decodes no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until both sides fit, using integer division. A 4000x3000 file
        // into 1280x1280 tries 1, then 2 (2000 is still too wide), then 4, which gives 1000x750.
        while (options.outWidth / sampleSize > width || options.outHeight / sampleSize > height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be cleared first, or the second decode would again return no
        // pixels.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static File saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The same file is returned whether or not the write succeeded. IOExceptions are only
        // printed.
        return file;
    }

    /**
     * JPEG bytes as Base64 in one line (no line breaks), as the form field "avater" carries it.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The whole JPEG is built in memory before encoding, so the string grows with the size of
        // the bitmap.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
