package ad.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Display and hide events for the given adapter. A hidden ad has been used, so the adapter is no
 * longer loaded.
 */
class AppLovinDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinInterstitial adapter;

    AppLovinDisplayListener(AppLovinInterstitial adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        adapter.loaded = false;
    }
}
