/*
 * Renders SVG assets in two ways. renderAsset is a static one-shot that draws an asset into a new
 * bitmap through StrokeCanvas. An instance needs loadSvg, setWidth and setHeight before refresh.
 * refresh fits the document into width by height and records its paths through PathCollector into
 * the paths list. renderBitmap and the getters then read that list.
 */
package com.teldarix.learn_to_draw.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.teldarix.baselibrary.SvgStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import learn.to.draw.glow.flower.R;

public class SvgRenderer {
    /**
     * Filled by PathCollector during refresh and cleared at the start of each refresh.
     */
    List paths = new ArrayList();
    int width;
    int height;
    /**
     * Fraction of the target size the drawing may fill in drawFitted; it has no setter.
     */
    private float scale = 0.9f;
    private float padding;
    private SVG svg;
    private Context context;

    /**
     * Returns null when the asset cannot be opened or parsed; the stream is closed in either case.
     */
    public static Bitmap renderAsset(Context context, String assetName, int width, int height, boolean doubleStrokeWidth, int color) {
        SVG svg;
        InputStream is = null;
        try {
            is = context.getAssets().open(assetName);
            svg = SVG.getFromInputStream(SvgStreams.wrap(is));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.UNSCALED);
        int innerColor;
        // A colour of 0 selects the app's svg_color resource.
        if (color == 0) {
            innerColor = context.getResources().getColor(R.color.svg_color);
        } else {
            // force the given color to be fully opaque
            innerColor = color | 0xff000000;
        }
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new StrokeCanvas(image, innerColor, doubleStrokeWidth);
        RectF rect = svg.getDocumentViewBox();
        // Example: a 100x50 viewBox into 300x300 gives f = min(300/105, 300/55) ≈ 2.857. The
        // scaled size is about 285.7x142.9, so the offsets are about 7.1 and 78.6, centring the
        // drawing with a small margin from the added 5.
        float w = rect.width() + 5.0f;
        float f = Math.min(width / w, height / (rect.height() + 5.0f));
        canvas.translate((width - (rect.width() * f)) / 2.0f, (height - (rect.height() * f)) / 2.0f);
        canvas.scale(f, f);
        svg.renderToCanvas(canvas);
        return image;
    }

    /**
     * Same centring as renderAsset, but the scale is limited to scale times the size, plus
     * padding. Example: 1000x1000, padding 0, viewBox 100x100 gives f = 9, a 900x900 drawing
     * offset by 50,50.
     */
    private void drawFitted(Canvas canvas) {
        RectF rect = svg.getDocumentViewBox();
        float f = Math.min((width * scale) / (rect.width() + padding), (height * scale) / (rect.height() + padding));
        canvas.translate((width - (rect.width() * f)) / 2.0f, (height - (rect.height() * f)) / 2.0f);
        canvas.scale(f, f);
        svg.renderToCanvas(canvas);
    }

    /**
     * Strokes every recorded segment in the given colour with a 3dp round stroke. The result is a
     * blank bitmap if refresh has not run. It needs the context stored by loadSvg.
     */
    public Bitmap renderBitmap(int color) {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Canvas canvas = new Canvas(image);
        int i = 0;
        while (i < paths.size()) {
            PathGroup pathGroup = (PathGroup) paths.get(i);
            int j = 0;
            while (j < pathGroup.getSegmentCount()) {
                canvas.drawPath(pathGroup.getSegment(j).path, paint);
                j++;
            }
            i++;
        }
        return image;
    }

    public void refresh() {
        // width and height must be set before this, because drawFitted reads them.
        paths.clear();
        // rendering into the collector fills the path list
        drawFitted(new PathCollector(this));
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    /**
     * Stores the context that renderBitmap uses for its dimension lookup. On an open or parse
     * failure it returns early, and svg keeps its previous value.
     */
    public void loadSvg(Context context, String path) {
        this.context = context;
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            svg = SVG.getFromInputStream(SvgStreams.wrap(is));
        } catch (Exception e) {
            return;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        // UNSCALED makes the explicit translate and scale in drawFitted alone decide the
        // placement.
        svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.UNSCALED);
    }

    public int getPathCount() {
        return paths.size();
    }

    public PathGroup getPath(int index) {
        return (PathGroup) paths.get(index);
    }

    /**
     * Returns the live list, which refresh clears and refills.
     */
    public List getPaths() {
        return paths;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
