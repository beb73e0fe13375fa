package com.teldarix.learn_to_draw.bean;

/**
 * One picture of a group: its name (the key of saved works), the asset path of its SVG and
 * whether it is free.
 */
public class Svg {
	private String name;
	private String res;
	private boolean free;

	public String getName() {
		return this.name;
	}

	public String getRes() {
		return this.res;
	}

	public boolean isFree() {
		return this.free;
	}
}
