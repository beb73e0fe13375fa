/*
 * Interstitial adapter for Vungle, kept as a singleton over the VunglePub SDK instance. The first
 * load with a non-empty adId stores the data and context and initializes the SDK. Later loads only
 * run the base class load. show stores the callback and plays an ad when the SDK reports one
 * playable, and isLoaded asks the SDK the same question. Failures during init, show, resume or
 * pause go to the stored callback's onAdFailed.
 */
package ad.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.ew.sdk.model.AdData;

public class VungleInterstitialAdapter extends BaseInterstitialAd {

	private static VungleInterstitialAdapter instance = new VungleInterstitialAdapter();

	@Override
	public String getName() {
		return "vungle";
	}

	private InterstitialCallback listener;

	private com.vungle.publisher.VunglePub vungleAd;

	private Context context;

	/**
	 * Set before the SDK calls, so a failed init is not retried by later loads.
	 */
	private boolean initialized;

	private int retryCount = 0;
	private int maxRetries = 3;

	private VungleInterstitialAdapter() {
	}

	public static BaseInterstitialAd getInstance() {

		return instance;
	}

	private void initVungle() {
		try {

			initialized = true;
			vungleAd = com.vungle.publisher.VunglePub.getInstance();
			vungleAd.init(context, adData.adId);
			vungleAd.a(createListener());

		} catch (Exception e) {
			Logger.logError("Vungle Inist Failed!", e);
			// Before the first show the callback is still null, so a failure here reaches no one.
			if (listener != null) {
				listener.onAdFailed(adData);
			}
		}
	}

	private com.vungle.publisher.EventListener createListener() {
		return new VungleCallback(
				this);
	}

	@Override
	public void init(Context ctx) {
		// Does nothing until the SDK instance has been obtained by load.
		if (vungleAd != null) {
			try {
				vungleAd.b();
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
	}

	@Override
	public void load(Context ctx, AdData data) {
		// The base load runs on every call, even after initialization.
		super.load(ctx, data);

		if (!initialized) {
			// A null or empty id returns with initialized still false, so a later load with an id
			// can initialize.
			if (data == null || TextUtils.isEmpty(data.adId)) {
				Logger.log("vungle", AdConfig.INTERSTITIAL, "id is null!");
				return;
			}
			Logger.log("vungle", AdConfig.INTERSTITIAL, "id = " + data.adId);
			adData = data;
			context = ctx;
			retryCount = 0;
			initVungle();
		}
	}

	@Override
	public void show(Context ctx, InterstitialCallback callback, String scenario) {
		listener = callback;

		if (vungleAd != null) {
			try {
				// When isAdPlayable() returns false, nothing is shown and the callback is not notified.
				if (vungleAd.isAdPlayable()) {

					Logger.log("vungle", AdConfig.INTERSTITIAL, "start showInterstitial");

					 // A new play configuration is built for each show.
					 com.vungle.publisher.AdConfig vungleConfig = new  com.vungle.publisher.AdConfig();
					 vungleConfig.b(false);
					 vungleConfig.c(false);
					 vungleAd.playAd(vungleConfig);
				}

			} catch (Exception e) {
				Logger.logError("Show Video Error! video=vungle", e);
				if (listener != null) {
					listener.onAdFailed(adData);
				}
			}
		}
	}

	@Override
	public void onResume(Context ctx) {
		if (vungleAd != null) {
			try {
				vungleAd.onResume();
			} catch (Exception e) {
				Logger.logException(e);
				if (listener != null) {
					listener.onAdFailed(adData);
				}
			}
		}
	}

	@Override
	public void onPause(Context ctx) {
		if (vungleAd != null) {
			try {
				vungleAd.onPause();
			} catch (Exception e) {
				Logger.logException(e);
				if (listener != null) {
					listener.onAdFailed(adData);
				}
			}
		}
	}


	@Override
	public boolean isLoaded() {
		// False until the SDK is obtained, and also when the query throws.
		if (vungleAd != null) {
			try {
				return vungleAd.isAdPlayable();
			} catch (Exception e) {
				Logger.logError("vungel isLoaded Exception", e);
			}
		}

		return false;
	}

}
