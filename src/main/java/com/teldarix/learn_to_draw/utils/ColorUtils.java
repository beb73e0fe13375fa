package com.teldarix.learn_to_draw.utils;

import android.content.Context;

import com.teldarix.learn_to_draw.brush.BaseBrush;

public class ColorUtils {

    /**
     * Builds the brush of the given class, which takes a Context. Null for no name (the bucket)
     * or a class that is not a brush.
     */
    public static BaseBrush getBrush(Context context, String className) {
        if (className == null) {
            return null;
        }
        try {
            return (BaseBrush) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            return null;
        }
    }
}
