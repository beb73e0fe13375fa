package com.teldarix.learn_to_draw.svg;

/**
 * Fill seed. row is the first grid index (x) and col is the second (y).
 */
class Point2 {
	public int row;
	public int col;
final	RegionMap owner;
	public Point2(RegionMap owner,int row, int col) {
		this.owner = owner;
		this.row = row;
		this.col = col;
	}
}
