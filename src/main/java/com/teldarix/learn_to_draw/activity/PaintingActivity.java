/*
 * Runs the drawing screen. It reads the picture to work on from the launching intent, wires the
 * pen views and color selectors to a PaintingView, and moves the user from step-by-step drawing
 * into coloring mode. The PaintingView reports back through the PaintingCallback methods.
 * onFinish, stepState and the nextstep and tocolor buttons then decide what the user can tap next.
 * Toolbar switches, pen picks and color choices all set the canvas's brush, bucket, eraser and
 * color, with currentPen tracking the active pen. Saving runs on a worker thread behind a progress
 * dialog, and interstitial ads are gated by AppState flags, a stored counter and a 30-second
 * throttle.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.brush.Eraser;
import com.teldarix.learn_to_draw.dialog.CustomAdDialogView;
import com.teldarix.learn_to_draw.dialog.ShareDialog;
import com.teldarix.learn_to_draw.dialog.TextDialog;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;
import com.teldarix.learn_to_draw.view.ColorSelectorView;
import com.teldarix.learn_to_draw.view.OnColorSelectListener;
import com.teldarix.learn_to_draw.view.PaintingCallback;
import com.teldarix.learn_to_draw.view.PaintingView;
import com.teldarix.learn_to_draw.view.PenRequestListener;
import com.teldarix.learn_to_draw.view.PenView;
import com.teldarix.learn_to_draw.widget.PenEnum;
import com.ew.sdk.SDKAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import learn.to.draw.glow.flower.R;

public class PaintingActivity extends BaseActivity implements View.OnClickListener, OnColorSelectListener, PaintingCallback, PenRequestListener {
    String painting;
    PaintingView paintingView;
    int pos;
    private String resId;
    ProgressDialog progressDialog;
    String resName;
    PenView currentPen;
    private ColorSelectorView colorSelector;
    private Set<PenView> penViews;
    /**
     * When true, or while isFirstStep holds, back leaves without asking to save; onSave sets it
     * back to false.
     */
    boolean isSaved = false;
    /**
     * Stays true until the first nextstep tap, or is cleared at once when the screen starts in
     * color mode.
     */
    private boolean isFirstStep = true;
    boolean isColorMode = false;
    boolean startInColorMode;
    Handler handler = new PaintingHandler(this);
    /**
     * Only gates new bounce animations; onClick and the first nextstep tap clear it.
     */
    boolean shouldAnimateNextStep = true;
    /**
     * Negative until the first onFinish. Any value of zero or more makes onFinish show the tocolor
     * button instead of turning nextstep into the go-coloring button, which is why back_to_draw
     * sets it to 1000.
     */
    int stepState = -100000;


    /**
     * Bounces nextstep vertically over one second through the keyframes 0, 0, -40, 10 and 0
     * pixels, and starts nothing once shouldAnimateNextStep is false.
     */
    final void animateNextStep() {
        if (this.shouldAnimateNextStep) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.nextstep), "translationY", 0.0f, 0.0f, -40.0f, 10.0f, 0.0f);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(1000);
            animator.addListener(new PaintingAnimatorListener(this));
            animator.start();
        }
    }

    /**
     * Moves nextstep onto the tocolor button: a 100 ms grow from 1.0 to 1.2, then a 200 ms
     * transform whose listener gets the distance between the two centers and the scale to lose.
     * Nothing happens once color mode is on.
     */
    final void animateToColorButton() {
        if (!this.isColorMode) {
            View tocolor = findViewById(R.id.tocolor);
            final View nextStepView = findViewById(R.id.nextstep);
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.2f);
            animator.setDuration(100);
            animator.addUpdateListener(new ScaleAnimatorUpdate(this, nextStepView));
            // translateX ends as the gap between the two centers, and halves use integer division.
            // For example, tocolor at left 600 with width 80 and nextstep at left 200 with width
            // 300 give 600 + 40 - 200 - 150 = 290.
            float translateX = (float) (tocolor.getLeft() + (tocolor.getWidth() / 2) - nextStepView.getLeft());
            translateX -= (float) (nextStepView.getWidth() / 2);
            float translateY = (float) (tocolor.getTop() + (tocolor.getHeight() / 2) - nextStepView.getTop());
            translateY -= (float) (nextStepView.getHeight() / 2);
            // Scale to lose from the 1.2 peak: width 80 against 300 gives 1.2 - 0.267, about
            // 0.933.
            float scaleX = 1.2f - (((float) tocolor.getWidth()) / ((float) nextStepView.getWidth()));
            float scaleY = 1.2f - (((float) tocolor.getHeight()) / ((float) nextStepView.getHeight()));
            ValueAnimator transformAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            transformAnimator.setDuration(200);
            transformAnimator.addUpdateListener(new TransformAnimatorUpdate(this, nextStepView, translateX, translateY, scaleX, scaleY));
            animatorSet.addListener(new HideAnimatorListener(this, nextStepView));
            // before() makes the grow finish ahead of the transform; the hide listener is on the
            // set, so it sees the start and end of the whole sequence.
            animatorSet.play(animator).before(transformAnimator);
            animatorSet.start();
        }
    }

    /**
     * Takes the first pen and color selector of the chosen toolbar and points the selector's
     * listener at this activity. The canvas then gets that pen's brush and color with bucket mode
     * off. Color mode flips the switcher forward, draw mode back.
     */
    private void switchToolbar(boolean isColorSelector) {
        ViewSwitcher toolbarSwitcher = findViewById(R.id.tools);
        int penId = isColorSelector ? R.id.color_pen_1 : R.id.draw_pen_1;
        this.currentPen = findViewById(penId);
        this.colorSelector = findViewById(isColorSelector ? R.id.color_selector : R.id.color_selector_draw);
        this.colorSelector.setOnColorChangeListener(this);
        if (isColorSelector) {
            toolbarSwitcher.showNext();
            this.paintingView.setBrushName(this.currentPen.getPenName());
        } else {
            this.paintingView.setBrushName(this.currentPen.getPenName());
            toolbarSwitcher.showPrevious();
        }
        this.paintingView.setBucketMode(false);
        this.paintingView.setColor(this.currentPen.getColor());
        // postDelayed on the switcher runs the hint task on the UI thread one second after the
        // switch.
        toolbarSwitcher.postDelayed(new PaintingHintRunnable(this), 1000);
    }

    final void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(this, (FrameLayout) findViewById(R.id.root));
        shareDialog.setClickListener(new PaintingExitDialogListener(this));
        shareDialog.setPositiveText(R.string.new_work);
        shareDialog.setNegativeText(R.string.my_work_Lower);
        shareDialog.setActivity(this);
        shareDialog.show();
    }

    /**
     * Gathers every pen the activity listens to: each child of pen_linear, which must be a PenView
     * or the cast throws, plus the two draw pens. The HashSet keeps a pen once even if it is found
     * twice. onColorSelected and onPenSelected walk this set, so it must be filled first.
     */
    private void setupPenViews() {
        this.penViews = new HashSet<>();
        LinearLayout penLayout = findViewById(R.id.pen_linear);
        int i = 0;
        while (i < penLayout.getChildCount()) {
            this.penViews.add((PenView) penLayout.getChildAt(i));
            i++;
        }
        this.penViews.add((PenView) findViewById(R.id.draw_pen_1));
        this.penViews.add((PenView) findViewById(R.id.draw_pen_2));
        for (PenView penView : this.penViews) {
            penView.setRequestListener(this);
        }
        ViewSwitcher toolbarSwitcher = findViewById(R.id.tools);
        toolbarSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.toolbar_in));
        toolbarSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.toolbar_out));
    }

    // Increments the stored counter; true when it reaches 3, 6, 12, 24, 48 or 96.
    private boolean shouldShowAdByCounter() {
        boolean ret = false;
        // The count is read and written under the key counter on every call, so each save advances
        // it. Past 96 no value matches and the result stays false; the 7th call stores 7 and
        // returns false, while the 12th returns true.
        int counter = PreferenceUtils.getInt(this, "counter", 0) + 1;
        PreferenceUtils.putInt(this, "counter", counter);
        for (int i = 0; i < 6; i++) {
            if (counter == 3 << i) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @Override
    public void onColorSelected(int color) {
        // Every pen in both toolbars takes the color, not only the current one.
        for (PenView penView : this.penViews) {
            penView.setColor(color);
        }
        this.paintingView.setColor(color);
    }

    public void setColorMode(boolean isColorMode) {
        // Both directions of the switch leave undo and redo showing their disabled icons.
        Log.i("PaintingActivity", "changeColorMode: " + isColorMode);
        ((ImageView) findViewById(R.id.undo)).setImageResource(R.drawable.ic_undo_disable);
        ((ImageView) findViewById(R.id.redo)).setImageResource(R.drawable.ic_redo_disable);
        this.isColorMode = isColorMode;
        // INVISIBLE keeps the button's space in the layout while it is hidden.
        int vis = View.VISIBLE;
        View toColorBtn = findViewById(R.id.tocolor);
        if (isColorMode) {
            vis = View.INVISIBLE;
        }
        toColorBtn.setVisibility(vis);
        switchToolbar(isColorMode);
        if (isColorMode) {
            this.handler.sendEmptyMessage(3);
            if (!AppState.noAds) {
                long now = System.currentTimeMillis();
                // Interstitials on entering color mode are spaced more than 30,000 ms apart. With
                // the last one at 10,000 and now at 35,000 the gap is 25,000 and nothing shows;
                // the timestamp moves only when one is shown.
                if (now - AppState.lastInterstitialTime > 30000) {
                    SDKAgent.showInterstitial(this, "main");
                    AppState.lastInterstitialTime = now;
                }
            }
        }
    }

    /**
     * Sets the canvas tool by pen kind, retracts the pens and extends the chosen one; it always
     * returns false.
     */
    @Override
    public boolean onPenSelected(PenEnum pen, PenView penView) {
        boolean isEraser;
        // For the eraser, isEraser is true, which skips pushing the pen color to the canvas and
        // the selector below.
        if (pen == PenEnum.Eraser) {
            this.paintingView.setEraserMode(true);
            this.paintingView.setBrushName(Eraser.class.getName());
            isEraser = true;
        } else if (pen == PenEnum.Bucket) {
            this.paintingView.setBucketMode(true);
            isEraser = false;
        } else {
            this.paintingView.setBrushName(pen.getClsName());
            this.paintingView.setBucketMode(false);
            isEraser = false;
        }
        boolean anyRetracted = false;
        // retract() is the left operand of ||, so it is called on every pen, the chosen one
        // included, before extend() below.
        for (PenView current : this.penViews) {
            if (current.retract() || anyRetracted) {
                anyRetracted = true;
            } else {
                anyRetracted = false;
            }
        }
        this.currentPen = penView;
        if (!isEraser) {
            this.paintingView.setColor(this.currentPen.getColor());
            this.colorSelector.setSelectedColor(this.currentPen.getColor());
        }
        this.currentPen.extend();
        return false;
    }

    /**
     * Decides the ad flag before saving, then shows a progress dialog that touches outside cannot
     * dismiss, and hands the work to a new thread.
     */
    public void save(boolean backAfterSave) {
        AppState.shouldShowAd = shouldShowAdByCounter();
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getResources().getString(R.string.saving));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
        saveInBackground(backAfterSave);
        // The interstitial here shows only when ads are on and the counter did not hit; on a hit,
        // AppState.shouldShowAd is left true instead.
        if (!(AppState.noAds || AppState.shouldShowAd)) {
            SDKAgent.showInterstitial(this, "main");
        }
    }

    public void saveInBackground(boolean backAfterSave) {
        // Starts a fresh thread for each call, so save returns at once while the progress dialog
        // stays up.
        new Thread(new SaveWorkRunnable(this, backAfterSave)).start();
    }

    @Override
    public void onStepShown() {
        findViewById(R.id.skip_to_end).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReset() {
        findViewById(R.id.nextstep).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSave() {
        this.isSaved = false;
        ((ImageView) findViewById(R.id.undo)).setImageResource(R.drawable.ic_undo_selector);
        ((ImageView) findViewById(R.id.redo)).setImageResource(R.drawable.ic_redo_disable);
        ((ImageView) findViewById(R.id.camera)).setImageResource(R.drawable.ic_camera_selector);
    }

    /**
     * The first finish of a picture with resId turns nextstep into the go-coloring button and sets
     * stepState to 0. Later calls, or a picture without resId, show the tocolor button instead.
     * Either button's click lands in onClick.
     */
    @Override
    public void onFinish() {
        if (this.stepState >= 0 || this.resId == null) {
            ImageView tocolor = findViewById(R.id.tocolor);
            tocolor.setVisibility(View.VISIBLE);
            tocolor.setOnClickListener(this);
        } else {
            TextView nextStepView = findViewById(R.id.nextstep);
            findViewById(R.id.skip_to_end).setVisibility(View.INVISIBLE);
            nextStepView.setText(R.string.go_coloring);
            nextStepView.setBackgroundResource(R.drawable.btn_gocoloring_selector);
            nextStepView.setOnClickListener(this);
            nextStepView.setVisibility(View.VISIBLE);
            this.shouldAnimateNextStep = true;
            this.stepState = 0;
            animateNextStep();
        }
    }

    @Override
    public void onBackPressed() {
        View customAd = findViewById(R.id.custom_ad_dialog_view);
        if (customAd != null) {
            ((CustomAdDialogView) customAd).close();
        } else if (this.isSaved || this.isFirstStep) {
            setResult(RESULT_OK);
            finish();
        } else {
            TextDialog dialog = new TextDialog(this, (FrameLayout) findViewById(R.id.root));
            dialog.setTitleId(R.string.save);
            dialog.setMessageId(R.string.is_save_draw);
            dialog.setPositiveText(R.string.save);
            dialog.setNegativeText(R.string.not_save);
            dialog.setClickListener(new PaintingDialogListener(this));
            dialog.setHasAD(true);
            dialog.setActivity(this);
            dialog.show();
        }
    }

    /**
     * Leaves the screen as a saved one does, without writing the work.
     */
    void exitWithoutSave() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        this.shouldAnimateNextStep = false;
        setColorMode(true);
        MobclickAgent.onEvent(this, "to_color");
        findViewById(R.id.tocolor).setOnClickListener(null);
        findViewById(R.id.nextstep).setOnClickListener(null);
        findViewById(R.id.nextstep).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painting);
        this.paintingView = findViewById(R.id.painting_view);
        this.pos = getIntent().getIntExtra("pos", 0);
        this.startInColorMode = getIntent().getBooleanExtra("colorMode", true);
        this.resId = getIntent().getStringExtra("resId");
        this.resName = getIntent().getStringExtra("resName");
        this.painting = getIntent().getStringExtra("painting");
        setupPenViews();
        if (this.startInColorMode) {
            this.isFirstStep = false;
            // Color mode needs something to show: with neither resId nor painting the activity
            // finishes, and a painting without resId is loaded directly.
            if (this.resId == null && this.painting == null) {
                finish();
            } else if (this.resId == null) {
                this.paintingView.setPainting(this.painting);
            }
            findViewById(R.id.nextstep).setVisibility(View.GONE);
        }
        switchToolbar(this.startInColorMode);
        this.paintingView.setColorMode(this.startInColorMode);
        this.paintingView.setSvgResId(this.resId);
        this.paintingView.setPaintingListener(this);
        if (this.startInColorMode) {
            setColorMode(true);
        }
        // Without resId there are no steps, so nextstep is hidden; with one, message 5 reaches the
        // handler after one second.
        if (this.resId == null) {
            findViewById(R.id.nextstep).setVisibility(View.GONE);
        } else {
            this.handler.sendEmptyMessageDelayed(5, 1000);
        }
        // Another interstitial can show on opening when ads are on and
        // AppState.beforePlayAdEnabled is set.
        if (!AppState.noAds && AppState.beforePlayAdEnabled) {
            SDKAgent.showInterstitial(this, "main");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs after the superclass teardown; paintingView must not be used afterwards.
        this.paintingView.release();
    }

    /**
     * Handles header and toolbar taps by view id and logs one analytics event per handled id;
     * skip_to_end logs nothing.
     */
    public void onHeadIconClick(View view) {
        String eventName = null;
        switch (view.getId()) {
            // In color mode this goes back to drawing: stepState 1000 sends onFinish down its
            // tocolor branch, so the tocolor button reappears. Outside color mode it falls through
            // to the normal back handling.
            case R.id.back_to_draw:
                if (this.isColorMode) {
                    eventName = "back_to_draw";
                    this.stepState = 1000;
                    setColorMode(false);
                    this.paintingView.switchToTrackLayer();
                    onFinish();
                    break;
                }
                eventName = "back_to_list";
                onBackPressed();
                break;
            case R.id.nextstep:
                // The first tap turns the start button into the next-step button and stops its
                // bounce. Every tap then hides nextstep, shows skip_to_end and disables canvas
                // input; onStepShown and onReset later reverse the button changes.
                if (this.isFirstStep) {
                    this.isFirstStep = false;
                    TextView nextView = findViewById(R.id.nextstep);
                    nextView.setText(R.string.next_step);
                    nextView.setBackgroundResource(R.drawable.btn_nextstep_selector);
                    eventName = "start_draw";
                    this.shouldAnimateNextStep = false;
                } else {
                    eventName = "next_step";
                }
                findViewById(R.id.skip_to_end).setVisibility(View.VISIBLE);
                view.setVisibility(View.INVISIBLE);
                this.paintingView.disableInput();
                break;
            case R.id.camera:
                eventName = "camera";
                save(false);
                break;
            case R.id.skip_to_end:
                // Hides both step buttons and calls clearSvg on the canvas.
                view.setVisibility(View.INVISIBLE);
                findViewById(R.id.nextstep).setVisibility(View.INVISIBLE);
                this.paintingView.clearSvg();
                break;
            case R.id.undo:
                // undo() returns a code: 1 grays undo, 2 grays undo and enables redo, 3 enables
                // redo, and any other value leaves the icons as they are.
                switch (this.paintingView.undo()) {
                    case 1:
                        ((ImageView) findViewById(R.id.undo)).setImageResource(R.drawable.ic_undo_disable);
                        break;
                    case 2:
                        ((ImageView) findViewById(R.id.undo)).setImageResource(R.drawable.ic_undo_disable);
                        ((ImageView) findViewById(R.id.redo)).setImageResource(R.drawable.ic_redo_selector);
                        break;
                    case 3:
                        ((ImageView) findViewById(R.id.redo)).setImageResource(R.drawable.ic_redo_selector);
                        break;
                }
                eventName = "undo";
                break;
            case R.id.redo:
                // Mirrors undo: 1 grays redo, 2 enables undo and grays redo, 3 enables undo.
                switch (this.paintingView.redo()) {
                    case 1:
                        ((ImageView) findViewById(R.id.redo)).setImageResource(R.drawable.ic_redo_disable);
                        break;
                    case 2:
                        ((ImageView) findViewById(R.id.undo)).setImageResource(R.drawable.ic_undo_selector);
                        ((ImageView) findViewById(R.id.redo)).setImageResource(R.drawable.ic_redo_disable);
                        break;
                    case 3:
                        ((ImageView) findViewById(R.id.undo)).setImageResource(R.drawable.ic_undo_selector);
                        break;
                }
                eventName = "redo";
                break;
        }
        if (eventName != null) {
            MobclickAgent.onEvent(this, eventName);
        }
    }
}
