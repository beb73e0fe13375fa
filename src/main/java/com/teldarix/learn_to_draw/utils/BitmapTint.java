package com.teldarix.learn_to_draw.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

public class BitmapTint {

    /**
     * A new bitmap of the same shape (alpha) in the given colour.
     */
    public static Bitmap tint(Bitmap source, int color) {
        Bitmap tinted = source.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(tinted).drawColor(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }
}
