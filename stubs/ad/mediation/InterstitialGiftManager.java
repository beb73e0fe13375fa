// Stands in for the ad SDK's gift interstitial manager: it has no gifts.
package ad.mediation;

import android.app.Activity;

import com.ew.sdk.AdListener;

public class InterstitialGiftManager {
    private static final InterstitialGiftManager instance = new InterstitialGiftManager();

    public static InterstitialGiftManager getInstance() {
        return instance;
    }

    public boolean isGiftAvailable(String scenario) {
        return false;
    }

    public void show(Activity activity, String scenario, AdListener listener) {
        Logger.log("no gift for " + scenario);
    }
}
