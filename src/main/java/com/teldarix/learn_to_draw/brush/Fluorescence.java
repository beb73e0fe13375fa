/*
 * Draws a glowing brush stroke: each point gets a small solid core plus a translucent radial halo
 * in the brush color that fades out toward its edge. drawCirclePoint stacks three halos for a
 * single dot. drawLinePoint draws a fainter halo on only some points and a core on every point,
 * using the num counter. Both halo and board paints use DST_OVER, so the halo goes underneath
 * pixels already on the canvas. Each method widens the dirty boundary by the halo radius.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import learn.to.draw.glow.flower.R;

public class Fluorescence extends BaseBrush {

	private Paint shaderPaint;
	private Paint boardPaint;
	/**
	 * Point counter shared across drawLinePoint calls; it cycles 0,1,2,3,4,5 and then back to 0.
	 */
	private int num = 0;
	/**
	 * These initializers read mContext, so they run only after the BaseBrush constructor has
	 * returned.
	 */
	private float coreRadius = mContext.getResources().getDimension(R.dimen.dimen_1dp) * 1.2f;
	private float haloRadius = mContext.getResources().getDimension(R.dimen.dimen_10dp);

	public Fluorescence(Context context) {
		super(context);
	}

	@Override
	protected void drawCirclePoint(Canvas canvas) {
		float x = getPosPoint(0).getX();
		float y = getPosPoint(0).getY();
		// Keeps the brush RGB and forces alpha to 0x66; color3 is the same hue fully transparent,
		// so the halo fades to nothing at haloRadius.
		int color1 = 0x66000000 | (getColor() & 0xffffff);
		int color2 = 0x66000000 | (getColor() & 0xffffff);
		int color3 = 0 | (getColor() & 0xffffff);
		// Stops 0 and 0.2 share one color, so the halo stays at alpha 0x66 out to 20% of
		// haloRadius and then fades to transparent at haloRadius; CLAMP leaves everything outside
		// transparent.
		RadialGradient rg = new RadialGradient(x, y, haloRadius, new int[] { color1, color2, color3 }, new float[] { 0, 0.2f, 1.0f }, Shader.TileMode.CLAMP);
		shaderPaint.setShader(rg);
		// 阴影
		for (int i = 0; i < 3; i++) {
			canvas.drawCircle(x, y, haloRadius, shaderPaint);
		}
		canvas.drawCircle(x, y, coreRadius, mPaint);
		updateBoundary(x, y, haloRadius);
	}

	@Override
	public void drawLinePoint(Canvas canvas, float x, float y, float scale) {
		// A halo is drawn only when num*scale <= 1. With scale 0.5, num 0, 1 and 2 pass, so 3 of
		// every 6 points get one; with scale 1 only num 0 and 1 pass. num 0 always passes.
		if (num * scale <= 1.0f) {
			// Alpha 0x22 is lower than the dot's 0x66, because halos on a line overlap one
			// another.
			int color1 = 0x22000000 | (getColor() & 0xffffff);
			int color2 = 0x22000000 | (getColor() & 0xffffff);
			int color3 = 0 | (getColor() & 0xffffff);
			RadialGradient rg = new RadialGradient(x, y, haloRadius * scale, new int[] { color1, color2, color3 }, new float[] { 0, 0.2f, 1.0f }, Shader.TileMode.CLAMP);
			shaderPaint.setShader(rg);
			canvas.drawCircle(x, y, haloRadius * scale, shaderPaint);
		}
		canvas.drawCircle(x, y, coreRadius * scale, mPaint);
		num = num > 4 ? 0 : num + 1;
		// The halo radius is used even when the halo was skipped, so the boundary is the same for
		// every point.
		updateBoundary(x, y, haloRadius * scale);
	}

	@Override
	protected boolean isDrawCirclePoint() {
		return false;
	}

	@Override
	protected boolean hasScaleByVelocity() {
		return true;
	}

	/**
	 * 初始化画笔
	 */
	@Override
	protected void initPaint() {
		super.initPaint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		boardPaint = new Paint();
		boardPaint.setAntiAlias(true);
		boardPaint.setStrokeJoin(Paint.Join.ROUND);
		boardPaint.setDither(true);

		shaderPaint = new Paint();
		shaderPaint.setStyle(Paint.Style.FILL);
		shaderPaint.setColor(Color.RED);

		// DST_OVER paints only where the destination is still transparent, which keeps the halo
		// behind cores drawn earlier.
		shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
		boardPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
	}

	@Override
	public void setColor(int color) {
		// The color is stored on baseAction; boardPaint is then set from getColor so the two stay
		// in sync.
		this.baseAction.setColor(color);
		boardPaint.setColor(getColor());
	}
}
