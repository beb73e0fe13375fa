package com.teldarix.learn_to_draw.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.util.LruCache;

import com.teldarix.learn_to_draw.bean.BitmapSegment;

/**
 * LRU of BitmapSegment keyed by Integer, with sizes counted in KB.
 */
class BitmapCache extends LruCache {
    final PaintingView paintingView;

    public BitmapCache(PaintingView view) {
        // 60% of memory still obtainable, in KB. Example: 256 MB max, 100 MB total, 20 MB free
        // leaves 176 MB, giving 108134 KB.
        super((int) ((Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory()) / 1024L) * 6 / 10);
        paintingView = view;
    }

    protected int bitmapSize(Integer integer, BitmapSegment bitmapsegment) {
        // Example: 512x512 ARGB_8888 is 2048 * 512 / 1024 = 1024 KB.
        return bitmapsegment.getBitmap().getRowBytes() * bitmapsegment.getBitmap().getHeight() / 1024;
    }

    protected void onEntryRemoved(boolean flag, Integer integer, BitmapSegment bitmapsegment, BitmapSegment bitmapsegment1) {
        // On eviction the segment is painted into the snapshot before its bitmap is recycled, so
        // its pixels survive. mBeginIndex records the evicted key.
        if (flag) {
            paintingView.mBeginIndex = integer;
            if (paintingView.mSnapshotCanvas == null) {
                paintingView.mSnapshotBitmap = Bitmap.createBitmap(paintingView.getWidth(), paintingView.getHeight(), Bitmap.Config.ARGB_8888);
                paintingView.mSnapshotCanvas = new Canvas(paintingView.mSnapshotBitmap);
            }
            paintingView.mSnapshotCanvas.drawBitmap(bitmapsegment.getBitmap(), bitmapsegment.getLeft(), bitmapsegment.getTop(), null);
            bitmapsegment.getBitmap().recycle();
        }
    }

    @Override
    protected void entryRemoved(boolean flag, Object obj, Object obj1, Object obj2) {
        onEntryRemoved(flag, (Integer) obj, (BitmapSegment) obj1, (BitmapSegment) obj2);
    }

    @Override
    protected int sizeOf(Object obj, Object obj1) {
        return bitmapSize((Integer) obj, (BitmapSegment) obj1);
    }
}
