/*
 * Wraps one contour with its PathMeasure, length and integer bounds, all computed once in the
 * constructor.
 */
package com.teldarix.learn_to_draw.svg;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Region;

public class PathSegment {
    /**
     * Shared scratch region reused by every constructor call; its bounds are copied out before the
     * next call reuses it.
     */
    private static final Region tempRegion = new Region();
    /**
     * Clip spanning the whole int range, so setPath keeps the path's full area.
     */
    private static final Region maxRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    public final Path path;
    public final PathMeasure measure;
    public final float length;
    final Rect bounds;

    PathSegment(Path path) {
        this.path = path;
        measure = new PathMeasure(path, false);
        length = measure.getLength();
        tempRegion.setPath(path, maxRegion);
        // Region.getBounds returns a new Rect, so this field stays valid after tempRegion is
        // reused.
        bounds = tempRegion.getBounds();
    }
}
