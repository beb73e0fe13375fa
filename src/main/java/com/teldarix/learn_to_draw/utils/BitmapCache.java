/*
 * An LRU bitmap cache whose budget is counted in kilobytes, so the maxSize given to the
 * constructor is in KB too.
 */
package com.teldarix.learn_to_draw.utils;

class BitmapCache extends android.support.v4.util.LruCache<String, android.graphics.Bitmap> {

    private final ImageCache loader;

    BitmapCache(ImageCache loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    protected int bitmapSizeInKb(String key, android.graphics.Bitmap bitmap) {
        // Integer division rounds down, so a bitmap under 1 KB counts as 0. Row bytes 4000 and
        // height 1000 give 3906.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    protected int sizeOf(String key, android.graphics.Bitmap bitmap) {
        return bitmapSizeInKb(key, bitmap);
    }
}
