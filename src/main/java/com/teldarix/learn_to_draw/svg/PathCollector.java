/*
 * Canvas subclass that records paths instead of drawing them. Each path the SVG renderer draws is
 * split into its contours and added to renderer.paths as one PathGroup. getWidth and getHeight
 * report the renderer's size, so rendering code sees the target dimensions.
 */
package com.teldarix.learn_to_draw.svg;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

class PathCollector extends Canvas {
    final SvgRenderer renderer;
    private final Matrix matrix = new Matrix();

    PathCollector(SvgRenderer svgRenderer) {
        this.renderer = svgRenderer;
    }

    // collects each drawn path, split into its contours, instead of drawing it
    @Override
    public void drawPath(Path path, Paint paint) {
        // Applies the canvas's current translate and scale to the caller's path in place, so
        // stored contours are in target pixel coordinates.
        getMatrix(matrix);
        path.transform(matrix);
        PathGroup pathGroup = new PathGroup();
        PathMeasure measure = new PathMeasure(path, false);
        // The do-while adds at least one segment even for a path with no contours; that segment
        // has length 0.
        do {
            Path contour = new Path();
            contour.transform(matrix);
            // Copies the whole current contour, from 0 to its full length, into the new path,
            // starting with a moveTo.
            measure.getSegment(0.0f, measure.getLength(), contour, true);
            contour.rLineTo(0.0f, 0.0f);
            pathGroup.addSegment(new PathSegment(contour));
        } while (measure.nextContour());
        renderer.paths.add(pathGroup);
    }

    @Override
    public int getHeight() {
        return renderer.height;
    }

    @Override
    public int getWidth() {
        return renderer.width;
    }
}
