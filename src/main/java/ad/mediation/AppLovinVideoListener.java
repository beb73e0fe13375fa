/*
 * Video playback listener that AppLovinInterstitial.show attaches to each dialog. Playback start
 * and end, with the viewed percentage and full-watch flag, are received but change nothing.
 */
package ad.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

class AppLovinVideoListener implements AppLovinAdVideoPlaybackListener {
    final AppLovinInterstitial adapter;

    AppLovinVideoListener(AppLovinInterstitial adapter) {
        this.adapter = adapter;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {

    }
}
