/*
 * Pencil brush that stamps the pencil bitmap at each line point, rotated by a random angle. Points
 * are spaced one dp apart.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;

import learn.to.draw.glow.flower.R;

public class Pencil extends BaseImgBrush {

	public Pencil(Context context) {
		super(context);

	}

	@Override
	public void drawLinePoint(Canvas canvas, float x, float y, float scale) {

		// Half the stamp's side. It equals the base radius times the 0.3 factor times the
		// per-point scale.
		float space = radius * getScale() * scale;
		int offset = (int) dimen_1dp;
		// The int cast truncates, so on screens where 1dp is under one pixel, offset would be 0;
		// it is clamped to at least 1.
		if (offset <= 0) {
			offset = 1;
		}
		canvas.save();
		// A random rotation for each stamp breaks up the repeating texture; save/restore keeps the
		// rotation from carrying over to later drawing.
		canvas.rotate(new Random().nextInt(360), x, y);

		dstRect.set((int) (x - space), (int) (y - space), (int) (x + space), (int) (y + space));

		canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
		canvas.restore();

		updateBoundary(x, y, (int) (offset + space));
	}

	@Override
	protected int getDrawableId() {
		return R.drawable.brush_pencil;
	}

	@Override
	protected float getScale() {
		return 0.3f;
	}

	@Override
	protected float getPointDistance() {
		return dimen_1dp;
	}

}
