package com.teldarix.learn_to_draw.bean;

import android.graphics.Bitmap;

/**
 * A cropped piece of a layer and where it goes: x is the left edge and y the top edge.
 */
public class BitmapSegment {
	private Bitmap bitmap;
	private int x;
	private int y;
	private boolean eraser;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getLeft() {
		return x;
	}

	public void setLeft(int left) {
		this.x = left;
	}

	public int getTop() {
		return y;
	}

	public void setTop(int top) {
		this.y = top;
	}

	public boolean isEraser() {
		return eraser;
	}

	public void setEraser(boolean eraser) {
		this.eraser = eraser;
	}
}
