/*
 * Delayed retry posted by AdMobNative.scheduleRetry: it requests again through loadAd, then raises
 * retryCount toward the limit of three.
 */
package ad.mediation;

class AdMobNativeRetryTask implements Runnable {
    final AdMobNative nativeAd;

    AdMobNativeRetryTask(AdMobNative nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        Logger.log("admob", AdConfig.NATIVE, "reConnection count=" + (nativeAd.retryCount + 1));
        nativeAd.loadAd();
        nativeAd.retryCount++;
    }
}
