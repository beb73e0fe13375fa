package ad.mediation;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards AdMob banner events to the banner's callback and keeps its loaded, loading and retry
 * fields current.
 */
class AdMobBannerListener extends AdListener {

    final AdMobBanner banner;

    AdMobBannerListener(AdMobBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdClosed() {
        Logger.log("admob", AdConfig.BANNER, "closed");
        // Code to be executed when when the user is about to return
        // to the app after tapping on an ad.
        if (banner.callback != null) {
            banner.callback.onAdClosed(banner.adData);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.log("admob", AdConfig.BANNER, "load failed errorCode=" + errorCode);
        banner.loaded = false;
        // The retry is scheduled before the callback, so onAdFailed fires for every failed
        // attempt, retries included.
        banner.scheduleRetry();
        // Code to be executed when an ad request fails.
        if (banner.callback != null) {
            banner.callback.onAdFailed(banner.adData);
        }
    }

    @Override
    public void onAdLoaded() {
        Logger.log("admob", AdConfig.BANNER, "load success");
        banner.loaded = true;
        banner.loading = false;
        // Reset so that a later failure gets the full set of retries again.
        banner.retryCount = 0;
        // Code to be executed when an ad finishes loading.
        if (banner.callback != null) {
            banner.callback.onAdLoaded(banner.adData);
        }
    }

    @Override
    public void onAdOpened() {
        Logger.log("admob", AdConfig.BANNER, "opended");
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        if (banner.callback != null) {
            banner.callback.onAdOpened(banner.adData);
        }
    }
}
