/*
 * Reads a picture in two passes over the same Uri. The first pass decodes only the size; the
 * second decodes the pixels with a power-of-two sample size chosen so the long side is at most 800
 * px.
 */
package com.bridatix.camera.views;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture from a content Uri, scaled down so its long side is at most 800 px.
 */
public class ImageFactory {

    private static final int MAX_SIDE = 800;

    public static Bitmap getBitmapFormUri(ContentResolver resolver, Uri uri) throws FileNotFoundException, IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. The stream
        // is used up by this pass, so it is opened again for the real decode.
        options.inJustDecodeBounds = true;
        InputStream input = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        if (input != null) {
            input.close();
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The sample size doubles until the long side fits: for 3000 px it tries 1, 2 and 4, and
        // 3000 / 4 = 750 stops it at 4.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        input = resolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        if (input != null) {
            input.close();
        }
        return bitmap;
    }
}
