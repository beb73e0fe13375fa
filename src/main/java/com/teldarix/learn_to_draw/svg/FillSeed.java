/*
 * A pending fill start point; row is the x index, col the y index.
 */
package com.teldarix.learn_to_draw.svg;

class FillSeed {
	public int row;
	public int col;
final	RegionMap owner;
	public FillSeed(RegionMap owner,int row, int col) {
		this.owner = owner;
		this.row = row;
		this.col = col;
	}
}
