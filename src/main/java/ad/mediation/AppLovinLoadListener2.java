package ad.mediation;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

/**
 * Holds the manager it was created for. A new one is made per batch request.
 */
class AppLovinLoadListener2 implements AppLovinNativeAdLoadListener {

	final AppLovinNativeAdManager manager;

	AppLovinLoadListener2(AppLovinNativeAdManager manager) {
		this.manager = manager;
	}

}
