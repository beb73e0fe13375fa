package ad.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Per-ad listener. It only forwards single-ad events to the adapter's callback and changes no
 * adapter state.
 */
class FacebookNativeAdListener implements AdListener {
    final FacebookNativeAd outer;

    FacebookNativeAdListener(FacebookNativeAd adapter) {
        this.outer = adapter;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The callback is optional. Events are dropped when none is set.
        if (outer.callback != null)
            outer.callback.onAdLoaded(outer.adData);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (outer.callback != null)
            outer.callback.onAdClicked(outer.adData);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (outer.callback != null)
            outer.callback.onAdFailed(outer.adData);
    }


}
