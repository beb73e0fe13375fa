// Stands in for the ad SDK's bridge from an interstitial adapter's events to the app's AdListener; a closed ad is asked for again.
package ad.mediation;

import com.ew.sdk.AdListener;
import com.ew.sdk.model.AdBase;

class InterstitialShowCallback implements InterstitialCallback {
    private final AdListener listener;

    InterstitialShowCallback(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AdBase adData) {
        if (listener != null) {
            listener.adLoadSucceeded(adData);
        }
    }

    @Override
    public void onAdFailed(AdBase adData) {
        if (listener != null) {
            listener.noAdFound(adData);
        }
    }

    @Override
    public void onAdDisplayed(AdBase adData) {
        if (listener != null) {
            listener.adShown(adData);
        }
    }

    @Override
    public void onAdDismissed(AdBase adData) {
        InterstitialManager.refreshInterstitial();
        if (listener != null) {
            listener.adClosed(adData);
        }
    }

    @Override
    public void onAdClicked(AdBase adData) {
        if (listener != null) {
            listener.adClicked(adData);
        }
    }
}
