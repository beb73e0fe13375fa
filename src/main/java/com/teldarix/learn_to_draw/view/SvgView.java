/*
 * Custom view that leads the user through an SVG one stroke (step) at a time, and it expects a
 * PaintingView as its parent. loadSvg resets to a pre-start state in which onDraw shows the whole
 * rendered SVG. Each nextStep advances curStep and animates the parent to frame that step's path.
 * When the zoom ends, SvgAnimatorListener starts the path animation, and setPercent turns its
 * progress into a partial path with a pencil image at the tip. StepListeners receive onStepChanged
 * and onFinished. After the last step, zoomIn returns the parent to scale 1 with no offset.
 */
package com.teldarix.learn_to_draw.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.teldarix.learn_to_draw.svg.PathGroup;
import com.teldarix.learn_to_draw.svg.SvgRenderer;
import learn.to.draw.glow.flower.R;

public class SvgView extends View {
    /**
     * Index into the document's path list of the step being shown; loadSvg and the first nextStep
     * reset it to 0.
     */
    int curStep;
    /**
     * Number of whole segments of the current step that come before the partial one, as computed
     * by updatePath.
     */
    private int drawnCount;
    /**
     * Drawn fraction of the current step's length, from 0 to 1; at exactly 1, onDraw draws nothing
     * for the step.
     */
    private float percent;

    private Path currentPath;
    SvgRenderer svgDocument;

    Set listeners;
    /**
     * True from loadSvg until the first nextStep; while set, onDraw shows the full rendered SVG
     * instead of a step.
     */
    private boolean beforeStart = true;
    /**
     * Set when nextStep passes the last step; after that, nextStep returns false.
     */
    private boolean finished = false;
    private boolean error = false;
    private Paint paint;

    private Handler handler = new PercentHandler(this);
    OnPathEndListener pathEndListener = new SvgPathEndListener(this);

    /**
     * Tip of the partial path (x, y) from updatePath, where the pencil image is anchored.
     */
    float[] pos = new float[2];

    /**
     * Set by start and cleared by nextStep. While set, the pencil is hidden, and the end of a zoom
     * resets progress instead of starting the path animation.
     */
    public boolean animating = false;
    boolean active = true;
    private SvgDrawAnimator pathAnimator;
    /**
     * Zoom animator from zoomToFit or zoomIn. nextStep calls isRunning on it, which relies on the
     * first nextStep having created it through zoomToFit.
     */
    private ValueAnimator animator;

    private Bitmap pencilBitmap;
    private Rect pencilSrcRect;
    private RectF pencilDstRect;
    /**
     * Half the pencil bitmap's width, used to center the bitmap horizontally on the tip.
     */
    private int pencilHalfWidth;

    /**
     * False until loadSvg runs; onDraw draws nothing before then.
     */
    private boolean hasSvg;

    public SvgView(final Context context) {
        this(context, null);
    }

    public SvgView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvgView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        svgDocument = new SvgRenderer();
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.svg_color));
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        listeners = new HashSet();
        // Decoded once here and reused on every frame that shows the pencil.
        pencilBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hightlighter_draw);
        pencilHalfWidth = pencilBitmap.getWidth() / 2;
        pencilSrcRect = new Rect(0, 0, pencilBitmap.getWidth(), pencilBitmap.getHeight());
        pencilDstRect = new RectF();
    }

    /**
     * Finds where percent of the step's length falls by subtracting whole segment lengths until
     * the remainder fits in the current segment or the last segment is reached. With segments of
     * 30, 50 and 20 and percent 0.6 (60 units), it passes segment 0 and stops at segment 1 with 30
     * left. So drawnCount is 1, and currentPath covers the first 30 units of segment 1. It assumes
     * the step has at least one segment.
     */
    private void updatePath() {
        PathGroup pathGroup = svgDocument.getPath(curStep);
        float effectiveLen = pathGroup.getLength() * percent;
        // Starts at -1 so the first pass lands on segment 0 and subtracts the initial length of 0.
        drawnCount = -1;
        currentPath = new Path();
        currentPath.rewind();
        float segmentLength = 0;
        do {
            drawnCount++;
            effectiveLen -= segmentLength;
            segmentLength = pathGroup.getSegmentLength(drawnCount);
        } while (effectiveLen > segmentLength && drawnCount < pathGroup.getSegmentCount() - 1);
        pathGroup.getSegment(drawnCount).measure.getSegment(0, effectiveLen, currentPath, true);
        // pos receives the point at the cut, which onDraw uses to place the pencil.
        pathGroup.getSegment(drawnCount).measure.getPosTan(effectiveLen, pos, null);
        currentPath.rLineTo(0.0F, 0.0F);
    }

    /**
     * Animates the parent from its current translation and scale back to no translation and scale
     * 1 over 500 ms, with no end listener attached.
     */
    private void zoomIn() {
        final PaintingView paintingView = (PaintingView) getParent();

        final float startTranslationX = paintingView.getTranslationX();
        final float startTranslationY = paintingView.getTranslationY();
        final float startScale = paintingView.getScaleX();

        animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new ZoomInUpdateListener(this, paintingView, startTranslationX, startTranslationY, startScale));
        animator.setDuration(500);
        animator.start();
    }

    private void zoomToFit() {
        final PathGroup pathGroup = svgDocument.getPath(curStep);
        float[] coord = new float[2];
        // The bounding box starts at segment 0's first point, so min and max hold real values
        // before the scan.
        pathGroup.getSegment(0).measure.getPosTan(0, coord, null);

        float minX = coord[0], maxX = minX;
        float minY = coord[1], maxY = minY;

        for (int i = 0; i < pathGroup.getSegmentCount(); i++) {
            // Samples each segment at steps of 1 unit of length to collect its extent.
            for (float len = 0; len < pathGroup.getSegment(i).length; len += 1) {
                pathGroup.getSegment(i).measure.getPosTan(len, coord, null);
                if (minX > coord[0]) {
                    minX = coord[0];
                } else if (maxX < coord[0]) {
                    maxX = coord[0];
                }

                if (minY > coord[1]) {
                    minY = coord[1];
                } else if (maxY < coord[1]) {
                    maxY = coord[1];
                }
            }
        }

        final PaintingView paintingView = (PaintingView) getParent();
        final float startTranslationX = paintingView.getTranslationX();
        final float startTranslationY = paintingView.getTranslationY();
        final float startScale = paintingView.getScaleX();

        // Scales so the path's box fills 80% of each side. A 1000x800 view and a 200x100 box give
        // 4 and 6.4, and 4 is kept.
        float scale = paintingView.getWidth() / (maxX - minX) * 0.8F;
        float heightScale = paintingView.getHeight() / (maxY - minY) * 0.8F;
        // Keeps the smaller axis scale. When scale is NaN it takes heightScale instead.
        if (!(scale < heightScale)) {
            scale = heightScale;
        }

        // Clamps the scale to the range 1 to 6. For example, a 100x50 box in the same view gives
        // 8, which is cut to 6.
        if (1.0F > scale) {
            scale = 1.0F;
        } else if (!(scale < 6.0F)) {
            scale = 6.0F;
        }

        final float deltaScale = scale - startScale;
        // With scaling about the view's centre, this translation puts the box centre at the view
        // centre. For width 1000 and x from 100 to 300 at scale 4, the target is (1000 - 400) / 2
        // * 4 = 1200, and point 200 lands at 500 + (200 - 500) * 4 + 1200 = 500.
        final float deltaTranslationX = (paintingView.getWidth() - minX - maxX) / 2 * scale - startTranslationX;
        final float deltaTranslationY = (paintingView.getHeight() - minY - maxY) / 2 * scale - startTranslationY;

        animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new FocusUpdateListener(this, paintingView, startTranslationX, deltaTranslationX, startTranslationY, deltaTranslationY, startScale, deltaScale));
        // This listener starts the path animation once the zoom finishes.
        animator.addListener(new SvgAnimatorListener(this));
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Called from SvgAnimatorListener after the zoom. The duration grows with the square root of
     * the on-screen length, truncated before multiplying: length 400 at scale 4 gives sqrt(1600) =
     * 40, so 2400 ms, after a 100 ms delay.
     */
    final void startPathAnimation() {
        SvgDrawAnimator pathAnimator = getPathAnimator().setListener(pathEndListener).setStartDelay(100);
        float scale = ((View) getParent()).getScaleY();
        float length = ((PathGroup) svgDocument.getPaths().get(curStep)).getLength();
        pathAnimator.setDuration((int) Math.sqrt(length * scale) * 60)
                .start();
    }

    private void stopPathAnimation() {
        getPathAnimator().cancel();
    }

    /**
     * Puts the view in the animating state, stops any path animation and clears progress. It then
     * schedules a second reset to 0 after 200 ms, which nextStep cancels if it runs first.
     */
    public void start() {
        animating = true;
        stopPathAnimation();
        setPercent(0.0F);
        handler.sendEmptyMessageDelayed(0, 200L);
    }

    public void addListener(StepListener listener) {
        listeners.add(listener);
    }

    /**
     * A null path sets error, and a later path clears it. While set, onDraw draws nothing and
     * nextStep reports onFinished(false).
     */
    public void loadSvg(String path) {
        if (path != null) {
            error = false;
            svgDocument.loadSvg(getContext(), path);
            svgDocument.refresh();
            svgDocument.setPadding(getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
        } else {
            error = true;
        }
        // These resets run even when path is null, so any load returns to step 0 in the pre-start
        // state.
        curStep = 0;
        drawnCount = 0;
        beforeStart = true;
        finished = false;
        hasSvg = true;
        post(new InvalidateTask(this));
    }

    // Moves on to the next stroke; returns false once every stroke has been finished.
    public boolean nextStep() {
        // Drops any pending percent reset scheduled by start.
        handler.removeMessages(0);
        animating = false;

        // With an error, listeners get onFinished(false), curStep stays unchanged, and the method
        // still returns true.
        if (error) {
            for (StepListener listener : (Set<StepListener>) listeners) {
                listener.onFinished(false);
            }
        } else {
            // Marks the previous step complete; at percent 1, onDraw draws nothing for it.
            if (!beforeStart) {
                setPercent(1.0F);
            }

            // The first call only selects step 0 and falls through to zoomToFit for it.
            if (beforeStart) {
                curStep = 0;
                beforeStart = false;
            } else {
                if (curStep < svgDocument.getPathCount() - 1) {
                    // If the step's path animation or zoom is still running, both are cancelled,
                    // and listeners get onStepChanged for the step being left before curStep
                    // advances.
                    if (getPathAnimator().isRunning() || animator.isRunning()) {
                        if (getPathAnimator().isRunning()) {
                            getPathAnimator().cancel();
                        }

                        if (animator.isRunning()) {
                            animator.cancel();
                        }

                        for (StepListener listener : (Set<StepListener>) listeners) {
                            listener.onStepChanged(svgDocument.getPaths(), curStep);
                        }
                    }
                    curStep++;
                } else if (!finished) {
                    boolean listenerCalled = false;

                    if (getPathAnimator().isRunning() || animator.isRunning()) {
                        listenerCalled = true;
                    }

                    if (getPathAnimator().isRunning()) {
                        getPathAnimator().cancel();
                        // Sets percent to 1 directly, skipping updatePath, so onDraw stops drawing
                        // the step.
                        percent = 1.0F;
                        invalidate();
                    }

                    if (animator.isRunning()) {
                        animator.cancel();
                    }

                    finished = true;

                    for (StepListener listener : (Set<StepListener>) listeners) {
                        // onStepChanged is sent only if an animation was interrupted; every
                        // listener gets onFinished(false) regardless.
                        if (listenerCalled) {
                            listener.onStepChanged(svgDocument.getPaths(), curStep);
                        }
                        listener.onFinished(false);
                    }

                    // Returns before zoomToFit, so finishing does not frame a new step.
                    zoomIn();
                    return true;
                } else {
                    return false;
                }
            }

            // Frames the newly selected step; the zoom's end listener then starts its path
            // animation unless animating is set.
            zoomToFit();
        }
        return true;
    }

    public int getCurStepPos() {
        return curStep;
    }

    /**
     * Created lazily and reused, so start, nextStep and startPathAnimation all act on the same
     * animator.
     */
    public SvgDrawAnimator getPathAnimator() {
        if (pathAnimator == null) {
            pathAnimator = new SvgDrawAnimator(this);
        }
        return pathAnimator;
    }

    public List getPaths() {
        return svgDocument.getPaths();
    }

    public Bitmap getSvgBitmap() {
        return svgDocument.renderBitmap(paint.getColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before a load or after a failed one.
        if (!hasSvg || error) {
            return;
        }

        if (beforeStart) {
            // Renders the whole SVG again on each pre-start frame.
            canvas.drawBitmap(svgDocument.renderBitmap(paint.getColor()), 0, 0, null);
            return;
        }

        // Draws the whole segments before drawnCount, then the partial currentPath. Exceptions
        // from looking up a segment are swallowed, so one failing segment does not stop the frame.
        if (percent != 1.0F) {
            for (int i = 0; i < drawnCount; ++i) {
                try {
                    canvas.drawPath(svgDocument.getPath(curStep).getSegment(i).path, paint);
                } catch (Exception e) {
                }
            }

            canvas.drawPath(currentPath, paint);

            // Pencil image at the tip of the stroke being drawn
            if (percent != 0.0F && !animating) {
                canvas.save();
                // centerY is the view-space y shown at the screen's vertical centre, given the
                // parent's translation and scale; offsetY is how far the tip sits above that
                // point.
                float centerY = getHeight() / 2 - ((View) getParent()).getTranslationY() / ((View) getParent()).getScaleY();
                float halfHeight = getHeight() / 2;
                float offsetY = centerY - pos[1];
                // The tilt depends on the tip's on-screen height. A tip at the centre gives -90 -
                // 22.5 = -112.5 degrees. Half a view height above the centre on screen gives -90,
                // and half a view height below gives -135.
                canvas.rotate(-90.0F - (halfHeight - ((View) getParent()).getScaleY() * offsetY) / getHeight() * 45F, pos[0], pos[1]);
                // Shrinks the pencil as the parent zooms in, so it grows less on screen. Scale 1
                // gives 1.0, and scale 6 gives 0.3, which shows as 1.8 times the bitmap's size on
                // screen.
                float invertScale = (1.14F - ((View) getParent()).getScaleY() * 0.14F);
                // The top edge sits at the tip and the bitmap is centred horizontally, so it hangs
                // from the tip before the rotation about that point.
                pencilDstRect.set(
                        pos[0] - pencilHalfWidth * invertScale,
                        pos[1],
                        pos[0] + pencilHalfWidth * invertScale,
                        pos[1] + pencilBitmap.getHeight() * invertScale);
                canvas.drawBitmap(pencilBitmap, pencilSrcRect, pencilDstRect, null);
                canvas.restore();
            }
        }
    }

    public void setBeforeStart(boolean beforeStart) {
        this.beforeStart = beforeStart;
    }

    /**
     * Each change recomputes currentPath, drawnCount and pos through updatePath, so a document
     * with a path at curStep must be loaded.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        updatePath();
        invalidate();
    }

    /**
     * Only forwards the size to the renderer; nothing here re-renders.
     */
    public void setWidthHeight(int width, int height) {
        svgDocument.setWidth(width);
        svgDocument.setHeight(height);
    }
}
