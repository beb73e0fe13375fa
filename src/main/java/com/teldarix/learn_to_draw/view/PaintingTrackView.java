/*
 * Shows one bitmap, the track layer, at the view's top-left corner, loaded from a saved file or
 * handed in directly. setSize only records the size, and setPainting(String) builds a bitmap of
 * exactly that size, so setSize must come first. Both setPainting forms post a refresher to the UI
 * thread, while setBitmap only swaps the reference.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;

import java.io.File;

public class PaintingTrackView extends View {
    private Bitmap mBitmap;
    private int width, height;

    public PaintingTrackView(Context context) {
        super(context);
    }

    public void recycle() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setPainting(Bitmap bitmap) {
        mBitmap = bitmap;
        post(new TrackBitmapRefresher(this));
    }

    public void setPainting(String itemName) {
        String workDir = getContext().getFilesDir().getAbsolutePath() + File.separator + itemName + File.separator;
        // Reads the file named track from files/<itemName>/ and scales it to the stored width and
        // height; a missing file yields a blank transparent bitmap of that size instead.
        Bitmap bitmap = BitmapFactory.decodeFile(workDir + "track");
        if (bitmap != null) {
            // Bitmap.createBitmap throws when the width or height is zero, so this needs setSize
            // beforehand.
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dst = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            Canvas canvas = new Canvas(mBitmap);
            // Antialiasing and bitmap filtering smooth the scaled copy.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(bitmap, src, dst, paint);
        } else {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        post(new TrackViewRefresher(this));
    }
}
