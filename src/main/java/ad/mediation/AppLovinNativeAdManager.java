/*
 * Keeps a batch of AppLovin native ads and hands them out one at a time. load and isReady request
 * up to five ads from the SDK's native ad service unless a request is already running.
 * AppLovinNativeLoadListener writes the result back into adList, index, loaded and loading when
 * the request ends. getNextAd walks the list and starts a new batch once five ads have been taken.
 * onAdClick opens an ad's click target in the current activity and reports the click to
 * AdEventCenter's listener.
 */
package ad.mediation;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdService;
import com.applovin.sdk.AppLovinSdk;
import com.ew.sdk.SDKAgent;
import com.ew.sdk.model.AdBase;
import com.ew.sdk.model.AdData;

import java.util.List;

public class AppLovinNativeAdManager {

	private static AppLovinNativeAdManager instance = new AppLovinNativeAdManager();

	public static AppLovinNativeAdManager getInstance() {
		return instance;
	}

	private AppLovinNativeAdManager() {

	}

	private AppLovinSdk sdk;

	private final int maxAds = 5;
	/**
	 * Raw list that the load listener replaces on each successful batch.
	 */
	List adList;
	/**
	 * Set here when a request starts and cleared only by the listener callbacks; while it is true,
	 * load, isReady and getNextAd start no new request.
	 */
	boolean loading = false;
	boolean loaded = false;
	int index = 0;
	private AdBase adBase = new AdBase(AdConfig.NATIVE, "alnative");

	private AppLovinNativeAdLoadListener createListener() {
		return new AppLovinNativeLoadListener(this);
	}

	private AppLovinNativeAdService nativeAdService;

	private void loadNativeAds() {
		try {
			// While sdk is null nothing is requested, and loading stays false.
			if (sdk != null) {
				loading = true;
				nativeAdService = sdk.getNativeAdService();
				nativeAdService.loadNativeAds(maxAds, createListener());
			}

		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	private int retryCount = 0;
	private int maxRetries = 3;

	public void load(final Context context, AdData adData) {

		if (loading) {
			return;
		}

		retryCount = 0;

		// The SDK is fetched lazily from the app context. A failure is swallowed, which leaves sdk
		// null so that loadNativeAds does nothing.
		if (sdk == null) {
			try {
				sdk = AppLovinSdk.getInstance(AdConfig.getAppInfo()
						.getContext());
			} catch (Exception e) {
			}
		}

		loadNativeAds();
	}

	public void onAdClick(AppLovinNativeAd nativeAd) {
		try {
			if (nativeAd != null && SDKAgent.getCurrentActivity() != null) {
				nativeAd.launchClickTarget(SDKAgent.getCurrentActivity());
				if (AdEventCenter.getInstance().listener != null) {
					AdEventCenter.getInstance().listener.onAdClicked(adBase);
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public AppLovinNativeAd getNextAd() {
		AppLovinNativeAd ad = null;
		if(adList==null){
			return ad;
		}
		
		// Example with a 3-ad list: index 0 to 2 return ads 0 to 2, and index 3 and 4 fall back to
		// ad 0. After the fifth hand-out, index reaches maxAds (5) and a reload starts. Only a
		// successful load resets index, so until then ad 0 keeps coming back.
		ad = (AppLovinNativeAd) adList.get(index < adList.size() ? index : 0);
		
		if (ad != null) {
			index++;
			if (index >= maxAds) {
				if (!loading) {
					loaded = false;
					retryCount = 0;
					loadNativeAds();
				}
			}
		}
		return ad;
	}

	public boolean isReady() {

		// A readiness check also starts a batch when nothing is loaded or loading.
		if (!loaded) {
			if (!loading) {
				retryCount = 0;
				loadNativeAds();
			}
		}
		return loaded;
	}

}
