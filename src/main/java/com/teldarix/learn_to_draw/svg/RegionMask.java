/*
 * One region from RegionMap: a mask indexed [column][row] over its bounding box, placed at left
 * and top in the bitmap.
 */
package com.teldarix.learn_to_draw.svg;

class RegionMask {
	private int left;
	private int top;
	private boolean[][] mask;
final	RegionMap	owner;
	public RegionMask(RegionMap owner,boolean[][] mask, int left, int top) {
		this.owner = owner;
		this.mask = mask;
		this.left = left;
		this.top = top;
	}

	public boolean[][] getMask() {
		return mask;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

}
