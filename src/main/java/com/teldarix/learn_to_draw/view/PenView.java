/*
 * Draws a pen that slides vertically over a white disc filling the bottom of the view, with the
 * layer's lower half trimmed to the disc's curve. The pen bitmap stacks a bottom image, a colour
 * image tinted to penColor and a top image; the eraser uses the bottom image alone. onMeasure
 * keeps the width at two thirds of the height and rebuilds all bitmaps through refreshBitmaps.
 * setPenOffset repaints layerBitmap and onDraw only copies it, so extend and retract animate the
 * offset through that setter. Clicking a retracted pen reports it to the PenRequestListener.
 */
package com.teldarix.learn_to_draw.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.teldarix.learn_to_draw.widget.PenEnum;
import com.umeng.analytics.MobclickAgent;

import learn.to.draw.glow.flower.R;

public class PenView extends View implements Animator.AnimatorListener, View.OnClickListener {
    private PenRequestListener requestListener;
    private PenEnum pen;
    private int penColor;
    private Bitmap tintedBitmap;
    private Canvas tintedCanvas;
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;
    private Bitmap penBitmap;
    private Canvas penCanvas;
    private RectF clipArc;
    private Paint fillPaint;
    private Bitmap layerBitmap;
    private Canvas layerCanvas;
    private Paint clearPaint;
    private Bitmap clipBitmap;
    private ObjectAnimator offsetAnimator;
    /**
     * Vertical shift of the pen inside the view: 0 is fully extended and penHeight - penWidth is
     * retracted, so the pen travels the height of the area above the disc.
     */
    private float penOffset;
    private int penWidth;
    private int penHeight;
    /**
     * Extra downward shift (12dp) added to every pen position, so even fully extended the pen
     * starts below the top edge.
     */
    private int margin;
    private boolean eraser;
    /**
     * Target state, flipped by extend and retract as soon as their animation starts rather than
     * when it ends; setColor and onClick check it.
     */
    private boolean expanded = false;
    private Rect bounds;
    private RectF dstRect;


    public PenView(Context context) {
        this(context, null);
    }

    public PenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        penColor = Color.BLACK;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PenView, defStyleAttr, 0);
        if (typedArray != null) {
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    case R.styleable.PenView_penName:
                        // pen type name
                        String penName = typedArray.getString(typedArray.getIndex(i));
                        pen = PenEnum.getPenEnum(penName);
                        break;
                    case R.styleable.PenView_penTint:
                        // tint color
                        penColor = typedArray.getColor(typedArray.getIndex(i), Color.BLACK);
                        break;
                }
            }
            typedArray.recycle();
        }
        // When no pen was resolved from the attributes, the view is hidden and no pen images are
        // loaded.
        if (pen == null) {
            setVisibility(GONE);
        } else {
            if (pen != PenEnum.Eraser) {
                eraser = false;
                Bitmap tempTintedBitmap = BitmapFactory.decodeResource(getResources(),
                        pen.getColorResId());
                // The decoded colour image is copied into a new ARGB_8888 bitmap with its own
                // canvas, so later SRC_IN fills can retint it in place.
                tintedBitmap = Bitmap.createBitmap(tempTintedBitmap.getWidth(),
                        tempTintedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                tintedCanvas = new Canvas(tintedBitmap);
                tintedCanvas.drawBitmap(tempTintedBitmap, 0, 0, null);
                topBitmap = BitmapFactory.decodeResource(
                        getResources(), pen.getTopResId());
            } else {
                eraser = true;
            }
            bottomBitmap = BitmapFactory.decodeResource(
                    getResources(), pen.getBottomResId());
        }
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        margin = getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        setOnClickListener(this);
    }

    private void animatePenOffset(boolean extend) {
        float endValue;
        int duration;
        // Duration scales with the distance left, up to 100 ms for the full travel. With penHeight
        // 300 and penWidth 200 the travel is 100: retracting from offset 40 gives (100 - 40) / 100
        // * 100 = 60 ms, and extending from 40 gives 40 ms.
        if (!extend) {
            endValue = penHeight - penWidth;
            duration = (int) ((endValue - penOffset) / endValue * 100);
        } else {
            endValue = 0;
            duration = (int) (penOffset / (penHeight - penWidth) * 100);
        }
        // The animator sets the value through setPenOffset(float) by name; renaming that setter
        // stops the animation. One still running is stopped where it is, and the new one starts
        // from there.
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ObjectAnimator.ofFloat(this, "penOffset",
                penOffset, endValue);
        offsetAnimator.setDuration(duration);
        offsetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        offsetAnimator.addListener(this);
        offsetAnimator.start();
    }

    private void refreshBitmaps() {
        // The pen canvas is as wide as the bottom image and 1.5 times as tall, the same 2:3 ratio
        // as the view, so scaling it onto the layer in setPenOffset keeps its proportions.
        penBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(),
                bottomBitmap.getWidth() * 3 / 2, Bitmap.Config.ARGB_8888);
        penCanvas = new Canvas(penBitmap);
        bounds = new Rect(0, 0, penBitmap.getWidth(), penBitmap.getHeight());
        penCanvas.drawBitmap(bottomBitmap, 0, 0, null);

        // This is the bottom penWidth square of the view; drawn as a full 360-degree arc with the
        // centre included, it becomes the white disc behind the pen.
        clipArc = new RectF(0, penHeight - penWidth, penWidth, penHeight);
        clearPaint = new Paint(fillPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Mask for the disc's lower half: a penWidth by penWidth/2 black strip whose oval, centred
        // on the strip's top edge, is cleared, leaving black only in the two bottom corners. Drawn
        // with DST_OUT at the disc's midline, it erases layer pixels outside the lower semicircle.
        // With penWidth 200 the strip is 200x100 and the cleared shape is a half-circle of radius
        // 100.
        clipBitmap = Bitmap.createBitmap(penWidth, penWidth / 2, Bitmap.Config.ARGB_8888);
        Canvas clipCanvas = new Canvas(clipBitmap);
        clipCanvas.drawColor(Color.BLACK);
        clipCanvas.drawOval(new RectF(0, -penWidth / 2, penWidth, penWidth / 2), clearPaint);

        layerBitmap = Bitmap.createBitmap(penWidth, penHeight, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layerBitmap);
        layerCanvas.drawArc(clipArc, 0, 360, true, fillPaint);

        layerCanvas.drawBitmap(penBitmap, 0, penOffset + margin, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        layerCanvas.drawBitmap(clipBitmap, 0, penHeight - penWidth / 2, clearPaint);

        // SRC_IN recolours the colour image to penColor while keeping its alpha, so repeated tints
        // do not build up. The layer drawn above is painted again from the finished penBitmap by
        // setPenOffset below.
        if (!eraser) {
            tintedCanvas.drawColor(penColor, PorterDuff.Mode.SRC_IN);
            penCanvas.drawBitmap(tintedBitmap, 0, 0, null);
            penCanvas.drawBitmap(topBitmap, 0, 0, null);
        }
        // Rebuilds the layer with the tinted pen and parks the pen retracted. This runs when the
        // measured size changes, so any offset set earlier is reset then.
        setPenOffset(penHeight - penWidth);
    }

    /**
     * Both retract and extend return true only when the state actually changes, and they flip
     * expanded at once. A repeated call returns false and starts no animation.
     */
    public boolean retract() {
        if (expanded) {
            animatePenOffset(false);
            expanded = false;
            return true;
        } else {
            return false;
        }
    }

    public boolean extend() {
        if (!expanded) {
            animatePenOffset(true);
            expanded = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ignored while retracted. The colour image is retinted, penBitmap is cleared and restacked as
     * bottom, colour and top, and setPenOffset repaints the layer at the current offset; for the
     * eraser only penColor is stored.
     */
    public void setColor(int color) {
        if (expanded) {
            penColor = color;
            if (!eraser) {
                tintedCanvas.drawColor(color, PorterDuff.Mode.SRC_IN);
                penCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                penCanvas.drawBitmap(bottomBitmap, 0, 0, null);
                penCanvas.drawBitmap(tintedBitmap, 0, 0, null);
                penCanvas.drawBitmap(topBitmap, 0, 0, null);
            }
            setPenOffset(penOffset);
        }
    }

    public int getColor() {
        return penColor;
    }

    public String getPenName() {
        return pen.getClsName();
    }

    public void setRequestListener(PenRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Takes the same lock as setPenOffset, so a frame is not copied while setPenOffset is
        // repainting layerBitmap under that lock.
        synchronized (this) {
            canvas.drawBitmap(layerBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Size follows the height alone: height 300 gives width 200, whatever width was offered.
        // Bitmaps are rebuilt only when either value changes.
        int width = height * 2 / 3;
        if (height != penHeight || width != penWidth) {
            penHeight = height;
            penWidth = width;
            refreshBitmaps();
        }
        setMeasuredDimension(penWidth, penHeight);
    }

    public void setPenOffset(float penOffset) {
        this.penOffset = penOffset;
        synchronized (this) {
            // If this runs before the bitmaps exist, such as on an animation frame, it takes the
            // current view size and builds them. refreshBitmaps sets layerCanvas before calling
            // back here, so the nested call paints, and the pen ends at the retracted offset
            // rather than the one requested.
            if (layerCanvas == null) {
                penWidth = getWidth();
                penHeight = getHeight();
                refreshBitmaps();
                return;
            }
            layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            layerCanvas.drawArc(clipArc, 0, 360, true, fillPaint);
            // The pen top lies margin + offset from the view top, truncated to whole pixels;
            // penBitmap is scaled into a layer-sized rectangle there, and the layer's edge cuts
            // off whatever extends past the bottom. With margin 36 the extended pen starts at y
            // 36, and in a 200 by 300 view the retracted pen starts at 136.
            int top = (int) (margin + penOffset);
            dstRect = new RectF(0, top, layerBitmap.getWidth(),
                    top + layerBitmap.getHeight());
            layerCanvas.drawBitmap(penBitmap, bounds, dstRect, null);
            // The half-circle mask is applied after the pen, so it trims both the pen and the
            // disc.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            layerCanvas.drawBitmap(clipBitmap, 0, penHeight - penWidth / 2, clearPaint);
        }
        invalidate();
    }

    /**
     * The listener callbacks are empty; expanded is toggled in extend and retract instead.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        // Only a retracted pen reacts: it logs an analytics event with the pen's id and asks the
        // listener to select it, so the listener must be set before the first click.
        if (!expanded) {
            MobclickAgent.onEvent(getContext(), pen.getUmengId());
            requestListener.onPenSelected(pen, this);
        }
    }
}
