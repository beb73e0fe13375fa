/*
 * Reads a raw resource as UTF-8 JSON and lets Gson turn it into an untyped List.
 */
package com.teldarix.learn_to_draw.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ResourceLoader {

    /**
     * Parses a raw resource holding a JSON array into a list of elementType.
     */
    public static List loadList(Context context, int rawResId, Class<?> elementType) {
        // The stream is opened before the try, so the finally closes it even when parsing throws.
        InputStream is = context.getResources().openRawResource(rawResId);
        try {
            // getParameterized builds List<elementType> at run time, so Gson creates elementType
            // objects rather than maps.
            return new Gson().fromJson(new InputStreamReader(is, StandardCharsets.UTF_8),
                    TypeToken.getParameterized(List.class, elementType).getType());
        } finally {
            try {
                // A failure to close is swallowed, and the parsed list is still returned.
                is.close();
            } catch (IOException e) {
            }
        }
    }
}
