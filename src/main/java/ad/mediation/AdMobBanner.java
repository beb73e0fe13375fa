/*
 * Loads one shared AdMob banner view and reports its events to the caller's callback. load checks
 * the ad id, builds the AdView once and sends a request through loadAd. AdMobBannerListener then
 * sets loaded or calls scheduleRetry, which posts AdMobBannerRetryTask to call loadAd again after
 * three seconds. The loading flag ties these together: it blocks new load calls from the first
 * request until a success, the last failed retry or destroy clears it.
 */
package ad.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ew.sdk.model.AdData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Admob 横幅广告
 */
public class AdMobBanner extends BannerAdapter {

    private static AdMobBanner instance = new AdMobBanner();

    public static BannerAdapter getInstance() {
        return instance;
    }

    /**
     * Built on the first load and reused afterwards, keeping its first ad unit id and size, until
     * destroy drops it.
     */
    private AdView adView;

    int retryCount = 0;
    boolean loaded;
    boolean loading;
    private int maxRetries = 3;

    private AdMobBanner() {
    }

    /**
     * Every request, first or retry, passes through here. The child-directed check runs again each
     * time, so a change in that setting applies to the next retry.
     */
    final void loadAd() {
        loading = true;
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(AdSettings2.testDeviceId)) {
            builder.addTestDevice(AdSettings2.testDeviceId);
        }
        AdRequest request;
        if (ChildPolicy.isChildDirected(AppConfig.getInstance().getContext())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_designed_for_families", true);
            request = builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .tagForChildDirectedTreatment(true)
                    .build();
        } else {
            request = builder.build();
        }
        adView.loadAd(request);
    }

    private AdListener createListener() {
        return new AdMobBannerListener(this);
    }

    @Override
    public void load(Context context, AdCallback callback, AdData adData) {
        super.load(context, callback, adData);
        // A second call while a request or its retries are pending is dropped, even if it brings
        // different ad data.
        if (loading) {
            return;
        }
        if (adData == null || TextUtils.isEmpty(adData.adId)) {
            Logger.log("admob", AdConfig.BANNER, "id is null!");
            return;
        }
        this.callback = callback;
        this.adData = adData;
        // Each fresh load gets the full three retries.
        retryCount = 0;
        try {
            if (adView == null) {
                adView = new AdView(context);
                adView.setAdUnitId(adData.adId);
                if (AppConfig.getInstance().adSizeType == 0) {
                    adView.setAdSize(AdSize.BANNER);
                } else {
                    adView.setAdSize(AdSize.SMART_BANNER);
                }
                adView.setAdListener(createListener());
            }
            loadAd();
        } catch (Exception e) {
            Logger.log("admob banner error!", e);
        }
    }

    public void scheduleRetry() {
        // Example: the first request fails with retryCount 0, so a retry is posted. Each retry
        // raises the count after loadAd, so the fourth failure sees 3 and stops, after four
        // requests in all.
        if (retryCount < maxRetries) {
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new AdMobBannerRetryTask(this), 3 * 1000);
        } else {
            loading = false;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Both flags reset, so the next load builds a new AdView and starts a request.
        loaded = false;
        loading = false;
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public String getName() {
        return "admob";
    }
}
