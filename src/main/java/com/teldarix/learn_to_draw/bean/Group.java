/*
 * Holds one group's display data: a color int, a logo string, several name variants, a sku and a
 * list of Svg items. Each field has a matching getter and setter that store and return the value
 * as given, with no checks.
 */
package com.teldarix.learn_to_draw.bean;

import java.util.List;

/**
 * Plain data holder for one group. svgs holds its pictures; toString prints only their count.
 */
public class Group {
	private int color;
	private String logo;
	private String name;
	private String name_CN;
	private String name_HK;
	private String name_upper;
	private String sku;
	/**
	 * The list reference is stored and returned as is, so callers share it and it may be null.
	 */
	private List<Svg> svgs;

	public int getColor() {
		return this.color;
	}

	public String getLogo() {
		return this.logo;
	}

	public String getName() {
		return this.name;
	}

	public String getName_CN() {
		return this.name_CN;
	}

	public String getName_HK() {
		return this.name_HK;
	}

	public String getName_upper() {
		return this.name_upper;
	}

	public String getSku() {
		return this.sku;
	}

	public List<Svg> getSvgs() {
		return this.svgs;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName_CN(String name_CN) {
		this.name_CN = name_CN;
	}

	public void setName_HK(String name_HK) {
		this.name_HK = name_HK;
	}

	public void setName_upper(String name_upper) {
		this.name_upper = name_upper;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setSvgs(List<Svg> svgs) {
		this.svgs = svgs;
	}

	/**
	 * Builds a space-separated key:value line. sku and name_upper are left out, and a null svgs
	 * list prints the word null rather than throwing; a group named A with three svgs ends in
	 * "size:3".
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("name:").append(this.name).append(" name_CN:");
		builder.append(this.name_CN).append(" name_HK:");
		builder.append(this.name_HK).append(" logo:");
		builder.append(this.logo).append(" color:");
		builder.append(this.color).append(" size:");
		builder.append(this.svgs == null ? "null" : String.valueOf(this.svgs.size()));
		return builder.toString();
	}
}
