package com.teldarix.learn_to_draw.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke: the brush that draws it, its colour, its dab radius and its points.
 */
public class BaseAction {
	private String brushName;
	private int color;
	private float radius;
	private List<Point> points = new ArrayList<Point>();

	public void setBrushName(String brushName) {
		this.brushName = brushName;
	}

	public List<Point> getPoints() {
		return points;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}
}
