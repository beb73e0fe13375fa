package ad.mediation;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

class FacebookNativeAdsListener implements NativeAdsManager.Listener {
    final FacebookNativeAd outer;

    FacebookNativeAdsListener(FacebookNativeAd adapter) {
        this.outer = adapter;
    }

    /**
     * A fresh batch restores the full count of 5 and lets nextAd request again.
     */
    public void onAdsLoaded() {
        outer.batchLoaded = true;
        outer.requesting = false;
        outer.remaining = 5;
        Logger.log(outer.getName(), "fbnative", "load success");
    }

    public void onAdError(AdError errorCode) {
        int err = errorCode.getErrorCode();
        Logger.log(outer.getName(), "fbnative", "load failed errorCode=" + err);
        outer.batchLoaded = false;
        // Clearing requesting lets the next exhausted batch start another request. remaining keeps
        // its current value.
        outer.requesting = false;
    }


}
