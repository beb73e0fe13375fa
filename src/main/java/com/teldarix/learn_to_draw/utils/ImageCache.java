/*
 * Loads thumbnails from files, network URLs or SVG assets on a two-thread pool and keeps decoded
 * bitmaps in a memory cache, under keys built from every request field. Each load entry point
 * wraps its source in an ImageRequest and hands it to a LoadTask. The static helpers check the
 * cache first and store only non-null results. ResultHandler runs on the main looper.
 */
package com.teldarix.learn_to_draw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.teldarix.learn_to_draw.MyApplication;
import com.teldarix.learn_to_draw.svg.SvgRenderer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails off the main thread (LoadTask), keeps them in a memory cache (BitmapCache) and
 * sets them on the views on the main thread (ResultHandler).
 */
public class ImageCache {
    static final String TAG = "ImageCache";

    private static ImageCache instance;

    final ResultHandler handler = new ResultHandler(this, Looper.getMainLooper());
    /**
     * One eighth of the maximum heap in 1024-byte units. A 256 MB heap gives 32768.
     */
    private final BitmapCache cache = new BitmapCache(this, (int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Synchronized so that threads racing on the first call still share one instance.
     */
    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * An SVG asset drawn at w x h, in color (0 for the outline colour).
     */
    public void loadSvg(String assetPath, ImageView imageView, int w, int h, int type, int color) {
        // The colour and type are part of the cache key, so the same asset at another colour or
        // type is cached separately.
        load(new ImageRequest(assetPath, false, false, type, color), imageView, w, h);
    }

    public void loadFile(String path, ImageView imageView, int w, int h) {
        load(new ImageRequest(path, true, false, 1, 0), imageView, w, h);
    }

    public void loadImage(String url, ImageView imageView, int w, int h) {
        load(new ImageRequest(url, false, true, 1, 0), imageView, w, h);
    }

    /**
     * Drops what is cached for a file that was written again.
     */
    public void invalidate(Context context, String path) {
        for (String key : cache.snapshot().keySet()) {
            // Every key of a path starts with the path and '#', so this drops all of that path's
            // type and colour variants.
            if (key.startsWith(path + "#")) {
                cache.remove(key);
            }
        }
    }

    private void load(ImageRequest request, ImageView imageView, int w, int h) {
        executor.execute(new LoadTask(this, request, w, h, imageView));
    }

    static String getCacheKey(ImageCache loader, ImageRequest request) {
        // Example: loadFile("/a.png", ...) gives "/a.png#truefalse1#0".
        return request.url + "#" + request.local + request.resource + request.type + "#" + request.color;
    }

    static Bitmap loadLocalBitmap(ImageCache loader, String url, int w, int h, String key) {
        Bitmap bitmap = loader.cache.get(key);
        if (bitmap == null) {
            try (FileInputStream in = new FileInputStream(url)) {
                bitmap = BitmapSampler.decodeSampledBitmap(in.getFD(), w, h);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed read leaves bitmap null, which put skips, so the next request tries the
            // file again.
            loader.put(key, bitmap);
        }
        return bitmap;
    }

    static Bitmap loadResourceBitmap(ImageCache loader, String url, int w, int h, String key) {
        Bitmap bitmap = loader.cache.get(key);
        if (bitmap == null) {
            try {
                bitmap = InterstitialHelper.downloadBitmap(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loader.put(key, bitmap);
        }
        return bitmap;
    }

    Bitmap decodeBitmap(String url, int w, int h, int color, String key) {
        Bitmap bitmap = cache.get(key);
        // A zero width or height, as for a view not yet measured, renders nothing and returns
        // null.
        if (bitmap == null && w > 0 && h > 0) {
            bitmap = SvgRenderer.renderAsset(MyApplication.getAppContext(), url, w, h, false, color);
            put(key, bitmap);
        }
        return bitmap;
    }

    private void put(String key, Bitmap bitmap) {
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
