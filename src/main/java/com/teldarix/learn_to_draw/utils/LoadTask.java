/*
 * A runnable that decodes one image request at the given target size. On success it posts a
 * LoadResult to the loader's handler, and ResultHandler applies it to the view.
 */
package com.teldarix.learn_to_draw.utils;

import android.widget.ImageView;

class LoadTask implements Runnable {

    private final ImageCache loader;
    final ImageRequest request;
    final int width;
    final int height;
    final ImageView imageView;

    LoadTask(ImageCache loader, ImageRequest request, int width, int height, ImageView imageView) {
        this.loader = loader;
        this.request = request;
        this.width = width;
        this.height = height;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        android.graphics.Bitmap bitmap = null;
        // The key is computed once and passed to whichever loader runs, so all three paths use the
        // same key.
        String cacheKey = ImageCache.getCacheKey(loader, request);
        // local wins over resource. When both are false, the url is decoded through the loader
        // with the request's color.
        if(request.local) {
            bitmap = ImageCache.loadLocalBitmap(loader, request.url, width, height, cacheKey);
        } else if (request.resource) {
            bitmap = ImageCache.loadResourceBitmap(loader, request.url, width, height, cacheKey);
        } else {
            bitmap = loader.decodeBitmap(request.url, width, height, request.color, cacheKey);
        }
        // A null bitmap posts nothing, so the view keeps whatever it already shows.
        if(bitmap != null) {
            LoadResult result = new LoadResult(loader, imageView, request, bitmap);
            // The message's what is 0, and the LoadResult travels as its obj.
            loader.handler.obtainMessage(0, result).sendToTarget();
        }
    }
}
