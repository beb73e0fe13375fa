/*
 * Loads and shows an AdMob rewarded video through a RewardedVideoAd object created on the first
 * request. load stores the ad data and the activity and calls loadAd, which initializes MobileAds
 * once, attaches AdMobRewardedVideoListener and requests the ad unit. The listener sets loaded,
 * loading and retryCount, and on failure calls scheduleRetry, which reposts loadAd up to three
 * times at three-second gaps. Ad events go to the display passed to the latest show. pause, resume
 * and destroy are forwarded to the SDK object, with their errors ignored.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ew.sdk.model.AdData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobRewardedVideo extends RewardedAdapter {

    private static AdMobRewardedVideo instance = new AdMobRewardedVideo();

    public static AdMobRewardedVideo getInstance() {
        return instance;
    }

    int retryCount = 0;
    boolean loaded;
    boolean loading;
    private int maxRetries = 3;

    private RewardedVideoAd rewardedAd;
    private Activity activity;

    private AdMobRewardedVideo() {
    }

    /**
     * Set first, so load ignores further calls while this request is out. A failure to
     * initialize or to request clears it again.
     */
    final void loadAd() {
        loading = true;
        Logger.log("admob", AdConfig.REWARDED, "start loading ...");
        AdRequest.Builder builder = new AdRequest.Builder();
        if (rewardedAd == null) {
            try {
                MobileAds.initialize(activity.getApplicationContext());
                rewardedAd = MobileAds.getRewardedVideoAdInstance(activity.getApplicationContext());
                rewardedAd.setRewardedVideoAdListener(createListener());
            } catch (Exception e) {
                Logger.log("admob", AdConfig.REWARDED, "initialize error");
                loading = false;
            }
            // Only the first load needs the activity, so it is not kept.
            activity = null;
        }
        // Skipped when initialization failed. No retry is scheduled on that path, and the next
        // load tries again.
        if (rewardedAd != null) {
            try {
                rewardedAd.loadAd(adData.adId, builder.build());
            } catch (Exception e) {
                Logger.log("admob", AdConfig.REWARDED, "initialize error");
                loading = false;
            }
        }
    }

    private RewardedVideoAdListener createListener() {
        return new AdMobRewardedVideoListener(this);
    }

    @Override
    public void load(Activity activity, AdData adData) {
        super.load(activity, adData);
        // Only an outstanding request or its pending retries block a call. An ad already loaded
        // does not, so a second load requests again.
        if (loading) {
            return;
        }
        if (adData == null || TextUtils.isEmpty(adData.adId)) {
            Logger.log("admob", AdConfig.REWARDED, "id is null!");
            return;
        }
        Logger.log("admob", AdConfig.REWARDED, "id = " + adData.adId);
        this.adData = adData;
        // A fresh load starts with the full three retries.
        retryCount = 0;
        this.activity = activity;
        loadAd();
    }


    @Override
    public void show(AdDisplay display) {
        this.display = display;
        // isReady needs both the SDK object and a completed load; otherwise show only records the
        // display.
        if (isReady()) {
            rewardedAd.show();
        }
    }

    @Override
    public void pause(Context context) {
        super.pause(context);
        if (rewardedAd != null) {
            try {
                rewardedAd.pause(context);
            } catch (Exception e) {
                // no op
            }
        }
    }

    @Override
    public void resume(Context context) {
        super.resume(context);
        Logger.log("========== xxxxxxxx ===========");
        if (rewardedAd != null) {
            try {
                rewardedAd.resume(context);
            } catch (Exception e) {
                // no op
            }
        }
    }

    @Override
    public boolean isReady() {
        // loaded is cleared when the video closes or a request fails, so each ad is shown once per
        // load.
        return rewardedAd != null && loaded;
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public void destroy(Context context) {
        super.destroy(context);
        // The SDK object and the flags stay as they are, so a later load reuses the same object.
        if (rewardedAd != null) {
            try {
                rewardedAd.destroy(context);
            } catch (Exception e) {
                // no op
            }
        }
    }

    public void scheduleRetry() {
        // Example: after the first failure retryCount is 0 and a retry is posted. The retry task
        // raises the count after each request, so the failure of the fourth request sees 3 and
        // clears loading instead.
        if (this.retryCount < maxRetries) {
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new AdMobRewardedVideoRetryTask(this), 3 * 1000);
        } else {
            this.loading = false;
        }
    }
}
