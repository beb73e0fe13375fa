// Stands in for the AppLovin AppLovinInterstitialAd: its dialog has nothing to render, as the stand-in service hands out no ad.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
            }

            public void showAndRender(AppLovinAd ad) {
            }
        };
    }
}
