package ad.mediation;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards AdMob interstitial events to the adapter's listener and keeps its loaded, loading and
 * retry fields current.
 */
class AdMobInterstitialListener extends AdListener {
    final AdMobInterstitial interstitial;

    AdMobInterstitialListener(AdMobInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.log("admob", AdConfig.INTERSTITIAL, "close");
        // An ad is shown once. Clearing this keeps isLoaded from offering the same ad again.
        interstitial.loaded = false;
        // Code to be executed when when the interstitial ad is closed.
        if (interstitial.listener != null) {
            interstitial.listener.onAdDismissed(interstitial.adData);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.log("admob", AdConfig.INTERSTITIAL, "load failed errorCode=" + errorCode);
        interstitial.loaded = false;
        // The retry is scheduled before the listener hears of the failure, so onAdFailed fires for
        // each failed attempt.
        interstitial.scheduleRetry();
        // Code to be executed when an ad request fails.
        if (interstitial.listener != null) {
            interstitial.listener.onAdFailed(interstitial.adData);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Logger.log("admob", AdConfig.INTERSTITIAL, "click");
        // Code to be executed when the user has left the app.
        if (interstitial.listener != null) {
            // Leaving the app is reported to the listener as a click.
            interstitial.listener.onAdClicked(interstitial.adData);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.log("admob", AdConfig.INTERSTITIAL, "load success");
        interstitial.loaded = true;
        interstitial.loading = false;
        // Reset so that a later failure gets the full set of retries again.
        interstitial.retryCount = 0;
        // Code to be executed when an ad finishes loading.
        if (interstitial.listener != null) {
            interstitial.listener.onAdLoaded(interstitial.adData);
        }

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.log("admob", AdConfig.INTERSTITIAL, "show");
        // Code to be executed when the ad is displayed.
        if (interstitial.listener != null) {
            interstitial.listener.onAdDisplayed(interstitial.adData);
        }
    }

}
