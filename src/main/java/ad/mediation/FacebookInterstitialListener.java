package ad.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Passes Facebook SDK events into the adapter's state and on to the callback from the most recent
 * show call.
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    final FacebookInterstitialAd outer;

    FacebookInterstitialListener(FacebookInterstitialAd adapter) {
        this.outer = adapter;
    }

    public void onInterstitialDisplayed(Ad ad) {
        Logger.log(outer.getName(), AdConfig.TYPE_INTERSTITIAL, "show");
        if (outer.callback != null) {
            outer.callback.onAdDisplayed(outer.adData);
        }
    }

    public void onAdClicked(Ad ad) {
        Logger.log(outer.getName(), AdConfig.TYPE_INTERSTITIAL, "click");
        if (outer.callback != null) {
            outer.callback.onAdClicked(outer.adData);
        }
    }

    /**
     * Clears loading and the retry count, so the next load starts a fresh cycle.
     */
    public void onAdLoaded(Ad ad) {
        outer.loaded = true;
        outer.loading = false;
        outer.retryCount = 0;
        Logger.log(outer.getName(), AdConfig.TYPE_INTERSTITIAL, "load success");
        if (outer.callback != null) {
            outer.callback.onAdLoaded(outer.adData);
        }
    }

    public void onError(Ad ad, AdError errorCode) {
        int err = errorCode.getErrorCode();
        Logger.log(outer.getName(), AdConfig.TYPE_INTERSTITIAL, "load failed errorCode=" + err);
        outer.loaded = false;
        // The retry is scheduled before failure is reported. The callback therefore gets
        // onAdFailed for every failed attempt, including ones that will be retried.
        outer.retry();
        if (outer.callback != null) {
            outer.callback.onAdFailed(outer.adData);
        }
    }

    public void onInterstitialDismissed(Ad ad) {
        Logger.log(outer.getName(), AdConfig.TYPE_INTERSTITIAL, "close");
        // A shown interstitial cannot be shown again. isLoaded stays false until the next
        // successful load.
        outer.loaded = false;
        if (outer.callback != null) {
            outer.callback.onAdDismissed(outer.adData);
        }
    }
}
