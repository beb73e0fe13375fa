package com.teldarix.learn_to_draw.bean;

/**
 * A touch sample in view pixels with the time it was taken, in milliseconds.
 */
public class Point {
	private float x;
	private float y;
	private long time;

	public Point() {
	}

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Point(float x, float y, long time) {
		this(x, y);
		this.time = time;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	/**
	 * Speed from the previous sample in pixels per millisecond; 0 without one or without elapsed
	 * time.
	 */
	public float velocityFrom(Point previous) {
		if (previous == null || time <= previous.time) {
			return 0;
		}
		float dx = x - previous.x;
		float dy = y - previous.y;
		return (float) Math.sqrt(dx * dx + dy * dy) / (time - previous.time);
	}
}
