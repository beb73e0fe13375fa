package ad.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Load results for the given adapter. Both end its request, so a later load asks again.
 */
class AppLovinLoadListener implements AppLovinAdLoadListener {
    final AppLovinInterstitial adapter;

    AppLovinLoadListener(AppLovinInterstitial adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        adapter.pendingAd = ad;
        adapter.loaded = true;
        adapter.loading = false;
    }

    @Override
    public void failedToReceiveAd(int code) {
        adapter.loaded = false;
        adapter.loading = false;
    }
}
