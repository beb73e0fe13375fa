/*
 * Routes rewarded video work across network adapters kept in a static map keyed by network name.
 * The static block registers an adapter singleton for each SDK that AdSdkChecker reports present,
 * and Vungle also needs vungleDisabled to be false. preloadVideos and cacheVideos walk the video
 * queue from AdQueueManager and post load tasks to the main looper. getAvailableAdapter and
 * hasVideo report whether a loaded ad exists. Every public method catches and logs exceptions.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ew.sdk.SDKAgent;
import com.ew.sdk.model.AdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAdManager {

	/**
	 * Raw map from network name to RewardedAdapter, filled once at class initialization.
	 */
	static Map adapters = new HashMap();

	static {

		if (AdSdkChecker.isAvailable("unity")) {
			adapters.put("unity", UnityVideoAdapter.getInstance());
		}

		if (AdSdkChecker.isAvailable("vungle") && !AdSettings2.vungleDisabled) {
			adapters.put("vungle",
					VungleVideoAdapter.getInstance());
		}

		if (AdSdkChecker.isAvailable("applovin")) {
			adapters.put("applovin", AppLovinVideoAdapter.getInstance());
		}

		if (AdSdkChecker.isAvailable("appnext")) {
			adapters.put("appnext", AppnextVideoAdapter.getInstance());
		}

		if (AdSdkChecker.isAvailable("admob")) {
			adapters.put("admob", AdMobRewardedVideo.getInstance());
		}
	}

	/**
	 * Returns the adapter for the given network, or the first loaded adapter
	 * from the video list when that one is missing or not loaded.
	 */
	public static RewardedAdapter getAvailableAdapter(String network) {

		RewardedAdapter ad = null;

		try {

			if (adapters.containsKey(network)) {
				ad = (RewardedAdapter) adapters.get(network);
			}

			// The fallback follows the configured video list. For example, if unity is requested
			// but not loaded and the list is [vungle, admob] with only admob loaded, admob is
			// returned. If video is disabled or nothing is loaded, the requested adapter comes
			// back as is, possibly unloaded, or null if it is not registered.
			if (ad == null || !ad.isLoaded()) {

				if (AppConfig.getInstance().isEnabled(AdConfig.VIDEO, null)) {

					AdData[] list = AppConfig.getInstance().getAdDatas(AdConfig.VIDEO);

					if (list != null) {
						for (AdData adData : list) {

							if (adapters.containsKey(adData.name)) {

								RewardedAdapter candidate = (RewardedAdapter) adapters
										.get(adData.name);

								boolean isLoaded = candidate.isLoaded();

								Logger.log(adData.name, AdConfig.VIDEO,
										"isLoaded=" + isLoaded);

								if (isLoaded) {

									ad = candidate;

									Logger.log(adData.name, AdConfig.VIDEO,
											"data fill");

									break;
								}

							}
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.logError("canPayVideo e", e);
		}

		return ad;
	}

	/**
	 * load video ad in the queue.
	 */
	public static void preloadVideos() {
		try {

			if (AppConfig.getInstance().getPolicy() != null
					&& ChildPolicy.isRestricted(AppConfig.getInstance().getPolicy(),
							AdConfig.VIDEO, null, null)) {
				return;
			}

			Activity activity = SDKAgent.getCurrentActivity();

			// Posting to the main looper makes each adapter's load run on the UI thread, whatever
			// thread called this method.
			Handler handler = new Handler(
					Looper.getMainLooper());

			List list = AdQueueManager.getInstance().getQueue(
					AdConfig.VIDEO);

			// Nothing is posted without a current activity and a non-empty queue.
			if (activity != null && list != null && list.size() != 0) {

				for (AdData adData : (List<AdData>) list) {

					if (adapters.containsKey(adData.name)) {

						RewardedAdapter ad = (RewardedAdapter) adapters
								.get(adData.name);

						// Only adapters with a request in flight are skipped, so adapters that are
						// already loaded are asked to load again.
						if (!ad.isLoading()) {
							PreloadTask task = new PreloadTask(adData, ad,
									activity);
							handler.post(task);
						}
					}
				}
			}

		} catch (Exception e) {
			Logger.logError("cacheVideo e", e);
		}
	}

	public static void cacheVideos() {

		try {

			Activity activity = SDKAgent.getCurrentActivity();

			Handler handler = new Handler(
					Looper.getMainLooper());

			List list = AdQueueManager.getInstance().getQueue(
					AdConfig.VIDEO);

			if (activity != null && list != null && list.size() != 0) {

				for (AdData adData : (List<AdData>) list) {

					if (adapters.containsKey(adData.name)) {
						RewardedAdapter ad = (RewardedAdapter) adapters
								.get(adData.name);

						boolean isLoaded = ad.isLoaded();
						Logger.log(adData.name, AdConfig.VIDEO, "isLoaded=" + isLoaded);
						// Only unloaded adapters are posted, including ones that are still
						// loading.
						if (!isLoaded) {
							LoadVideoTask task = new LoadVideoTask(adData, ad,
									activity);
							handler.post(task);
						}
					}
				}
			}

		} catch (Exception e) {
			Logger.logError("cacheVideo e", e);
		}
	}

	public static boolean hasVideo() {

		try {

			// A null queue throws inside the try, which is caught, and the method returns false.
			if (AppConfig.getInstance().isEnabled(AdConfig.VIDEO, null)) {

					List list = AdQueueManager.getInstance().getQueue(
							AdConfig.VIDEO);

					for (AdData adData : (List<AdData>) list) {

						if (adapters.containsKey(adData.name)) {
							boolean isLoaded = ((RewardedAdapter) adapters
									.get(adData.name)).isLoaded();
							Logger.log(adData.name, AdConfig.VIDEO, "isLoaded="
									+ isLoaded);

							if (isLoaded) {
								return true;
							}
						}
					}
			}

		} catch (Exception e) {
			Logger.logError("hasVideo error", e);
		}

		return false;
	}

}
