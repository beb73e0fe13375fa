/*
 * Click listener that AppLovinInterstitial.show attaches to each dialog; a click changes no state
 * and reaches no callback.
 */
package ad.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class AppLovinClickListener implements AppLovinAdClickListener {
    final AppLovinInterstitial adapter;

    AppLovinClickListener(AppLovinInterstitial adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
    }
}
