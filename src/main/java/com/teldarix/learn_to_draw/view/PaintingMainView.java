/*
 * Keeps an offscreen ARGB bitmap of the artwork and shows it, drawing the current guide strokes
 * beneath it while loading or when a redraw is pending. setSize must run before any drawing
 * method, since it creates the bitmap, its canvas and the stroke paint. Stroke lists and indices
 * arrive through the StepListener callbacks, while drawLayer, drawSegment and setPainting paint
 * into the bitmap. The flags hasBase, isLoaded and isPendingRedraw decide whether a refresh is
 * issued and whether strokes are painted.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import com.teldarix.learn_to_draw.bean.BitmapSegment;
import com.teldarix.learn_to_draw.svg.PathGroup;

import java.io.File;
import java.util.List;

import learn.to.draw.glow.flower.R;

public class PaintingMainView extends View implements StepListener {
    private List mStrokeList;
    private int mStrokeIndex;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Stays true until a step, a finish or a painting arrives; while true onDraw paints nothing,
     * so mStrokeList may still be null.
     */
    private boolean mIsEmpty = true;
    /**
     * Set by markReady and setPainting and cleared by clearReady; while false, drawLayer in eraser
     * mode cuts pixels instead of painting them.
     */
    private boolean hasBase = false;
    private boolean isLoaded = false;
    private boolean isEraser = false;
    private boolean isPendingRedraw = false;

    public PaintingMainView(Context context) {
        super(context);
    }

    /**
     * While hasBase is false a call only sets it; once hasBase is set, a call invalidates only if
     * isLoaded is also true. Either way any pending stroke redraw is dropped.
     */
    public void markReady() {
        isPendingRedraw = false;
        if (hasBase && isLoaded) {
            invalidate();
        } else {
            hasBase = true;
        }
    }

    public void setSize(int width, int height) {
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mPaint = new Paint();
        // The stroke paint draws outlines with round joins and caps in the themed colour and
        // width; onDraw uses it for the guide paths.
        mPaint.setColor(getResources().getColor(R.color.svg_line_color));
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void drawLayer(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            // DST_OUT removes destination pixels in proportion to the source alpha, so an opaque
            // pixel in the layer leaves a transparent hole in the artwork.
            if (isEraser && !hasBase) {
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                mCanvas.drawBitmap(bitmap, 0, 0, paint);
            } else {
                mCanvas.drawBitmap(bitmap, 0, 0, null);
            }
            invalidate();
        }
    }

    public void drawSegment(BitmapSegment segment) {
        // A null segment or a recycled bitmap is ignored, since drawing a recycled bitmap throws.
        if (segment != null && !segment.getBitmap().isRecycled()) {
            // The segment goes back at its own offset, so a crop taken at (50, 50) lands on the
            // same pixels it came from.
            mCanvas.drawBitmap(segment.getBitmap(), segment.getX(), segment.getY(), null);
            invalidate();
        }
    }

    @Override
    public void onStepChanged(List strokeList, int strokeIndex) {
        mIsEmpty = false;
        mStrokeList = strokeList;
        mStrokeIndex = strokeIndex;
        invalidate();
    }

    @Override
    public void onFinished(boolean isPendingRedraw) {
        this.isPendingRedraw = isPendingRedraw;
        mIsEmpty = false;
        isLoaded = true;
        invalidate();
    }

    public void clearReady() {
        hasBase = false;
    }

    public void clearCanvas() {
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public void recycleBitmap() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsEmpty) {
            // Guide paths go on the view canvas first, so the bitmap drawn afterwards covers them
            // wherever it has opaque pixels.
            if (!isLoaded || isPendingRedraw) {
                // Groups 0 through mStrokeIndex inclusive are drawn, so an index of 2 draws three
                // groups; each element of mStrokeList must be a PathGroup.
                for (int i = 0; i < mStrokeIndex + 1; i++) {
                    PathGroup pathGroup = (PathGroup) mStrokeList.get(i);
                    for (int j = 0; j < pathGroup.getSegmentCount(); j++) {
                        canvas.drawPath(pathGroup.getSegment(j).path, mPaint);
                    }
                }
            }
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mCanvas = new Canvas(mBitmap);
    }

    public void setEraserMode(boolean isEraser) {
        this.isEraser = isEraser;
    }

    public void setPainting(String itemName) {
        mIsEmpty = false;
        hasBase = true;
        isLoaded = true;

        // The bitmap is wiped first, so a missing or undecodable file leaves the artwork
        // transparent.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (itemName != null) {
            String workDir = getContext().getFilesDir().getAbsolutePath() + File.separator + itemName + File.separator;
            // Reads the file named color inside files/<itemName>/ in the app's private storage;
            // decodeFile returns null when it is absent.
            Bitmap bitmap = BitmapFactory.decodeFile(workDir + "color");
            if (bitmap != null) {
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // The whole image is scaled to the canvas size, for example a 1000x1000 file onto
                // a 720x720 canvas.
                Rect dst = new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight());
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // The draw filter stays on mCanvas and adds antialiasing and bitmap filtering to
                // later draws on it until setBitmap creates a new canvas.
                mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                mCanvas.drawBitmap(bitmap, src, dst, paint);
            }
        }
        // The refresher runs later on the UI thread through the view's message queue.
        post(new MainViewRefresher(this));
    }
}
