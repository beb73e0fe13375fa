/*
 * Runs on the given looper and applies each LoadResult to its ImageView, choosing the scale type
 * and the setter from the request's flags.
 */
package com.teldarix.learn_to_draw.utils;

import android.util.Log;
import android.widget.ImageView;

import com.teldarix.baselibrary.BaseItemImageView;

class ResultHandler extends android.os.Handler {

    private final ImageCache loader;

    ResultHandler(ImageCache loader, android.os.Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        LoadResult result = (LoadResult) msg.obj;
        // Results without a view are dropped.
        if(result != null && result.imageView != null) {
            ImageView iv = result.imageView;
            if (result.bitmap != null) {
                Log.i(ImageCache.TAG, "handleMessage: " + iv.toString() + " " + result.request.url);
                // Local images and type 1 requests are stretched to fill the view exactly.
                if(result.request.local || result.request.type == 1) {
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // Only requests that are neither local nor resource and have type 0 go through
                // setSvgImageBitmap. That path needs the view to be a BaseItemImageView, or the
                // cast throws.
                if (result.request.local || result.request.resource
                        || result.request.type != 0) {
                    iv.setImageBitmap(result.bitmap);
                } else {
                    ((BaseItemImageView) iv).setSvgImageBitmap(result.bitmap);
                }
            } else {
                Log.w("ImageLoader", "set image bitmap,but url has changed, ignored!");
            }
        }
    }
}
