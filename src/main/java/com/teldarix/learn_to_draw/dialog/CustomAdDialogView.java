/*
 * Shows an in-window modal overlay inside a host FrameLayout instead of a system window. show()
 * builds a shell layout, inserts the subclass content from createContentView, and adds zero, one
 * or two buttons depending on the text ids. It optionally reserves a native ad slot, then calls
 * bindViews, adds itself to the container and fades in. dismiss() fades out, and
 * DialogAnimatorListener removes the view and notifies the dismiss listener. Text ids, the ad flag
 * and the activity are read only inside show(), so they must be set before calling it.
 */
package com.teldarix.learn_to_draw.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.utils.TouchUtils;
import com.ew.sdk.SDKAgent;

import learn.to.draw.glow.flower.R;

public abstract class CustomAdDialogView extends FrameLayout {

	private Context context;

	FrameLayout container;

	Activity activity;
	/**
	 * Package-visible so CustomAdDialogClickListener can call it. Null means clicks only dismiss.
	 */
	protected OnDialogClickListener clickListener;
	protected OnAdDialogDismissListener dismissListener;

	/**
	 * Read by show() after createContentView, so a subclass may set it there, as ShareDialog does.
	 */
	boolean hasAd;

	private int positiveTextId;

	private int negativeTextId;

	private View dialogView;

	/**
	 * Only this constructor sets container and context, and show() relies on both.
	 */
	public CustomAdDialogView(Context context, FrameLayout container) {
		this(context, (AttributeSet) null);
		this.container = container;
		this.context = context;
	}

	public CustomAdDialogView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomAdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		// A nearly opaque black backdrop that covers the whole container.
		this.setBackgroundColor(0xee000000);
		this.setId(R.id.custom_ad_dialog_view);
	}

	protected abstract View createContentView(LayoutInflater inflater);

	public CustomAdDialogView setClickListener(OnDialogClickListener listener) {
		this.clickListener = listener;
		return this;
	}

	public void show() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View loadView = inflater.inflate(R.layout.layout_dialog, null);
		try {
			// If the shell cannot be added, show() returns without adding anything to the
			// container.
			this.setContentView(loadView);
		} catch (Exception e) {
			return;
		}
		FrameLayout frameLayout = loadView.findViewById(R.id.content);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		// createContentView runs before the ad check below, so a subclass can still switch hasAd
		// on from inside it.
		View view = createContentView(inflater);
		view.setLayoutParams(layoutParams);
		frameLayout.addView(view);

		OnClickListener listener = new CustomAdDialogClickListener(this);
		loadView.findViewById(R.id.close).setOnClickListener(listener);
		// A positive id of 0 means no button row at all; a negative id of 0 picks the one-button
		// layout, otherwise the two-button layout is used.
		if (positiveTextId != 0) {
			View buttonRow = null;
			if (negativeTextId == 0) {
				buttonRow = inflater.inflate(R.layout.dialog_button_1, null);
			} else {
				buttonRow = inflater.inflate(R.layout.dialog_button_2, null);
			}
			FrameLayout buttons = loadView.findViewById(R.id.buttons);
			buttons.addView(buttonRow);
			loadView.findViewById(R.id.dialog_positive).setOnClickListener(listener);
			((TextView) loadView.findViewById(R.id.dialog_positive)).setText(positiveTextId);
			if (negativeTextId != 0) {
				loadView.findViewById(R.id.dialog_negative).setOnClickListener(listener);
				((TextView) loadView.findViewById(R.id.dialog_negative)).setText(negativeTextId);
			}
		}
		// The native ad slot is used only when the subclass wants one, ads are not turned off, the
		// SDK has a native ad ready, and an activity was supplied.
		if (hasAd && !AppState.noAds && SDKAgent.hasNative() && activity != null) {
			final View adSlot = loadView.findViewById(R.id.ad_replace);
			adSlot.setVisibility(View.VISIBLE);
			// The slot's position is unknown until layout, so placing the ad is deferred to
			// NativeAdLayoutListener.
			adSlot.getViewTreeObserver().addOnGlobalLayoutListener(new NativeAdLayoutListener(this, adSlot));
		}
		// bindViews runs after the content and buttons are attached to this view, so its
		// findViewById calls can reach them.
		bindViews();
		container.addView(this);
		ObjectAnimator.ofFloat(this, "alpha", 0, 1).start();
	}

	public void setContentView(View view) {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		view.setLayoutParams(layoutParams);
		dialogView = view;
		addView(view);
	}

	public void dismiss() {
		ObjectAnimator ani = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
		ani.addListener(new DialogAnimatorListener(this));
		ani.start();
	}

	protected abstract void bindViews();

	public void close() {
		dismiss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press outside the dialog_inside area dismisses the dialog. Every ACTION_DOWN is
			// consumed, so touches never reach views under the overlay.
			if (!TouchUtils.isTouchInView(dialogView.findViewById(R.id.dialog_inside), event)) {
				dismiss();
			}
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	public void setHasAD(boolean hasAd) {
		this.hasAd = hasAd;
	}

	public void setNegativeText(int id) {
		negativeTextId = id;
	}

	public void setOnDismissListener(OnAdDialogDismissListener listener) {
		dismissListener = listener;
	}

	public void setPositiveText(int id) {
		positiveTextId = id;
	}
}
