/*
 * Delayed retry posted by AdMobRewardedVideo.scheduleRetry: it logs the attempt number, requests
 * again through loadAd, then raises retryCount toward the limit.
 */
package ad.mediation;

class AdMobRewardedVideoRetryTask implements Runnable {

    final AdMobRewardedVideo rewardedVideo;

    AdMobRewardedVideoRetryTask(AdMobRewardedVideo rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    @Override
    public void run() {
        Logger.log("admob", AdConfig.REWARDED, "reConnection count=" + (rewardedVideo.retryCount + 1));
        rewardedVideo.loadAd();
        rewardedVideo.retryCount++;
    }
}
