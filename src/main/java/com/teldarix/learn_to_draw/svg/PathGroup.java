/*
 * Ordered list of the contour segments from one drawn path. addSegment keeps a running total of
 * their lengths up to date.
 */
package com.teldarix.learn_to_draw.svg;

import java.util.ArrayList;
import java.util.List;

public class PathGroup {
    private List segments = new ArrayList();
    /**
     * Sum of all segment lengths; it changes only through addSegment.
     */
    private float length = 0.0f;

    public float getLength() {
        return length;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getSegmentCount()-1.
     */
    public PathSegment getSegment(int index) {
        return (PathSegment) segments.get(index);
    }

    public void addSegment(PathSegment segment) {
        segments.add(segment);
        length += segment.length;
    }

    public float getSegmentLength(int index) {
        return ((PathSegment) segments.get(index)).length;
    }

    public int getSegmentCount() {
        return segments.size();
    }
}
