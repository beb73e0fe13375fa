/*
 * Carries a decoded bitmap, together with the view and request it belongs to, from LoadTask to
 * ResultHandler inside a handler message.
 */
package com.teldarix.learn_to_draw.utils;

import android.widget.ImageView;

class LoadResult {

    private final ImageCache loader;
    public ImageView imageView;
    public ImageRequest request;
    public android.graphics.Bitmap bitmap;

    public LoadResult(ImageCache loader, ImageView imageView,
                      ImageRequest request, android.graphics.Bitmap bitmap) {
        this.loader = loader;
        this.imageView = imageView;
        this.request = request;
        this.bitmap = bitmap;
    }
}
