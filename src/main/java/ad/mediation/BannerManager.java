/*
 * Owns one shared banner view, an AdLoader tagged 100, and places it in the UI. getBanner hands
 * the view to callers with a computed pixel size for their own layout, while showBanner attaches
 * it to the activity's content frame itself. Both do nothing when the child policy restricts
 * banners. hideBanner either detaches the view or only hides it, and destroyBanner drops it so the
 * next call builds a new one. The showing state lives in AppConfig.bannerShowing. hasBanner
 * combines settings, limits, policy and BannerAds readiness.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ew.sdk.utils.AdSize;
import com.ew.sdk.view.ViewHelper;

public class BannerManager {

	private static BannerManager instance = new BannerManager();

	private AdLoader banner;

	public static BannerManager getInstance() {
		return instance;
	}

	private static AdLoader createBanner(Context context,
			int gravity) {
		AdLoader banner = new AdLoader(context, gravity);
		// showBanner compares this tag against the content frame's children to find an already
		// attached banner. Blocking descendant focus keeps the ad's inner views from taking focus.
		banner.setTag(100);
		banner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		return banner;
	}

	public AdLoader getBanner(Context context) {

		if (AppConfig.getInstance().getPolicy() != null
				&& ChildPolicy.isRestricted(AppConfig.getInstance().getPolicy(),
						AdConfig.BANNER, null, null)) {
			return null;
		}

		if (banner == null) {
			// A banner first built here gets gravity 0.
			banner = createBanner(context, 0);
		}

		// A view can have only one parent, so it is detached before the caller adds it elsewhere.
		if (banner.getParent() != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
		}

		int adWidth = 0;
		int adHeight = 0;

		// Mode 0 gives a fixed 320x50 dp, so a density of 2.0 gives 640x100 px. Any other mode
		// spans the full screen width, with a height of 60, 90 or 50 dp chosen by AdSize.
		if(AppConfig.getInstance().bannerSizeMode==0){
			adWidth = (int) (320 * AdSize.getDensity());
			adHeight = (int) (50 * AdSize.getDensity());
		}else{
			if(AdSize.getAdSize()==AdSize.AdBannerSize.ADSIZE_UNIT_468){
				adWidth = AdSize.getWidthPixels();
				adHeight = (int) (60 * AdSize.getDensity());
			}else if(AdSize.getAdSize()==AdSize.AdBannerSize.ADSIZE_UNIT_728){
				adWidth = AdSize.getWidthPixels();
				adHeight = (int) (90 * AdSize.getDensity());
			}else{
				adWidth = AdSize.getWidthPixels();
				adHeight = (int) (50 * AdSize.getDensity());
			}
		}
		
		ViewGroup.LayoutParams adp = new ViewGroup.LayoutParams(adWidth,
				adHeight);

		banner.setLayoutParams(adp);

		return banner;
	}

	public void showBanner(Context context,
			int gravity) {

		if (AppConfig.getInstance().getPolicy() != null
				&& ChildPolicy.isRestricted(AppConfig.getInstance().getPolicy(),
						AdConfig.BANNER, null, null)) {
			return;
		}

		// For a non-Activity context nothing is attached, but the transform reset below still runs
		// if the banner already has a parent.
		if (context != null && context instanceof Activity) {

			Activity activity = (Activity) context;
			try {

				if (banner == null) {
					banner = createBanner(activity, gravity);
				}

				// The banner goes into the platform content frame, on top of the app's layout.
				ViewGroup content = (ViewGroup) activity
						.findViewById(android.R.id.content);

				// skip if the banner is already attached to the content view
				for (int i = 0; i < content.getChildCount(); i++) {

					View v = content.getChildAt(i);

					// An existing child with the same tag causes an early return, which also skips
					// the transform reset below. A banner that hideBanner left GONE shows again.
					if (banner.getTag().equals(v.getTag())) {
						banner.setVisibility(View.VISIBLE);
						AppConfig.getInstance().bannerShowing = true;
						return;
					}
				}

				// The banner may still belong to a layout that got it from getBanner, so it is
				// detached before being added here.
				if (banner.getParent() != null) {
					((ViewGroup) banner.getParent())
							.removeView(banner);
				}

				FrameLayout.LayoutParams adp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);

				// In mode 0 the caller's gravity is combined with horizontal centering, so
				// Gravity.TOP gives top-centered. Any other mode always uses BOTTOM and ignores
				// the argument.
				if (AdSettings2.bannerGravityMode == 0) {
					adp.gravity = Gravity.CENTER_HORIZONTAL|gravity;
				} else {
					adp.gravity = Gravity.BOTTOM;
				}

				// toggle the visibility of an AdMob banner before adding it
				if (banner.getCurrentAdapter() != null && "admob".equals(banner.getCurrentAdapter().getName())) {
					banner.setVisibility(View.INVISIBLE);
					banner.setVisibility(View.VISIBLE);
				}
				
				content.addView(banner, adp);

				AppConfig.getInstance().bannerShowing = true;

			} catch (Exception e) {

				// On failure the error is logged and bannerShowing keeps its previous value.
				Logger.logError("add banner error!", e);
			}
		}

		if (banner != null) {

			// Resets translation to 0 and scale to 1 and makes the banner visible, clearing any
			// transform left on the view.
			if (banner.getParent() != null) {
				ViewHelper.setTranslationX(banner, 0.0f);
				ViewHelper.setTranslationY(banner, 0.0f);
				ViewHelper.setScaleX(banner, 1.0f);
				ViewHelper.setScaleY(banner, 1.0f);
				banner.setVisibility(View.VISIBLE);
			}
		}
	}

	public void hideBanner(Context context) {
		try {

			// With a context the banner is detached. With null it stays attached but GONE, so a
			// later showBanner finds it by tag and shows it again.
			if (context != null) {
				if (banner != null) {

					if (banner.getParent() != null) {
						((ViewGroup) banner.getParent())
								.removeView(banner);
					}
				}

			} else {

				if (banner != null) {
					banner.setVisibility(View.GONE);
				}

			}

			// The flag is cleared even when no banner exists.
			AppConfig.getInstance().bannerShowing = false;

		} catch (Exception e) {
			Logger.logError("remove banner error!", e);
		}
	}

	public boolean isBannerShowing() {
		return AppConfig.getInstance().bannerShowing;
	}

	public boolean hasBanner() {

		boolean hasBanner = false;
		try {
			// All four must hold: banners enabled, not limited under limit mode 1, not restricted
			// by the policy, and BannerAds ready. Any exception yields false.
			if (AdSettings2.bannerEnabled && !(AppConfig.getInstance().bannerLimitMode==1 && AppConfig.getInstance().bannerLimited) && (AppConfig.getInstance().getPolicy() == null || !ChildPolicy.isRestricted(AppConfig.getInstance().getPolicy(),
					AdConfig.BANNER, null, null)) && BannerAds.isReady()) {
				hasBanner = true;
			}

		} catch (Exception e) {
			Logger.logError("hasBanner error", e);
		}

		return hasBanner;
	}

	public void refreshBanner() {
		BannerAds.refresh();
	}

	public void pauseBanner() {

		if (banner != null) {
			banner.pause();
		}
	}

	public void resumeBanner() {

		if (banner != null) {
			banner.resume();
		}
	}

	public void destroyBanner() {

		if (banner != null) {
			banner.destroy();
			// The next showBanner builds a new banner, which loads a new view.
			banner = null;
		}
	}
}
