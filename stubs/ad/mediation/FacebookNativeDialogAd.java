// Stands in for the ad SDK's Facebook native dialog interstitial adapter: it reports no fill, so it never loads.
package ad.mediation;

import android.content.Context;

public class FacebookNativeDialogAd extends InterstitialAdapter {
    private static final FacebookNativeDialogAd instance = new FacebookNativeDialogAd();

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
        return "fbnative";
    }
}
