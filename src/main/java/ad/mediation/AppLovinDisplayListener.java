package ad.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Display and hide events for the given adapter. Both callbacks leave it unchanged.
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
    }
}
