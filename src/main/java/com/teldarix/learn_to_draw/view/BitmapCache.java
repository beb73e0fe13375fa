/*
 * An LRU cache of BitmapSegment objects keyed by Integer, with its capacity and each entry's size
 * counted in kilobytes. When LruCache evicts a segment to make room, onEntryRemoved paints that
 * segment's bitmap at its left/top offset onto the PaintingView's snapshot bitmap and then
 * recycles it. The snapshot is created at view size the first time it is needed. The raw-typed
 * sizeOf and entryRemoved overrides only cast their arguments and forward to the typed helpers.
 */
package com.teldarix.learn_to_draw.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.util.LruCache;

import com.teldarix.learn_to_draw.bean.BitmapSegment;

class BitmapCache extends LruCache {
    final PaintingView paintingView;

    public BitmapCache(PaintingView view) {
        // Capacity is 60% of the heap still obtainable when the cache is built (max minus total
        // plus free), in KB. For example, 256 MB max, 64 MB total and 16 MB free give 208 MB =
        // 212992 KB, and 212992 * 6 / 10 = 127795 KB.
        super((int) ((Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory()) / 1024L) * 6 / 10);
        paintingView = view;
    }

    protected int bitmapSize(Integer key, BitmapSegment segment) {
        // Converts bytes to KB with integer division to match the capacity unit. A 4000-byte row
        // times 300 rows gives 1200000 / 1024 = 1171, and a bitmap under 1 KB counts as 0.
        return segment.getBitmap().getRowBytes() * segment.getBitmap().getHeight() / 1024;
    }

    /**
     * An explicit remove or replace (evicted false) leaves the bitmap unrecycled and the snapshot
     * unchanged.
     */
    protected void onEntryRemoved(boolean evicted, Integer key, BitmapSegment oldValue, BitmapSegment newValue) {
        // On eviction the segment is painted into the snapshot before its bitmap is recycled, so
        // its pixels survive. mBeginIndex records the evicted key.
        if (evicted) {
            paintingView.mBeginIndex = key;
            if (paintingView.mSnapshotCanvas == null) {
                paintingView.mSnapshotBitmap = Bitmap.createBitmap(paintingView.getWidth(), paintingView.getHeight(), Bitmap.Config.ARGB_8888);
                paintingView.mSnapshotCanvas = new Canvas(paintingView.mSnapshotBitmap);
            }
            paintingView.mSnapshotCanvas.drawBitmap(oldValue.getBitmap(), oldValue.getLeft(), oldValue.getTop(), null);
            oldValue.getBitmap().recycle();
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        onEntryRemoved(evicted, (Integer) key, (BitmapSegment) oldValue, (BitmapSegment) newValue);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return bitmapSize((Integer) key, (BitmapSegment) value);
    }
}
