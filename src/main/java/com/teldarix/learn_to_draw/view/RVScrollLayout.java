/*
 * Gives a single child, normally a RecyclerView, an elastic pull. Once the list is at its top and
 * the finger moves down, or at its bottom and the finger moves up, this layout takes the gesture
 * and scrolls itself by 0.4 of the drag. On release, a Scroller brings the scroll back to 0 over
 * one second, stepped by computeScroll, and a release within 10 px of the press calls the
 * Refreshable listener.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.teldarix.learn_to_draw.utils.RecyclerViewUtils;

public class RVScrollLayout extends LinearLayout {
    private String logTag = "RVScrollLayout";
    private View child;
    private RecyclerView recyclerView;
    private Scroller scroller;
    private Refreshable listener;
    private int scrollStartY;
    private int lastTouchY;
    private float touchDownX;
    private float touchDownY;

    public RVScrollLayout(Context context) {
        this(context, null);
    }

    public RVScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RVScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the Scroller is running, each frame applies its current y and requests another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // More than one child throws; with no child, child stays null and no pull is ever
        // intercepted.
        if (getChildCount() > 1) {
            throw new RuntimeException(RVScrollLayout.class.getSimpleName() + "只能有一个子控件");
        } else {
            child = getChildAt(0);
            if (child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is measured from the press point, with positive meaning downward. The
                // instanceof check also keeps recyclerView from being used when the child is some
                // other view.
                if ((child instanceof RecyclerView)
                        && ((y - lastTouchY > 0 && RecyclerViewUtils.isScrolledToTop(recyclerView))
                        || (y - lastTouchY < 0 && RecyclerViewUtils.isScrolledToBottom(recyclerView)))) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // lastTouchY stays at the press point, so the offset is the whole drag times 0.4,
                // reversed: pressing at 500 and moving to 600 gives scrollY -40, which moves the
                // content 40 px down. Any scroll-back still running is stopped first.
                scrollTo(0, (int) ((lastTouchY - y) * 0.4));
                break;
            case MotionEvent.ACTION_UP:
                // A press and release within 10 px on both axes counts as a tap and triggers a
                // refresh.
                if (Math.abs(touchDownX - event.getX()) < 10
                        && Math.abs(touchDownY - event.getY()) < 10 && listener != null) {
                    listener.onRefresh();
                }
                touchDownX = 0;
                touchDownY = 0;
                scrollStartY = getScrollY();
                // Scrolls from the current offset back to 0 in 1000 ms, with computeScroll
                // applying each step.
                scroller.startScroll(0, scrollStartY, 0, 0 - scrollStartY, 1000);
                break;
        }
        postInvalidate();
        return true;
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }
}
