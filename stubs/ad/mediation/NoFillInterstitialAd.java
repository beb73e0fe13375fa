// Stands in for the interstitial adapters of networks that are not rebuilt: a show reports no fill, and they never load.
package ad.mediation;

import android.content.Context;

public abstract class NoFillInterstitialAd extends InterstitialAdapter {

    @Override
    public void show(Context context, InterstitialCallback callback, String scenario) {
        if (callback != null) {
            callback.onAdFailed(adData);
        }
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}
