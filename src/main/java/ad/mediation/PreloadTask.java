/*
 * Runnable that logs a video load for one network and asks its rewarded adapter to load that ad in
 * the given activity; VideoAdManager.preloadVideos posts it to the main thread.
 */
package ad.mediation;

import android.app.Activity;

import com.ew.sdk.model.AdData;

final class PreloadTask implements Runnable {
	
	final AdData adData;
	final RewardedAdapter adapter;
	final Activity activity;

	PreloadTask(AdData adData, RewardedAdapter adapter,
			Activity activity) {
		this.adData = adData;
		this.adapter = adapter;
		this.activity = activity;
	}

	public void run() {

		Logger.log(adData.name, AdConfig.VIDEO, "load");
		adapter.load(activity, adData);
	}

}
