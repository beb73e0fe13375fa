/*
 * One delayed retry posted by AdMobInterstitial.scheduleRetry: it requests again through loadAd,
 * then counts the attempt toward the limit of three.
 */
package ad.mediation;

class AdMobInterstitialRetryTask implements Runnable {

    final AdMobInterstitial interstitial;

    AdMobInterstitialRetryTask(AdMobInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        Logger.log("admob", AdConfig.INTERSTITIAL, "reConnection count=" + (interstitial.retryCount + 1));
        interstitial.loadAd();
        interstitial.retryCount++;
    }
}
