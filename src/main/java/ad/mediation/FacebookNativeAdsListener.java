/*
 * Receives batch results from NativeAdsManager and sets FacebookNativeAd's flags. It notifies no
 * callback.
 */
package ad.mediation;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

class FacebookNativeAdsListener implements NativeAdsManager.Listener {
    final FacebookNativeAd adapter;

    FacebookNativeAdsListener(FacebookNativeAd adapter) {
        this.adapter = adapter;
    }

    public void onAdsLoaded() {
        adapter.batchLoaded = true;
        adapter.requesting = false;
        // Restores the full batch count, so nextAd counts the new batch from maxCount.
        adapter.remaining = adapter.maxCount;
        Logger.log(adapter.getName(), "fbnative", "load success");
    }

    public void onAdError(AdError error) {
        Logger.log(adapter.getName(), "fbnative", "load failed errorCode=" + error.getErrorCode());
        adapter.batchLoaded = false;
        // Clears requesting so a later load or nextAd can ask again. remaining is left unchanged.
        adapter.requesting = false;
    }


}
