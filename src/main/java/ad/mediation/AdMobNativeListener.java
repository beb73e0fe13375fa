package ad.mediation;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards AdMob native events to the adapter's callback and keeps its loaded, ready and retry
 * fields current.
 */
class AdMobNativeListener extends AdListener {
    final AdMobNative nativeAd;

    AdMobNativeListener(AdMobNative nativeAd) {
        this.nativeAd = nativeAd;
    }

    // Code to be executed when an ad request fails.
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.log("admob", AdConfig.NATIVE, "load failed errorCode=" + errorCode);
        nativeAd.loaded = false;
        // Code to be executed when an ad request fails.
        nativeAd.scheduleRetry();
        // The retry is already scheduled here, so the callback hears of every failed attempt.
        if (nativeAd.callback != null) {
            nativeAd.callback.onAdFailed(nativeAd.adData);
        }
    }

    // Code to be executed when an ad finishes loading.
    @Override
    public void onAdLoaded() {
        nativeAd.loaded = true;
        // No request is pending any more.
        nativeAd.ready = false;
        nativeAd.retryCount = 0;
        Logger.log("admob", AdConfig.NATIVE, "load success");
        if (nativeAd.callback != null) {
            nativeAd.callback.onAdLoaded(nativeAd.adData);
        }
    }

    // Code to be executed when the user has left the app.
    @Override
    public void onAdLeftApplication() {
        Logger.log("admob", AdConfig.NATIVE, "clicked");
        // Leaving the app is reported to the callback as a click.
        if (nativeAd.callback != null) {
            nativeAd.callback.onAdClicked(nativeAd.adData);
        }
    }


    // Code to be executed when when the user is about to return
    // to the app after tapping on an ad.
    @Override
    public void onAdClosed() {
        Logger.log("admob", AdConfig.NATIVE, "closed");
        if (nativeAd.callback != null) {
            nativeAd.callback.onAdDismissed(nativeAd.adData);
        }
    }
}
