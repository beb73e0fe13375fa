// Stands in for the ad SDK's AdMob native dialog interstitial adapter: it reports no fill, so it never loads.
package ad.mediation;

import android.content.Context;

public class NativeInterstitialAd extends InterstitialAdapter {
    private static final NativeInterstitialAd instance = new NativeInterstitialAd();

    public static InterstitialAdapter getInstance() {
        return instance;
    }

    @Override
    public void show(Context context, InterstitialCallback callback, String placementId) {
        if (callback != null) {
            callback.onAdFailed(adData);
        }
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public String getName() {
        return "adnative";
    }
}
