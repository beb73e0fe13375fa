/*
 * Singleton interstitial adapter over Facebook's InterstitialAd. load builds the ad once and
 * attaches a FacebookInterstitialListener, which updates loaded, loading and retryCount. A failed
 * request is retried through FacebookReconnectTask, 3 s later, up to maxRetries times. show
 * records the callback that the listener reports to and shows only a loaded ad. destroy drops the
 * ad and its flags so that the next load starts fresh.
 */
package ad.mediation;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ew.sdk.model.AdData;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAd extends InterstitialAdapter {
	private static FacebookInterstitialAd instance = new FacebookInterstitialAd();

	private FacebookInterstitialAd() {}

	public static InterstitialAdapter getInstance() {
		return instance;
	}

	private InterstitialAd interstitialAd;

	/**
	 * Set only by show, so load events that fire before the first show reach no callback.
	 */
	InterstitialCallback callback;
	int retryCount = 0;
	private int maxRetries = 2;
	boolean loaded;
	/**
	 * True from a request until it succeeds or its retries run out. While it is true, load returns
	 * at once so requests never overlap.
	 */
	boolean loading;
	final void loadAd(){
		loading = true;
		interstitialAd.loadAd();
	}
	private InterstitialAdListener createAdListener(){
		return new FacebookInterstitialListener(this);
	}
	@Override
	public void load(Context context, AdData adData) {
		super.load(context, adData);
		if (loading)
			return;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			return;
		if (adData == null || TextUtils.isEmpty(adData.adId)) {
			Logger.log(getName(), AdConfig.INTERSTITIAL, "id is null!");
			return;
		}
		this.adData = adData;
		// Each new load gets the full retry budget.
		retryCount = 0;
		if (interstitialAd == null) {
			try {
				interstitialAd = new InterstitialAd(context, adData.adId);
				if (!TextUtils.isEmpty(AdSettings2.testDeviceId))
					AdSettings.addTestDevice(AdSettings2.testDeviceId);
				interstitialAd.setAdListener(createAdListener());
			} catch (Exception e) {
				return;
			}
		}
		try {
			loadAd();
		} catch (Exception e) {
			Logger.logError("load facebook interstitial error!", e);
			loading = false;
			if (callback != null)
				callback.onAdFailed(adData);
		}
	}

	@Override
	public void show(Context context, InterstitialCallback callback,
			String scenario) {
		this.callback = callback;
		try {
			if (isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onAdFailed(adData);
			}
		}

	}
	public void retry() {
		if (retryCount < maxRetries) {
			// Posts on the calling thread's looper. The first failure has retryCount 0 and the
			// second has 1, so both are retried; the third failure clears loading. Three requests
			// in all.
			new Handler(Looper.myLooper()).postDelayed(new FacebookReconnectTask(this), 3000);
		} else {
			loading = false; // Retries exhausted, update loading flag
		}
	}
	@Override
	public boolean isLoaded() {
		try {
			if (interstitialAd != null) {
				// Returns the flag kept by the listener, and false while no ad object exists.
				return loaded;
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public String getName() {
		return "facebook";
	}

	@Override
	public void destroy() {
		super.destroy();
		try {
			interstitialAd.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The next load builds a new InterstitialAd.
		interstitialAd = null;
		loaded = false;
		loading = false;
	}
}
