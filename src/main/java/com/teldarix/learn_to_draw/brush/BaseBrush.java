/*
 * Turns a stream of touch points into a stroke of filled circles stamped along quadratic Bézier
 * curves that join the midpoints of consecutive points. addPoint stores each point in the shared
 * BaseAction and shifts the midStart/midEnd window, and draw then renders only the newest segment,
 * or a single dot for a very short finished stroke. A point whose x+y is zero marks the end of a
 * stroke. Each stamp widens the left/top/right/bottom box. Subclasses tune spacing, radius,
 * velocity scaling and the dot case through the protected hooks.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldarix.learn_to_draw.bean.BaseAction;
import com.teldarix.learn_to_draw.bean.Point;

public abstract class BaseBrush {
    private static final String TAG = "Brush";
    protected BaseAction baseAction;
    /**
     * Weight of the newest velocity in addPoint's smoothing; 0.5 averages the new and previous
     * values equally.
     */
    private float VELOCITY_FILTER_WEIGHT = 0.5f;
    protected Context mContext;
    private Point curPoint;
    private float left;
    private float top;
    private float right;
    private float bottom;
    protected Paint mPaint;
    protected Point lastPoint;
    protected Point midEnd;
    protected Point midStart;
    private Point lastDrawPoint;
    private float lastScale;
    private float curScale;
    private float lastVelocity;

    public BaseBrush(Context c) {
        mContext = c;
        // Bounds start inverted, so the first updateBoundary call replaces each one with a real
        // value.
        left = top = Integer.MAX_VALUE;
        right = bottom = Integer.MIN_VALUE;
        // The hook runs before the null check so a subclass can supply its own BaseAction; it runs
        // inside this constructor, before any subclass field initializers.
        initBaseAction();
        if (baseAction == null) {
            baseAction = new BaseAction();
        }
        baseAction.setBrushName(getClass().getName());
        lastPoint = new Point();
        initPaint();
    }

    /**
     * Maps velocity to a width factor: 5 minus velocity, floored at 2, then divided by 5. Velocity
     * 0 gives 1.0, 2 gives 0.6, and 4 or more gives 0.4.
     */
    private float getCurScale(float velocity) {
        float curScale = 5f - velocity;
        if (curScale < 2f) {
            curScale = 2f;
        }
        return curScale / 5f;
    }

    private float pythag(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    public boolean addPoint(Point point) {
        // First point: both midpoints collapse onto it, and lastPoint copies its coordinates
        // rather than the reference, so drawLine's spacing check starts here.
        if (baseAction.getPoints().size() == 0) {
            midEnd = point;
            midStart = point;
            lastPoint.setX(point.getX());
            lastPoint.setY(point.getY());
            lastScale = getCurScale(0);
            lastVelocity = point.velocityFrom(null);
        } else if (point.getX() + point.getY() != 0) {
            Point previous = baseAction.getPoints().get(baseAction.getPoints().size() - 1);
            midStart = midEnd;
            midEnd = midPoint(getPosPointFromEnd(0), point);
            float velocity = point.velocityFrom(previous);
            // Example: a raw velocity of 3 with lastVelocity 1 gives 0.5*3 + 0.5*1 = 2, so
            // curScale is 0.6.
            velocity = VELOCITY_FILTER_WEIGHT * velocity + (1 - VELOCITY_FILTER_WEIGHT) * lastVelocity;
            lastVelocity = velocity;
            curScale = getCurScale(velocity);
        } else {
            midStart = midEnd;
            midEnd = getPosPointFromEnd(0);
        }
        // Storing happens last, so getPosPointFromEnd(0) above still refers to the previous point.
        baseAction.getPoints().add(point);
        return true;
    }

    protected float distance(float x1, float y1, float x2, float y2) {
        return pythag(x1 - x2, y1 - y2);
    }

    /**
     * Needs at least two points. A finished stroke of 2 or 3 points draws only the dot, and only
     * if the subclass allows it. An unfinished 2-point stroke draws nothing because no curve
     * exists yet; from 3 points on, drawLine renders the newest segment.
     */
    public void draw(Canvas canvas) {
        if (canvas == null || size() < 2) {
            return;
        }
        if (size() < 4 && this.isEnd()) {
            if (isDrawCirclePoint()) {
                this.drawCirclePoint(canvas);
            }
        } else {
            if (size() != 2) {
                drawLine(canvas);
            }
        }
    }

    protected void drawCirclePoint(Canvas canvas) {
        canvas.drawCircle(this.getPosPoint(0).getX(), this.getPosPoint(0).getY(), this.getRadius(), mPaint);
        // The bounds are overwritten rather than widened, because this dot is the whole stroke.
        left = this.getPosPoint(0).getX() - getRadius();
        right = this.getPosPoint(0).getX() + getRadius();
        top = this.getPosPoint(0).getY() - getRadius();
        bottom = this.getPosPoint(0).getY() + getRadius();
    }

    protected void drawLine(Canvas canvas) {

        float dis = distance(midStart.getX(), midStart.getY(), midEnd.getX(),
                midEnd.getY());// 绘制距离
        // Gives about ten samples per pixel of chord length; a 20-pixel segment gives step 0.005
        // and 200 samples. A zero-length segment makes step infinite, so only t = 0 is sampled.
        float step = 0.1f / dis;
        // The width change across this segment, spread linearly over t so the taper continues from
        // the previous segment's end width.
        float perScale = curScale - lastScale;
        for (float t = 0; t < 1f; t += step) { // 二次贝塞尔曲线法 已知：起点 s1，控制点 s2 , 终点 s3
            // getPosPointFromEnd(1) is the control point, the stored point before the newest one.
            float x1 = getPt(midStart.getX(),
                    getPosPointFromEnd(1).getX(), t);
            float y1 = getPt(midStart.getY(),
                    getPosPointFromEnd(1).getY(), t);
            float x2 = getPt(getPosPointFromEnd(1).getX(),
                    midEnd.getX(), t);
            float y2 = getPt(getPosPointFromEnd(1).getY(),
                    midEnd.getY(), t);
            float x = getPt(x1, x2, t); // B(t) = (1-t)^2 *s1 + 2t(1-t)* s2 +
            float y = getPt(y1, y2, t); // t^2 *s3, t∈[0,1]
            float dis2 = distance(x, y, lastPoint.getX(),
                    lastPoint.getY());
            // Samples closer than getPointDistance to the last stamp are skipped, so stamp density
            // follows that hook rather than the step. lastPoint carries over between segments.
            if (dis2 >= getPointDistance()) {
                float scale = 1;
                if (hasScaleByVelocity()) {
                    scale = lastScale + t * perScale;
                }
                drawLinePoint(canvas, x, y, scale);
                lastPoint.setX(x);
                lastPoint.setY(y);
            }
        }
        // The next segment starts its taper from this segment's final width.
        lastScale = curScale;
    }

    public void drawLinePoint(Canvas canvas, float x, float y) {
        updateBoundary(x, y, getRadius());
        canvas.drawCircle(x, y, getRadius(), mPaint);
    }

    public void drawLinePoint(Canvas canvas, float x, float y, float scale) {
        // The box grows by the scaled radius that is actually drawn.
        updateBoundary(x, y, getRadius() * scale);
        canvas.drawCircle(x, y, getRadius() * scale, mPaint);
    }

    public BaseAction getAction() {
        return baseAction;
    }

    public float getBottom() {
        return bottom;
    }

    public int getColor() {
        return baseAction.getColor();
    }

    public float getLeft() {
        return left;
    }

    protected float getPointDistance() {
        return 1;
    }

    public Point getPosPoint(int i) {
        return baseAction.getPoints().get(i);
    }

    /**
     * i counts back from the newest point: 0 is the last stored point and 1 is the one before it.
     */
    protected Point getPosPointFromEnd(int i) {
        return baseAction.getPoints().get(baseAction.getPoints().size() - 1 - i);
    }

    /**
     * Linear interpolation: t=0 gives p1 and t=1 gives p2. Nesting it twice forms drawLine's
     * quadratic Bézier.
     */
    protected float getPt(float p1, float p2, float t) {
        return p1 + (p2 - p1) * t;
    }

    public float getRadius() {
        return baseAction.getRadius();
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    protected boolean hasScaleByVelocity() {
        return false;
    }

    protected void initBaseAction() {

    }

    public void initByBaseAction(BaseAction baseAction) {

    }

    protected void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
    }

    protected boolean isDrawCirclePoint() {
        return true;
    }

    /**
     * Uses the same zero-sum end marker that addPoint tests.
     */
    public boolean isEnd() {
        return getPosPointFromEnd(0).getX() + getPosPointFromEnd(0).getY() == 0;
    }

    protected Point midPoint(Point p1, Point p2) {
        return new Point((p1.getX() + p2.getX()) / 2,
                (p1.getY() + p2.getY()) / 2);
    }

    public void setColor(int color) {
        baseAction.setColor(color);
        if (mPaint != null) {
            mPaint.setColor(color);
        }
    }

    /**
     * When this is set, updateBoundary writes each stamp centre into this object, so whoever
     * passed it sees the latest position.
     */
    public void setCurPoint(Point curPoint) {
        this.curPoint = curPoint;
    }


    public void setRadius(int radius) {
        baseAction.setRadius(radius);
    }

    public void setSrcArray(boolean[][] bitmapTransTint) {
    }

    public int size() {
        return baseAction.getPoints().size();
    }

    /**
     * Only widens the box, so it covers everything drawn since construction. For example, with
     * left at 10, a circle at x=5 with radius 2 sets left to 3.
     */
    protected void updateBoundary(float x, float y, float radius) {
        if (curPoint != null) {
            curPoint.setX(x);
            curPoint.setY(y);
        }
        left = left < x - radius ? left : x - radius;
        right = right > x + radius ? right : x + radius;
        top = top < y - radius ? top : y - radius;
        bottom = bottom > y + radius ? bottom : y + radius;
    }
}
