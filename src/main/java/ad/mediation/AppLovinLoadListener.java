package ad.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Load results for the given adapter. Both callbacks leave its fields unchanged.
 */
class AppLovinLoadListener implements AppLovinAdLoadListener {
    final AppLovinInterstitial adapter;

    AppLovinLoadListener(AppLovinInterstitial adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
    }

    @Override
    public void failedToReceiveAd(int code) {
    }
}
