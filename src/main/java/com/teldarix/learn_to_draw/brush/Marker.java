/*
 * Image-stamp marker brush that sets only the bitmap resource, a 0.4 size factor and a 0.2 point
 * distance for BaseImgBrush.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;

import learn.to.draw.glow.flower.R;

/**
 * 马克笔
 * 
 */
public class Marker extends BaseImgBrush {

	public Marker(Context context) {
		super(context);
	}

	@Override
	protected int getDrawableId() {
		return R.drawable.maobi;
	}

	@Override
	protected float getScale() {
		return 0.4f;
	}

	@Override
	protected float getPointDistance() {
		return 0.2f;
	}

}
