/*
 * Lets the painting view child be pinch-zoomed and panned while single-finger strokes still reach
 * it. After DOWN, this layout intercepts every event and forwards one-finger input through
 * convertEvent, which maps screen coordinates back into the child's unscaled space using offsets
 * fixed at press time. When a second finger moves, the stroke under way is ended with a synthetic
 * UP, and the two fingers then drive the scale, kept between 1 and 6, and the translation around
 * their first midpoint. The fields carry this gesture state between events and are reset on UP and
 * POINTER_UP.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.teldarix.learn_to_draw.utils.TouchUtils;

import learn.to.draw.glow.flower.R;

public class ScaleChildFrameLayout extends FrameLayout {

    double scaleDistance;
    float startScale;
    float startTranslateX;
    float startTranslateY;
    float focusX;
    float focusY;
    /**
     * The first pinch midpoint relative to the child's centre, divided by the scale at that
     * moment, so it is in unscaled child units.
     */
    float pivotX;
    float pivotY;
    float offsetX;
    float offsetY;
    boolean scaling = false;
    /**
     * True while a one-finger stroke is being forwarded; a second finger or a release clears it.
     */
    boolean childTouching = false;
    private PaintingView paintingView;

    public ScaleChildFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleChildFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleChildFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintingView = findViewById(R.id.painting_view);
    }

    /**
     * Builds a new single-pointer event at the first pointer's position divided by the child's
     * scale plus the press-time offset; fakeUp replaces the action with UP so the child closes its
     * stroke.
     */
    private MotionEvent convertEvent(MotionEvent event, boolean fakeUp) {
        return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                fakeUp ? MotionEvent.ACTION_UP : event.getAction(),
                (event.getX() / paintingView.getScaleX()) + offsetX,
                (event.getY() / paintingView.getScaleY()) + offsetY, event.getMetaState());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN follows normal dispatch, and everything after it is intercepted, so the child sees
        // later input only as the events forwarded from onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return false;
        }else {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() > 1) {
                    // A second finger during a stroke ends it with a synthetic UP at the first
                    // pointer, so the pinch itself is not drawn.
                    if (childTouching) {
                        paintingView.onTouchEvent(convertEvent(event, true));
                        childTouching = false;
                    }
                    // Distance between the two fingers along each axis.
                    float spanX = event.getX(0) - event.getX(1);
                    float spanY = event.getY(0) - event.getY(1);
                    if (paintingView == null) {
                        paintingView = findViewById(R.id.painting_view);
                    }
                    // The first move of a pinch records the baseline: finger distance, midpoint,
                    // current scale and translation, and the pivot.
                    if (!scaling) {
                        startScale = paintingView.getScaleX();
                        this.scaleDistance = Math.sqrt(spanX * spanX + spanY * spanY);
                        this.focusX = (event.getX(0) + event.getX(1)) / 2;
                        this.focusY = (event.getY(0) + event.getY(1)) / 2;
                        this.pivotX = (focusX - (paintingView.getTranslationX() + paintingView.getWidth() / 2.0F + paintingView.getLeft()))
                                / startScale;
                        this.pivotY = (focusY - (paintingView.getTranslationY() + paintingView.getHeight() / 2.0F + paintingView.getTop()))
                                / startScale;
                        this.startTranslateX = paintingView.getTranslationX();
                        this.startTranslateY = paintingView.getTranslationY();
                        scaling = true;
                        // 初始化该变量
                    } else {
                        double distance = Math.sqrt(spanX * spanX + spanY * spanY);
                        // Scale follows the ratio of finger distances: fingers that start 200 px
                        // apart and reach 300 at scale 2 give 3. Leaving the 1 to 6 range clamps
                        // the scale and clears scaling, so the next move takes a fresh baseline
                        // from the clamped state.
                        float scale = (float) (distance / this.scaleDistance) * startScale;
                        if (scale < 1f) {
                            scale = 1f;
                            scaling = false;
                        }
                        if (scale > 6f) {
                            scale = 6f;
                            scaling = false;
                        }
                        paintingView.setScaleX(scale);
                        paintingView.setScaleY(scale);
                        // Translation follows the midpoint's travel plus pivot * (startScale -
                        // scale), so the content under the first midpoint stays under it. With
                        // pivotX 100, startScale 1 and scale 2, the translation drops by 100,
                        // which puts that point 2 * 100 - 100 = 100 px right of centre again.
                        paintingView.setTranslationX((event.getX(0) + event.getX(1)) / 2 - this.focusX
                                + startTranslateX + pivotX * (startScale - scale));
                        paintingView.setTranslationY((event.getY(0) + event.getY(1)) / 2 - this.focusY
                                + startTranslateY + pivotY * (startScale - scale));
                    }
                    return true;

                } else if (childTouching) {
                    paintingView.onTouchEvent(convertEvent(event, false));
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            // Lifting any finger ends both the stroke and the pinch. The finger left down does
            // nothing until a new press, and a later two-finger move takes a new baseline.
            case MotionEvent.ACTION_POINTER_UP: {
                if (childTouching) {
                    paintingView.onTouchEvent(convertEvent(event, true));
                }
                childTouching = false;
                scaling = false;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (paintingView == null) {
                    paintingView = findViewById(R.id.painting_view);
                }
                // A press that TouchUtils.shouldIgnoreTouch rejects starts no stroke, but DOWN is
                // still claimed so that a pinch can follow.
                if (!TouchUtils.shouldIgnoreTouch(paintingView, event)) {
                    childTouching = true;
                    // Inverts the centre-pivoted scale: childX = x / s + offsetX. Width 1000, left
                    // 0, no translation and scale 2 give offsetX 250, so x 600 maps to 550.
                    // Offsets are taken before DOWN is passed on and stay fixed for the stroke.
                    offsetX = (paintingView.getWidth() / 2.0F) -
                            ((paintingView.getLeft() + paintingView.getTranslationX() + paintingView.getWidth() / 2.0F) / paintingView.getScaleX());
                    offsetY = (paintingView.getHeight() / 2.0F) -
                            ((paintingView.getTop() + paintingView.getTranslationY() + paintingView.getHeight() / 2.0F) / paintingView.getScaleX());
                    paintingView.onTouchEvent(convertEvent(event, false));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (childTouching) {
                    paintingView.onTouchEvent(convertEvent(event, true));
                }
                childTouching = false;
                scaling = false;
                break;
            }
        }
        return false;
    }
}
