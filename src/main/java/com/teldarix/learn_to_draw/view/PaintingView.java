/*
 * Stacks four full-size layers, the main artwork, a top stroke layer, an SVG guide and a track
 * layer, in one square view and turns touches into painting with undo and redo. Touch-down work
 * goes to a background HandlerThread, while moves only store the newest point. Strokes and bucket
 * fills become BitmapSegment entries in an LruCache keyed by history index; undo and redo replay a
 * snapshot plus segments into the main layer. StepListener events from the SVG view unblock touch
 * and switch restore mode. initViews must run before touch, history or mode calls.
 */
package com.teldarix.learn_to_draw.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.teldarix.learn_to_draw.bean.BitmapSegment;
import com.teldarix.learn_to_draw.bean.Point;
import com.teldarix.learn_to_draw.brush.BaseBrush;
import com.teldarix.learn_to_draw.brush.ChuSeXian;
import com.teldarix.learn_to_draw.svg.RegionMap;

import java.util.List;

import learn.to.draw.glow.flower.R;

public class PaintingView extends FrameLayout implements StepListener {
    PaintingMainView mMainView;
    PaintingTopView mTopView;
    PaintingTrackView mTrackView;
    SvgView mSvgView;
    /**
     * Copy of the track layer taken when history restarts; redrawHistory paints it first, under
     * every replayed segment.
     */
    Canvas mSnapshotCanvas;
    Bitmap mSnapshotBitmap;

    /**
     * History segments keyed by index; LRU eviction can drop old entries, which redrawHistory
     * treats as the end of history.
     */
    private LruCache<Integer, BitmapSegment> mCache;
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    BaseBrush mBrush;
    ProgressDialog mLoadingDialog;
    PaintingCallback mPaintingListener;
    int mTouchDownState;
    /**
     * Touch stays blocked until the SVG view reports a step or the finish.
     */
    boolean mIsTouchBlocked = true;
    private boolean mIsInputDisabled = false;
    private boolean mIsBucketMode = false;
    private boolean mIsEraser = false;
    int mColor;
    String mBrushName;
    String mItemName;
    boolean mIsPristine;

    boolean mIsColor = false;
    /**
     * Volatile, so writes from the UI thread are seen by other threads without locking.
     */
    volatile boolean mIsStrokeEnded = false;
    boolean mIsCanceled = false;
    boolean mIsColorLayer = false;
    volatile boolean mIsMergePending = false;
    /**
     * Set by onFinished and switchToTrackLayer, cleared by onStepChanged; it picks the bucket-fill
     * branch of ACTION_UP over onReset.
     */
    boolean mIsRestore = false;
    boolean mIsSuspend;
    // cleared by setColorMode(true) so that the next startRestore call is skipped once
    private boolean mCanStartColor = true;

    RegionMap mRegionMap;
    volatile Point mLastPoint = null;

    private int mWidth, mHeight;
    String mSvgResId;

    // history indices: segments in (mBeginIndex, mCurrentIndex] are drawn, up to mEndIndex can be redone
    int mBeginIndex;
    private int mCurrentIndex, mEndIndex;

    public PaintingView(Context context) {
        this(context, null);
    }

    public PaintingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createChildViews();
        initBrush();
    }

    /**
     * Crops the top layer to the brush's dirty bounds and appends the crop as a history segment.
     * Bounds are clamped to the view and bitmap and, when rect is given, intersected with it.
     * Example: brush bounds (-3, 10, 520, 200) on a 500x500 view give the crop (0, 10, 500, 200);
     * with rect (50, 50, 300, 300) it becomes (50, 50, 300, 200), a 250x150 segment at (50, 50).
     */
    void saveSegment(Rect rect) {
        int right = Math.min(getWidth(), mTopView.getBitmap().getWidth());
        int height = Math.min(getHeight(), mTopView.getBitmap().getHeight());
        int drawRectLeft = 0;
        // Float bounds are truncated by the int casts; a negative left or top falls back to 0.
        if (this.mBrush.getLeft() > 0.0f) {
            drawRectLeft = (int) this.mBrush.getLeft();
        }
        int drawRectTop = 0;
        if (this.mBrush.getTop() > 0.0f) {
            drawRectTop = (int) this.mBrush.getTop();
        }
        if (this.mBrush.getRight() < right) {
            right = (int) this.mBrush.getRight();
        }
        int bottom = this.mBrush.getBottom() < height ? (int) this.mBrush.getBottom() : height;
        if (rect != null) {
            if (drawRectLeft <= rect.left) {
                drawRectLeft = rect.left;
            }
            if (drawRectTop <= rect.top) {
                drawRectTop = rect.top;
            }
            if (right >= rect.right) {
                right = rect.right;
            }
            if (bottom >= rect.bottom) {
                bottom = rect.bottom;
            }
        }
        // An empty or inverted area adds no segment and leaves the indices untouched.
        if (right - drawRectLeft > 0 && bottom - drawRectTop > 0) {
            Bitmap segmentBitmap = Bitmap.createBitmap(mTopView.getBitmap(), drawRectLeft, drawRectTop, right - drawRectLeft, bottom - drawRectTop);
            BitmapSegment bitmapSegment = new BitmapSegment();
            if (mIsEraser) {
                bitmapSegment.setEraser(true);
            }
            bitmapSegment.setBitmap(segmentBitmap);
            bitmapSegment.setX(drawRectLeft);
            bitmapSegment.setY(drawRectTop);
            // Appending sets mEndIndex to the new index, so earlier redo steps are no longer
            // reachable.
            mCurrentIndex++;
            mEndIndex = mCurrentIndex;
            mCache.put(mCurrentIndex, bitmapSegment);
        }
    }

    /**
     * Children added later draw above earlier ones, so from bottom to top the order is main, top,
     * SVG, track.
     */
    private void createChildViews() {
        mMainView = new PaintingMainView(getContext());
        mTopView = new PaintingTopView(getContext());
        mTrackView = new PaintingTrackView(getContext());
        mSvgView = new SvgView(getContext());
        // Every layer fills this view.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMainView.setLayoutParams(layoutParams);
        mTopView.setLayoutParams(layoutParams);
        mSvgView.setLayoutParams(layoutParams);
        mTrackView.setLayoutParams(layoutParams);
        addView(mMainView);
        addView(mTopView);
        addView(mSvgView);
        addView(mTrackView);
        // The track layer starts hidden; colour mode in initViews or startRestore shows it.
        mTrackView.setVisibility(View.INVISIBLE);
    }

    private void initBrush() {
        // ChuSeXian is the default brush, stored by class name.
        mBrushName = ChuSeXian.class.getName();
        mEndIndex = 0;
        mBeginIndex = 0;
        mCurrentIndex = 0;
        mIsPristine = true;
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    /**
     * Sizes every layer to the measured square, wires the SVG listeners unless in colour mode,
     * creates the cache and region map, and starts a fresh background thread that loads the
     * painting behind a loading dialog. It reads mWidth and mHeight, so it must run after
     * onMeasure.
     */
    final void initViews() {
        mLoadingDialog = new ProgressDialog(getContext());
        mLoadingDialog.setMessage(getResources().getString(R.string.loading));
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnKeyListener(new LoadingKeyListener(this));
        mLoadingDialog.show();
        mTopView.setSize(mWidth, mHeight);
        mMainView.setSize(mWidth, mHeight);
        mTrackView.setSize(mWidth, mHeight);
        if (mIsColor) {
            mSvgView.setVisibility(View.GONE);
        } else {
            mSvgView.addListener(this);
            mSvgView.addListener(mTopView);
            mSvgView.addListener(mMainView);
        }
        mSvgView.setWidthHeight(mWidth, mHeight);
        mRegionMap = new RegionMap();
        if (mCache == null) {
            mCache = new BitmapCache(this);
        }
        // An earlier drawing thread finishes its queued work and stops, so after repeated calls
        // only the newest thread keeps running.
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        mHandlerThread = new HandlerThread("");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        if (mIsColor) {
            mTrackView.setVisibility(View.VISIBLE);
        }
        mHandler.post(new LoadPaintingTask(this));
    }

    /**
     * Rebuilds the main layer: clear, snapshot, then segments mBeginIndex+1 through mCurrentIndex
     * in order. With begin 0 and current 3, segments 1, 2 and 3 are replayed; eraser segments cut
     * holes with DST_OUT instead of painting.
     */
    private void redrawHistory() {
        this.mMainView.clearCanvas();
        Canvas canvas = this.mMainView.getCanvas();
        if (mSnapshotBitmap != null) {
            canvas.drawBitmap(this.mSnapshotBitmap, 0.0f, 0.0f, null);
        }
        for (int i = this.mBeginIndex + 1; i <= this.mCurrentIndex && i > 0; i++) {
            BitmapSegment bitmapSegment = this.mCache.get(i);
            try {
                if (bitmapSegment.isEraser()) {
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    canvas.drawBitmap(bitmapSegment.getBitmap(), bitmapSegment.getX(), bitmapSegment.getY(), paint);
                } else {
                    canvas.drawBitmap(bitmapSegment.getBitmap(), bitmapSegment.getX(), bitmapSegment.getY(), null);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                this.mCurrentIndex = i - 1;
                this.mEndIndex = this.mCurrentIndex;
                return;
            }
        }
        // invalidate may only be called on the UI thread, so on other threads the main layer is
        // not refreshed here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.mMainView.invalidate();
        }
    }

    /**
     * Deletes cached segments above mCurrentIndex and caps redo there; with current 2 and end 5,
     * entries 3, 4 and 5 are removed.
     */
    final void discardRedo() {
        for (int i = this.mCurrentIndex + 1; i <= this.mEndIndex; i++) {
            this.mCache.remove(i);
        }
        this.mEndIndex = this.mCurrentIndex;
    }

    // returns 1 if nothing to undo, 2 if the first step was reached, 3 otherwise
    public int undo() {
        // Entries stay cached, so redo can bring them back. Example: begin 0 and current 2 give
        // current 1 and result 3; a second call gives current 0 and 2; a third returns 1.
        if (this.mCurrentIndex == this.mBeginIndex) {
            return 1;
        }
        this.mIsPristine = false;
        this.mCurrentIndex--;
        redrawHistory();
        return this.mCurrentIndex == this.mBeginIndex ? 2 : 3;
    }

    /**
     * Each step shown by the SVG view unblocks touch and input and clears mIsRestore before
     * notifying the callback.
     */
    @Override
    public void onStepChanged(List paths, int step) {
        mIsInputDisabled = false;
        mIsTouchBlocked = false;
        mIsRestore = false;
        mPaintingListener.onStepShown();
    }

    /**
     * When the SVG view finishes, touch is unblocked and mIsRestore is set, so ACTION_UP does
     * bucket fills instead of calling onReset.
     */
    @Override
    public void onFinished(boolean isPendingRedraw) {
        mIsTouchBlocked = false;
        mIsRestore = true;
        mIsInputDisabled = false;
        mPaintingListener.onFinish();
    }

    // returns 1 if nothing to redo, 2 if the last step was reached, 3 otherwise
    public int redo() {
        // With current 1 and end 3, a call moves to 2 and returns 3; the next moves to 3 and
        // returns 2.
        if (this.mCurrentIndex == this.mEndIndex) {
            return 1;
        }
        this.mIsPristine = false;
        this.mCurrentIndex++;
        redrawHistory();
        return this.mCurrentIndex == this.mEndIndex ? 2 : 3;
    }

    /**
     * Flattens the layers at full size onto the canvas_color background. With isColorMain the main
     * layer goes under the track layer; otherwise the track layer, when present, goes under the
     * main one.
     */
    public Bitmap composeBitmap(boolean isColorMain) {
        Bitmap bitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.canvas_color));
        if (isColorMain) {
            canvas.drawBitmap(this.mMainView.getBitmap(), 0.0f, 0.0f, null);
            canvas.drawBitmap(this.mTrackView.getBitmap(), 0.0f, 0.0f, null);
        } else {
            if (this.mTrackView.getBitmap() != null) {
                canvas.drawBitmap(this.mTrackView.getBitmap(), 0.0f, 0.0f, null);
            }
            canvas.drawBitmap(this.mMainView.getBitmap(), 0.0f, 0.0f, null);
        }
        return bitmap;
    }

    public void disableInput() {
        // Input stays disabled until the next onStepChanged, onFinished or startRestore.
        this.mIsInputDisabled = true;
        this.mSvgView.nextStep();
    }

    public void clearSvg() {
        this.mSvgView.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isSuccess = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN :
                // ACTION_DOWN falls through to the default branch: the parent is told not to
                // intercept, then the event is dispatched as usual.
                getParent().requestDisallowInterceptTouchEvent(true);
            default:
                isSuccess = super.dispatchTouchEvent(event);
                break;
            // A second finger ends the current gesture without dispatching. It marks the gesture
            // ended and canceled, and lets the parent intercept again.
            case MotionEvent.ACTION_POINTER_DOWN :
                mIsStrokeEnded = true;
                mIsCanceled = true;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return isSuccess;
    }

    /**
     * Restarts history with the current track layer as its base: the cache is replaced, indices
     * reset, the track bitmap copied into the snapshot, and the main and track bitmaps swapped so
     * the main view edits what the track layer held. The track view is then hidden.
     */
    public void switchToTrackLayer() {
        if (mCache.size() > 0) {
            mCache = new BitmapCache(this);
        }
        mEndIndex = 0;
        mCurrentIndex = 0;
        mBeginIndex = 0;
        mIsPristine = false;
        mIsRestore = true;
        if (mSnapshotCanvas == null) {
            mSnapshotBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mSnapshotCanvas = new Canvas(mSnapshotBitmap);
        } else {
            mSnapshotCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        mSnapshotCanvas.drawBitmap(mTrackView.getBitmap(), 0, 0, null);
        // After clearReady, the next markReady call only sets hasBase instead of refreshing.
        mMainView.clearReady();
        Bitmap bitmap = mMainView.getBitmap();
        mMainView.setBitmap(mTrackView.getBitmap());
        mTrackView.setBitmap(bitmap);
        mMainView.invalidate();
        mTrackView.setVisibility(View.INVISIBLE);
    }

    /**
     * Indices and input flags reset in every case. Unless skipped once by setColorMode(true),
     * history then restarts on a fresh base: a snapshot of the track bitmap, then either a swap of
     * main and track bitmaps or, with no track bitmap yet, a copy of the main artwork into a new
     * track bitmap and a cleared main layer. A loading dialog shows while SaveTask runs on the
     * background thread.
     */
    public void startRestore() {
        mIsColorLayer = false;
        mIsInputDisabled = false;
        mEndIndex = 0;
        mCurrentIndex = 0;
        mBeginIndex = 0;
        mIsPristine = false;
        if (!mCanStartColor) {
            mCanStartColor = true;
        } else {
            if (mCache.size() > 0) {
                mCache = new BitmapCache(this);
            }
            if (mSnapshotCanvas == null) {
                mSnapshotBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                mSnapshotCanvas = new Canvas(mSnapshotBitmap);
            } else {
                mSnapshotCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            if (mTrackView.getBitmap() != null) {
                mSnapshotCanvas.drawBitmap(mTrackView.getBitmap(), 0, 0, null);
            }
            // Either sets hasBase or, when the main view already has a base and is loaded,
            // refreshes it.
            mMainView.markReady();

            Log.i("PaintingView", "startColor: mTrackView.setBitmap 1" + (mTrackView.getBitmap() == null));
            if (mTrackView.getBitmap() == null) {
                // The copy is made before the main canvas is cleared, so the track layer keeps the
                // artwork.
                mTrackView.setBitmap(Bitmap.createBitmap(mMainView.getBitmap()));
                mMainView.clearCanvas();
            } else {
                Bitmap bitmap = mMainView.getBitmap();
                mMainView.setBitmap(mTrackView.getBitmap());
                mTrackView.setBitmap(bitmap);
            }
            Log.i("PaintingView", "startColor: mTrackView.setBitmap" + (mTrackView.getBitmap() == null));
            mMainView.invalidate();
            mTrackView.invalidate();
            mTrackView.setVisibility(View.VISIBLE);
            mLoadingDialog.setMessage(getResources().getString(R.string.loading));
            // SaveTask joins the background queue behind any work already posted there.
            mHandler.post(new SaveTask(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        }
    }

    /**
     * Frees the layer bitmaps, cache, snapshot and region map and stops the drawing thread. A
     * NullPointerException in any step, for instance mRegionMap already being null on a second
     * call, is swallowed and ends the teardown there.
     */
    public void release() {
        // The drawing thread ends once the work already posted to it is done.
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        try {
            this.mMainView.recycleBitmap();
            this.mTrackView.recycle();
            this.mTopView.recycle();
            if (this.mCache != null) {
                this.mCache.evictAll();
                this.mCache = null;
            }
            if (this.mSnapshotBitmap != null) {
                this.mSnapshotBitmap.recycle();
            }
            this.mSnapshotBitmap = null;
            this.mRegionMap.reset();
            this.mRegionMap = null;
        } catch (NullPointerException e) {
        }
    }

    public Bitmap getColorBitmap() {
        return this.mMainView.getBitmap();
    }

    public Bitmap getTrackBitmap() {
        return this.mTrackView.getBitmap();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The view is forced square on its smaller side: a 1080x1500 spec gives 1080x1080, and
        // these values later size every layer.
        mWidth = Math.min(mWidth, mHeight);
        mHeight = mWidth;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are refused until a step or finish event unblocks them, and while input is
        // disabled.
        if (!mIsTouchBlocked && !mIsInputDisabled) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN :
                    mIsStrokeEnded = false;
                    mIsCanceled = false;
                    // In restore bucket mode the press is consumed without drawing; the fill
                    // happens on ACTION_UP.
                    if (mIsRestore && mIsBucketMode) {
                        return true;
                    }
                    mTouchDownState = 1;
                    mLastPoint = null;
                    // The first point is drawn on the background thread; mLastPoint is reset so no
                    // move point carries over from the previous stroke.
                    mHandler.post(new DrawPointTask(this, new Point(x, y, System.currentTimeMillis())));
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE :
                    if (!mIsStrokeEnded) {
                        // Moves only record the newest point, and are ignored once a second finger
                        // or a cancel has ended the stroke.
                        mLastPoint = new Point(x, y, System.currentTimeMillis());
                    }
                    return true;
                case MotionEvent.ACTION_UP :
                    // Only a stroke that no second finger or cancel has ended gets here.
                    if (!mIsStrokeEnded)
                        if (!mIsRestore) {
                            this.mPaintingListener.onReset();
                        } else if (this.mIsBucketMode) {
                            // extractRegion gives the fill segment at the tapped point in the
                            // chosen colour; null means nothing to fill, and the up event is
                            // reported as unhandled.
                            BitmapSegment bitmapSegment = mRegionMap.extractRegion(x, y, mColor);
                            if (bitmapSegment == null) {
                                return false;
                            }
                            this.mMainView.drawSegment(bitmapSegment);
                            this.mPaintingListener.onSave();
                            // The fill joins history like a brush stroke, so undo can remove it.
                            this.mCurrentIndex++;
                            this.mEndIndex = this.mCurrentIndex;
                            this.mCache.put(this.mCurrentIndex, bitmapSegment);
                        }
                    // Set on every handled up, so later moves of the same gesture are ignored.
                    this.mIsStrokeEnded = true;
                    return true;
                // A cancel ends and flags the stroke, then falls through to return true.
                case MotionEvent.ACTION_CANCEL :
                    mIsStrokeEnded = true;
                    mIsCanceled = true;
                default:
                    return true;
            }
        }
        return false;
    }

    public void setBrushName(String brushName) {
        // Choosing a brush leaves bucket mode; together the tool setters never leave bucket and
        // eraser modes both on.
        mIsBucketMode = false;
        mBrushName = brushName;
    }

    public void setBucketMode(boolean isBucketMode) {
        mIsBucketMode = isBucketMode;
        mIsEraser = false;
        mMainView.setEraserMode(false);
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setColorMode(boolean isColor) {
        // Must be set before initViews to take effect there: colour mode hides the SVG guide and
        // shows the track layer.
        if (isColor) {
            mCanStartColor = false;
        }
        mIsColor = isColor;
    }

    public void setEraserMode(boolean isEraser) {
        mIsBucketMode = false;
        mIsEraser = isEraser;
        mMainView.setEraserMode(isEraser);
    }

    public void setPainting(String itemName) {
        mItemName = itemName;
    }

    public void setPaintingListener(PaintingCallback callback) {
        mPaintingListener = callback;
    }

    public void setSvgResId(String resId) {
        mSvgResId = resId;
    }
}
