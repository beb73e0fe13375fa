package com.teldarix.learn_to_draw.svg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.teldarix.learn_to_draw.bean.BitmapSegment;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Splits a bitmap into connected non-opaque areas. labels holds each pixel's region number,
 * counting from 1; 0 means opaque or not yet labelled. regionBounds maps each number to its
 * bounding mask. All grids are indexed [x][y].
 */
public class RegionMap {
	private int width;
	private int height;
	private boolean[][] opaque;
	private boolean[][] visited;
	private short[][] labels;
	private Map regionBounds;
	private int[] pixels;
	private Stack stack;

	/**
	 * Returns null when the pixel x, y is outside the grid
	 * or lies on an opaque pixel.
	 */
	public BitmapSegment extractRegion(int x, int y, int drawColor) {
		if (x < 0) {
			return null;
		}
		if (y < 0) {
			return null;
		}
		if (x >= labels.length) {
			return null;
		}
		if (y >= labels[0].length) {
			return null;
		}

		short seq = labels[x][y];
		if (seq == 0) {
			return null;
		}
		// seq is boxed to Short here, the same key type labelRegions stores, so the lookup
		// matches.
		RegionMask region = (RegionMask) regionBounds.get(seq);
		boolean[][] mask = region.getMask();
		// The buffer is allocated at full bitmap size and reused by later calls until reset().
		if (pixels == null) {
			pixels = new int[width * height];
		}
		// Offset of the box's top-left pixel, e.g. top 10, left 5, width 100 gives 1005.
		int startIndex = region.getTop() * width + region.getLeft();

		// paint the region's mask into the shared pixel buffer, row by row
		for (short i = 0; i < mask[0].length; i++) {
			int pos = startIndex;
			for (short j = 0; j < mask.length; j++) {

				if (mask[j][i] == true) {
					pixels[pos] = drawColor;
				} else {
					pixels[pos] = Color.TRANSPARENT;
				}
				pos++;
			}
			startIndex += width;
		}
		BitmapSegment segment = new BitmapSegment();
		// The same offset with stride width reads back only the box just written.
		Bitmap bitmap = Bitmap.createBitmap(pixels, region.getTop() * width
				+ region.getLeft(), width, mask.length, mask[0].length,
				Bitmap.Config.ARGB_8888);
		segment.setBitmap(bitmap);
		segment.setLeft(region.getLeft());
		segment.setTop(region.getTop());

		return segment;
	}

	/**
	 * regionBounds is kept; the next loadBitmap and extractRegion reallocate the cleared grids and
	 * buffer at the new size.
	 */
	public void reset() {
		pixels = null;
		labels = null;
		opaque = null;
		visited = null;
	}

	// scanline flood fill from the seed, marking reached pixels as visited and labelling them
	public void fill(int x, int y, short colorSeq) {
		// visited is sized from the last loadBitmap and is cleared on every call.
		if (visited == null) {
			visited = new boolean[this.width][this.height];
		} else {
			for (int i = 0; i < this.width; i++)
				for (int j = 0; j < this.height; j++) {
					visited[i][j] = false;
				}
		}

		if (stack == null) {
			stack = new Stack();
		} else {
			stack.clear();
		}

		stack.push(new FillSeed(this, x, y));

		while (!stack.isEmpty()) {
			FillSeed point = (FillSeed) stack.pop();
			int row = point.row;
			int col = point.col;
			if (visited[row][col] == true) {
				continue;
			}

			// walk out to the span's borders; running off the bitmap ends the walk
			int i = row - 1;
			// At the bitmap edge the index leaves the array and the thrown exception ends the
			// loop, so i stops at -1 or width. Example: seed x 5 with opaque pixels at x 2 and 9
			// gives the span 3 to 8.
			try {
				while (opaque[i][col] == false) {
					i--;
				}
			} catch (Exception e) {

			}
			int minRow = i + 1;

			i = row + 1;

			try {
				while (opaque[i][col] == false) {
					i++;
				}
			} catch (Exception e) {

			}
			int maxRow = i - 1;

			for (int index = minRow; index <= maxRow; index++) {
				visited[index][col] = true;
				labels[index][col] = colorSeq;
			}

			// seed the neighbouring lines at the end of each open stretch
			if (col < this.height - 1) {
				for (int index = minRow; index < maxRow; index++) {
					if (visited[index][col + 1] == false
							&& opaque[index][col + 1] == false) {
						// Pushes one seed per open stretch, at the pixel just before an opaque
						// one, instead of one per pixel.
						if (opaque[index + 1][col + 1] == true) {
							stack.push(new FillSeed(this, index, col + 1));
						}
					}
				}

				// The span's last pixel always seeds the remaining stretch.
				if (visited[maxRow][col + 1] == false
						&& opaque[maxRow][col + 1] == false) {
					stack.push(new FillSeed(this, maxRow, col + 1));
				}
			}
			if (col > 0) {
				for (int index = minRow; index < maxRow; index++) {
					if (visited[index][col - 1] == false
							&& opaque[index][col - 1] == false) {
						if (opaque[index + 1][col - 1] == true) {
							stack.push(new FillSeed(this, index, col - 1));
						}
					}
				}
				if (visited[maxRow][col - 1] == false
						&& opaque[maxRow][col - 1] == false) {
					stack.push(new FillSeed(this, maxRow, col - 1));
				}
			}

		}
	}

	/**
	 * Labels regions in raster order with seq counting from 1. seq is a short, so past 32767
	 * regions it wraps negative.
	 */
	private void labelRegions() {
		short seq = 1;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				if (labels[i][j] == 0 && opaque[i][j] == false) {
					// The seed is the first unlabelled open pixel in raster order. Every open
					// pixel above row j already belongs to an earlier region, so this region's top
					// is j.
					fill(i, j, seq);
					int maxRow = 0;
					int minCol = width - 1;
					int maxCol = 0;
					boolean finish = false;
					// find the bounding box of the filled pixels, scanning down from the seed row
					for (int yy = j; yy < height; yy++) {
						boolean inSpan = false;
						for (int xx = 0; xx < width - 1; xx++) {
							if (visited[xx][yy] == true) {
								if (inSpan == false) {
									if (xx < minCol) {
										minCol = xx;
									}
									inSpan = true;
									finish = true;
								}
							} else {
								if (inSpan == true) {
									if (xx > maxCol) {
										maxCol = xx - 1;
									}
									inSpan = false;
								}
							}
						}
						// The inner loop stops before the last column, so a span reaching the
						// right edge is closed here.
						if (visited[width - 1][yy] == true) {
							if (width - 1 > maxCol) {
								maxCol = width - 1;
							}

							finish = true;
						} else {
							if (inSpan == true) {
								if (width - 2 > maxCol) {
									maxCol = width - 2;
								}
							}
						}

						// the box ends at the first row without filled pixels
						maxRow = yy;
						if (finish == false) {
							break;
						}
						finish = false;
					}
					int w = maxCol - minCol + 1;
					int h = maxRow - j + 1;
					// The mask is indexed [x - minCol][y - j] and is copied column by column from
					// visited.
					boolean[][] region = new boolean[w][h];
					int len = maxRow - j + 1;
					for (int idx = minCol; idx <= maxCol; idx++) {
						System.arraycopy(visited[idx], j, region[idx - minCol],
								0, len);
					}
					RegionMask regionMask = new RegionMask(this, region, minCol,
							j);

					regionBounds.put(seq, regionMask);
					seq++;
				}
			}
		}
	}

	/**
	 * opaque and labels are only allocated while null. A bitmap of another size therefore needs
	 * reset() first.
	 */
	public void loadBitmap(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		if (opaque == null) {
			opaque = new boolean[width][height];
		}

		if (regionBounds == null) {
			regionBounds = new HashMap();
		}
		if (labels == null) {
			labels = new short[width][height];
		} else {
			for (int i = 0; i < width; i++) {
				for (int j = 0; j < height; j++) {
					labels[i][j] = 0;
				}
			}
		}

		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				int color = bitmap.getPixel(i, j);
				// Top byte of the ARGB value. Only alpha 251 to 255 counts as opaque and blocks
				// the fill.
				int alpha = (color >> 24) & 0xff;
				if (alpha > 0xfa) {
					opaque[i][j] = true;
				} else {
					opaque[i][j] = false;
				}
			}
		}
		labelRegions();

	}

}
