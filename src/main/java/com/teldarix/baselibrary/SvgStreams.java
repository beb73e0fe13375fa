package com.teldarix.baselibrary;

import java.io.InputStream;

/**
 * Hands the app's assets and keys on as they are stored.
 */
public class SvgStreams {

    public static InputStream wrap(InputStream inputStream) {
        return inputStream;
    }

    public static String transform(String key) {
        return key;
    }
}
