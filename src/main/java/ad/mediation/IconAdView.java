/*
 * Relative layout holding one full-size ImageView that shows a self-ad icon. setPosition sizes and
 * places the view and wires the icon's click listener. setAdData loads the icon through AdConfig,
 * and isReady reports whether that image is available.
 */
package ad.mediation;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ew.sdk.IconClickListener;
import com.ew.sdk.model.SelfAdData;
import com.ew.sdk.utils.AdSize;
import com.ew.sdk.view.ViewHelper;

public class IconAdView extends RelativeLayout {

	private ImageView imageView;
	private Context context;
	SelfAdData adData;
	IconClickListener clickListener;

	public IconAdView(Context context) {
		super(context);
		this.context = context;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView = new ImageView(context);
		imageView.setLayoutParams(params);
		addView(imageView);
	}

	public void setPosition(int width, int height, int x, int y,
			IconClickListener listener) {
		this.clickListener = listener;
		// The view must already have RelativeLayout params, such as from being added to a
		// RelativeLayout parent, or this cast fails.
		RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
		params.width = width;
		params.height = height;
		// -1 centers the view. A 1080 px wide screen with a 200 px width gives fx = 440.
		float fx = x == -1 ? (AdSize
				.getWidthPixels() - params.width) / 2.0F : x;
		float fy = y == -1 ? (AdSize.getHeightPixels() - params.height) / 2.0F
				: y;
		setLayoutParams(params);
		ViewHelper.setTranslationX(this, fx);
		// y is applied negated, so a positive y moves the view up.
		ViewHelper.setTranslationY(this, -fy);
		imageView.setOnClickListener(new IconAdClickListener(
				this));
	}

	public void setAdData(SelfAdData adData) {
		this.adData = adData;
		if (imageView != null && adData != null) {
			if (adData != null) {
				// res is copied from icon before the image load starts.
				adData.res = adData.icon;
			}
			AdConfig.getInstance().loadImage(adData.iconurl, imageView);
		}
	}

	public boolean isReady() {
		// Without ad data the view is never ready.
		return adData != null ? AdConfig.getInstance().hasImage(
				adData.iconurl) : false;
	}
}
