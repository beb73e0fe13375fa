/*
 * Passes Facebook interstitial events on to the adapter's flags and to its InterstitialCallback,
 * always with the adapter's adData. Each event does nothing more when no callback is set.
 */
package ad.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener {
    final FacebookInterstitialAd adapter;

    FacebookInterstitialListener(FacebookInterstitialAd adapter) {
        this.adapter = adapter;
    }

    public void onInterstitialDisplayed(Ad ad) {
        Logger.log(adapter.getName(), AdConfig.INTERSTITIAL, "show");
        if (adapter.callback != null) {
            adapter.callback.onAdDisplayed(adapter.adData);
        }
    }

    public void onAdClicked(Ad ad) {
        Logger.log(adapter.getName(), AdConfig.INTERSTITIAL, "click");
        if (adapter.callback != null) {
            adapter.callback.onAdClicked(adapter.adData);
        }
    }

    public void onAdLoaded(Ad ad) {
        // Success clears loading and the retry count, so a later failure gets all its retries
        // again.
        adapter.loaded = true;
        adapter.loading = false;
        adapter.retryCount = 0;
        Logger.log(adapter.getName(), AdConfig.INTERSTITIAL, "load success");
        if (adapter.callback != null) {
            adapter.callback.onAdLoaded(adapter.adData);
        }
    }

    public void onError(Ad ad, AdError error) {
        Logger.log(adapter.getName(), AdConfig.INTERSTITIAL, "load failed errorCode=" + error.getErrorCode());
        adapter.loaded = false;
        // The retry is scheduled before the failure is reported. The callback hears onAdFailed for
        // every failed attempt, including those that will be retried.
        adapter.retry();
        if (adapter.callback != null) {
            adapter.callback.onAdFailed(adapter.adData);
        }
    }

    public void onInterstitialDismissed(Ad ad) {
        Logger.log(adapter.getName(), AdConfig.INTERSTITIAL, "close");
        // After dismissal isLoaded is false, so InterstitialManager.refreshInterstitial will post
        // a reload for this adapter.
        adapter.loaded = false;
        if (adapter.callback != null) {
            adapter.callback.onAdDismissed(adapter.adData);
        }
    }
}
