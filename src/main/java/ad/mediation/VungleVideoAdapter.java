/*
 * Rewarded video adapter for Vungle, kept as a singleton over the VunglePub SDK instance. The
 * first load with a non-empty adId stores the data and activity and initializes the SDK. Later
 * loads only run the base class load. show keeps the AdDisplay and plays an ad matched to video
 * orientation when one is playable, and isLoaded asks the SDK whether one is. Lifecycle calls go
 * to the base class first and then to the SDK. Init, show, resume and pause failures reach the
 * stored display's onAdFailed.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ew.sdk.model.AdData;
import com.vungle.publisher.Orientation;

public class VungleVideoAdapter extends RewardedAdapter {

	private static VungleVideoAdapter instance = new VungleVideoAdapter();

	@Override
	public String getName() {

		return "vungle";
	}

	private Activity activity;

	private com.vungle.publisher.VunglePub vungleAd;

	private boolean initialized;

	private int retryCount = 0;
	private int maxRetries = 3;

	private VungleVideoAdapter() {

	}

	public static VungleVideoAdapter getInstance() {
		return instance;
	}


	private void initVungle() {
		try {

			// Marked before the SDK calls, so a failed init is not retried.
			initialized = true;
			vungleAd = com.vungle.publisher.VunglePub.getInstance();
			vungleAd.init(activity, adData.adId);
			vungleAd.a(createListener());

		} catch (Exception e) {
			Logger.logError("Vungle Inist Failed!", e);
			// display is set only by show, so a failure before the first show is only logged.
			if (display != null) {
				display.onAdFailed(adData);
			}
		}
	}

	private com.vungle.publisher.EventListener createListener() {
		return new VungleVideoCallback(
				this);
	}
	
	@Override
	public void onDestroy(Context ctx) {
		// The base class runs first, and the SDK call follows only once an instance exists.
		super.onDestroy(ctx);
		if (vungleAd != null) {
			try {
				vungleAd.b();
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
	}

	@Override
	public void load(Activity activity, AdData data) {
		super.load(activity, data);
		if (!initialized) {
			// A missing or empty id leaves initialized false, so a later load can try again.
			if (data == null || TextUtils.isEmpty(data.adId)) {
				Logger.log("vungle", AdConfig.VIDEO, "id is null!");
				return;
			}
			Logger.log("vungle", AdConfig.VIDEO, "id = " + data.adId);
			adData = data;
			this.activity = activity;
			retryCount = 0;
			initVungle();
		}

	}

	@Override
	public void show(AdDisplay display) {
		// The display is stored before the playability check, so later lifecycle failures report
		// to it even when nothing plays.
		this.display = display;

		if (vungleAd != null) {
			try {
				// When isAdPlayable() returns false, nothing is shown and the display is not notified.
				if (vungleAd.isAdPlayable()) {

					Logger.log("vungle", AdConfig.VIDEO,
							"start showVideo");

					com.vungle.publisher.AdConfig vungleConfig = new com.vungle.publisher.AdConfig();
					vungleConfig.b(true);
					// Playback follows the video's own orientation, not the activity's.
					vungleConfig.setOrientation(Orientation.matchVideo);
					vungleConfig.c(false);
					vungleConfig.a(false);
					vungleAd.playAd(vungleConfig);

				}

			} catch (Exception e) {
				Logger.logError("Show Video Error! video=vungle", e);
				if (display != null) {
					display.onAdFailed(adData);
				}
			}
		}
	}

	@Override
	public void onResume(Context ctx) {
		super.onResume(ctx);
		if (vungleAd != null) {
			try {
				vungleAd.onResume();
			} catch (Exception e) {
				Logger.logException(e);
				if (display != null) {
					display.onAdFailed(adData);
				}
			}
		}

	}

	@Override
	public void onPause(Context context) {
		super.onPause(context);
		if (vungleAd != null) {
			try {
				vungleAd.onPause();
			} catch (Exception e) {
				Logger.logException(e);
				if (display != null) {
					display.onAdFailed(adData);
				}
			}
		}
	}


	@Override
	public boolean isLoaded() {
		// False when no SDK instance exists yet or the query throws.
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
