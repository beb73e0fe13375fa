/*
 * Receives the result of a native batch request and writes it into the manager's shared fields.
 * Success stores the list, rewinds index to 0 and marks it loaded. Failure only clears both flags
 * and keeps the previous list.
 */
package ad.mediation;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

class AppLovinNativeLoadListener implements AppLovinNativeAdLoadListener {

	final AppLovinNativeAdManager manager;

	AppLovinNativeLoadListener(AppLovinNativeAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onNativeAdsLoaded(List nativeAds) {
		manager.adList = nativeAds;
		manager.index = 0;
		manager.loaded = true;
		manager.loading = false;
	}

	@Override
	public void onNativeAdsFailedToLoad(int errorCode) {
		manager.loaded = false;
		manager.loading = false;
	}

}
