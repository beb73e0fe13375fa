/*
 * Passes events of the shown NativeAd on to the adapter's AdViewCallback with the adapter's
 * adData, and does nothing when no callback is set.
 */
package ad.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookNativeAdListener implements AdListener {
    final FacebookNativeAd adapter;

    FacebookNativeAdListener(FacebookNativeAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (adapter.callback != null)
            adapter.callback.onAdLoaded(adapter.adData);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (adapter.callback != null)
            adapter.callback.onAdClicked(adapter.adData);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Only reports the error. The batch flags are left for FacebookNativeAdsListener.
        if (adapter.callback != null)
            adapter.callback.onAdFailed(adapter.adData);
    }


}
