/*
 * Decodes an image file at a reduced power-of-two scale. A bounds-only pass reads its dimensions,
 * calculateInSampleSize picks the factor, and a second pass decodes the pixels.
 */
package com.teldarix.learn_to_draw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

public class BitmapSampler {

    /**
     * Doubles the factor while both halved dimensions, divided by it, still reach the request, so
     * neither side drops below the requested size. A zero width or height returns 1. For example,
     * a 2000x1000 image with a 500x250 request goes 1 to 2 to 4, then 125 < 250 stops it, giving 4
     * and a 500x250 decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        if(width == 0 || height == 0){
            return 1;
        }
        int inSampleSize = 1;
        int origHeight = options.outHeight;
        int origWidth  = options.outWidth;
        if (origHeight > height || origWidth > width) {
            final int halfHeight = origHeight / 2;
            final int halfWidth = origWidth / 2;
            while ((halfHeight / inSampleSize) >= height
                    && (halfWidth / inSampleSize) >= width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(
            FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // allocated.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }
}
