/*
 * Loads one shared AdMob interstitial and shows it on request. load keeps the context and ad data
 * and calls loadAd, which builds the InterstitialAd on first use and sends a request.
 * AdMobInterstitialListener updates loaded, loading and retryCount, and calls scheduleRetry on
 * failure. Events go to the callback passed to the latest show, so before any show they are only
 * logged.
 */
package ad.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ew.sdk.model.AdData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial extends InterstitialAdapter {

    private static AdMobInterstitial instance = new AdMobInterstitial();

    public static InterstitialAdapter getInstance() {
        return instance;
    }

    private InterstitialAd interstitial;
    /**
     * Set only by show; the listener forwards every ad event here.
     */
    InterstitialCallback listener;
    boolean loaded, loading;
    private AdRequest request;
    private Context context;
    int retryCount = 0;
    private int maxRetries = 3;

    private AdMobInterstitial() {
    }

    final void loadAd() {
        // If the InterstitialAd cannot be built, the method returns before loading is set, so
        // nothing blocks the next load.
        if (interstitial == null) {
            try {
                interstitial = new InterstitialAd(context);
                interstitial.setAdUnitId(this.adData.adId);
                interstitial.setAdListener(createListener());
            } catch (Exception e) {
                return;
            }
        }
        loading = true;
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(AdSettings2.testDeviceId)) {
            builder.addTestDevice(AdSettings2.testDeviceId);
        }
        if (ChildPolicy.isChildDirected(AppConfig.getInstance().getContext())) {
            Logger.log("admob", AdConfig.INTERSTITIAL, "for family");
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_designed_for_families", true);
            request = builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .tagForChildDirectedTreatment(true)
                    .build();
        } else {
            Logger.log("admob", AdConfig.INTERSTITIAL, "no family");
            request = builder.build();
        }
        interstitial.loadAd(request);
    }

    private AdListener createListener() {
        return new AdMobInterstitialListener(this);
    }

    @Override
    public void load(Context context, AdData adData) {
        super.load(context, adData);
        // Only an outstanding request blocks a new load; a loaded ad that has not been shown does
        // not.
        if (loading) {
            return;
        }
        if (adData == null || TextUtils.isEmpty(adData.adId)) {
            Logger.log("admob", AdConfig.INTERSTITIAL, "id is null!");
            return;
        }
        this.adData = adData;
        this.retryCount = 0;
        this.context = context;
        try {
            loadAd();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public void show(Context context, InterstitialCallback listener, String scenario) {
        this.listener = listener;
        Logger.log("admob", AdConfig.INTERSTITIAL, "enter show");
        if (interstitial == null) {
            return;
        }
        try {
            Logger.log("admob", AdConfig.INTERSTITIAL, "start show");
            // Guarded only by the null check above, not by loaded; isLoaded adds the loaded test.
            interstitial.show();
        } catch (Exception e) {
            Logger.log("admob show interstitial error!", e);
        }
    }

    public void scheduleRetry() {
        if (this.retryCount < maxRetries) {
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new AdMobInterstitialRetryTask(this), 3 * 1000);
        } else {
            this.loading = false;
        }
    }

    @Override
    public boolean isLoaded() {
        // loaded is set by onAdLoaded and cleared by a close or a failed load, so each shown ad
        // needs a new load.
        return interstitial != null && loaded;
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public void destroy() {
        super.destroy();
        Logger.log("admob", AdConfig.INTERSTITIAL, "finish");
        // Only the ad object is dropped, while loaded and loading keep their values. A later
        // loadAd, including a posted retry, builds a new one from the stored context and ad data.
        this.interstitial = null;
    }
}
