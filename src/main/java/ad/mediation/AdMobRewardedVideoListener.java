/*
 * Runs on each event of the rewarded video SDK object and turns it into the adapter's flags and
 * display calls; nothing is reported until show has supplied a display. Success, open and close
 * clear loading, so the next load call is accepted. A failure leaves loading set and hands control
 * to scheduleRetry, which clears it only after the last retry.
 */
package ad.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Forwards rewarded video events to the adapter's display and keeps its loading, loaded and
 * retry fields current.
 */
class AdMobRewardedVideoListener implements RewardedVideoAdListener {

    final AdMobRewardedVideo rewardedVideo;

    AdMobRewardedVideoListener(AdMobRewardedVideo rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.log("admob", AdConfig.REWARDED, "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.log("admob", AdConfig.REWARDED, "cache success");

        // The retry count is reset, so the next failure starts a new series of three retries.
        rewardedVideo.retryCount = 0;
        rewardedVideo.loading = false;
        rewardedVideo.loaded = true;
        if (rewardedVideo.display != null)
            rewardedVideo.display.onAdLoaded(rewardedVideo.adData);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.log("admob", AdConfig.REWARDED, "video showing");
        if (rewardedVideo.display != null)
            rewardedVideo.display.onAdOpened(rewardedVideo.adData);

        rewardedVideo.loading = false;
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.log("admob", AdConfig.REWARDED, "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.log("admob", AdConfig.REWARDED, "close");
        // A closed video has been used, so isReady stays false until another load succeeds.
        rewardedVideo.loaded = false;
        rewardedVideo.loading = false;
        if (rewardedVideo.display != null)
            rewardedVideo.display.onAdClosed(rewardedVideo.adData);

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.log("admob", AdConfig.REWARDED, String.format("onRewarded! currency: %s amount: %d", rewardItem.getType(), rewardItem.getAmount()));

        if (rewardedVideo.display != null)
            rewardedVideo.display.onRewarded(rewardedVideo.adData);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int reason) {
        Logger.log("admob", AdConfig.REWARDED, "cache failed\uff0cerrorCode=" + reason);
        rewardedVideo.loaded = false;
        // The retry is posted before the display hears of the failure. Unless this was the last
        // retry, loading stays set, so a load made from that callback is ignored.
        rewardedVideo.scheduleRetry();
        if (rewardedVideo.display != null)
            rewardedVideo.display.onAdFailed(rewardedVideo.adData);

    }
}
