package com.teldarix.learn_to_draw.bean;

/**
 * One cross-promotion ad of the online parameter list_item_ad: the app's package, its image URL
 * and its weight in the ranking.
 */
public class IconAd {
	private String pkg;
	private String img;
	private int weight;

	public String getPkg() {
		return pkg;
	}

	public String getImg() {
		return img;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * An entry without a package or an image can't be shown.
	 */
	public boolean parseError() {
		return pkg == null || pkg.isEmpty() || img == null || img.isEmpty();
	}
}
