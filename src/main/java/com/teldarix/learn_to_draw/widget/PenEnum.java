/*
 * Catalogue of drawing tools. Each constant pairs a numeric id with its brush class name, three
 * drawable ids for the pen's bottom, color and top images, and a umengId string. Callers look a
 * tool up by id or by constant name, and both lookups return null when nothing matches.
 */
package com.teldarix.learn_to_draw.widget;

import com.teldarix.learn_to_draw.brush.ChuSeXian;
import com.teldarix.learn_to_draw.brush.Crayon;
import com.teldarix.learn_to_draw.brush.Eraser;
import com.teldarix.learn_to_draw.brush.Fluorescence;
import com.teldarix.learn_to_draw.brush.Marker;
import com.teldarix.learn_to_draw.brush.Pencil;

import learn.to.draw.glow.flower.R;

public enum PenEnum {
	Pencil_Line(1, ChuSeXian.class.getName(), R.drawable.pencil_bottom,
			R.drawable.pencil_color, R.drawable.pencil_top, "pencil_draw"), Pencil(
			2, Pencil.class.getName(), R.drawable.pencil_bottom,
			R.drawable.pencil_color, R.drawable.pencil_top, "pencil_color"), Fluorescence(
			3, Fluorescence.class.getName(), R.drawable.fluorescence_bottom,
			R.drawable.fluorescence_color, R.drawable.fluorescence_top, "fluorescence"), Marker(
			4, Marker.class.getName(), R.drawable.marker_bottom,
			R.drawable.marker_color, R.drawable.marker_top, "marker"), Crayon(
			5, Crayon.class.getName(), R.drawable.crayon_bottom,
			R.drawable.crayon_color, R.drawable.crayon_top, "crayon"), Bucket(
			6, null, R.drawable.bucket_bottom, R.drawable.bucket_color,
			R.drawable.bucket_top, "bucket"),

	/**
	 * Eraser has 0 for its color and top resources and Bucket has a null class name, so those
	 * getters can return 0 or null.
	 */
	Eraser(7, Eraser.class.getName(), R.drawable.eraser, 0, 0, "eraser");

	private int id;
	private String umengId;
	private String clsName;
	private int bottomResId;
	private int colorResId;
	private int topResId;

	private PenEnum(int id, String clsName, int bottomResId, int colorResId,
			int topResId, String umengId) {
		this.id = id;
		this.clsName = clsName;
		this.bottomResId = bottomResId;
		this.colorResId = colorResId;
		this.topResId = topResId;
		this.umengId = umengId;
	}

	/**
	 * Linear scan over values(): 4 returns Marker and 8 returns null. Ids 1 to 7 are unique, so
	 * the first match is the only one.
	 */
	public static PenEnum getPenEnum(int id) {
		for (int i = 0; i < PenEnum.values().length; i++) {
			if (id == PenEnum.values()[i].getId())
				return PenEnum.values()[i];
		}
		return null;
	}

	/**
	 * Matches the constant name exactly, with case, so "Marker" succeeds but its umengId "marker"
	 * returns null. A null name makes valueOf throw NullPointerException, which this method does
	 * not catch.
	 */
	public static PenEnum getPenEnum(String name) {
		PenEnum penEnum = null;
		try {
			penEnum = PenEnum.valueOf(name);
		} catch (IllegalArgumentException e) {
			penEnum = null;
		}
		return penEnum;
	}

	public int getBottomResId() {
		return bottomResId;
	}

	public String getClsName() {
		return clsName;
	}

	public int getColorResId() {
		return colorResId;
	}

	public int getId() {
		return id;
	}

	public int getTopResId() {
		return topResId;
	}

	public String getUmengId() {
		return umengId;
	}
}
