/*
 * Loads AppLovin interstitials through the SDK's ad service and shows them in a dialog. load looks
 * up the SDK once and calls loadNextAd, which sets loading. AppLovinLoadListener then stores the
 * received ad in pendingAd and sets loaded, or clears both flags on failure. show builds a new
 * dialog on every call, attaches display, click and video listeners, and renders pendingAd. The
 * display listener clears loaded when the ad is hidden.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.ew.sdk.model.AdData;

public class AppLovinInterstitial extends InterstitialAdapter {

    private static AppLovinInterstitial instance = new AppLovinInterstitial();

    public static InterstitialAdapter getInstance() {
        return instance;
    }

    private Object adSize;
    boolean loaded;
    boolean loading;
    private int retryCount = 0;
    private int maxRetries = 3;
    private AppLovinSdk sdk;
    private AppLovinAdService adService;
    private AppLovinInterstitialAdDialog dialog;
    /**
     * Written by the load listener and read only by show.
     */
    AppLovinAd pendingAd;

    private InterstitialCallback listener;

    private AppLovinInterstitial() {

    }

    private void loadNextAd() {
        loading = true;
        adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, createLoadListener());
    }

    private AppLovinAdLoadListener createLoadListener() {
        return new AppLovinLoadListener(this);
    }

    private AppLovinAdClickListener createClickListener() {
        return new AppLovinClickListener(this);
    }

    private AppLovinAdVideoPlaybackListener createVideoListener() {
        return new AppLovinVideoListener(this);
    }

    private AppLovinAdDisplayListener createDisplayListener() {
        return new AppLovinDisplayListener(this);
    }

    @Override
    public void load(Context context, AdData adData) {
        super.load(context, adData);
        // While a request is outstanding, further calls are dropped along with their ad data.
        if (loading) {
            return;
        }
        this.adData = adData;
        retryCount = 0;
        // A failed lookup returns before any request and leaves loading false, so the next load
        // can proceed.
        if (sdk == null) {
            try {
                sdk = AppLovinSdk.getInstance(AdConfig.getInstance().getContext());
                adService = sdk.getAdService();
                adSize = AppLovinAdSize.INTERSTITIAL;
            } catch (Exception e) {
                return;
            }
        }
        try {
            loadNextAd();
        } catch (Exception e) {
            Logger.log("load applovin interstitial error!", e);
        }
    }

    @Override
    public void show(Context context, InterstitialCallback listener, String scenario) {
        // Nothing happens, and the callback is not stored, unless an ad has loaded and the context
        // is an Activity, which the dialog needs.
        if (!isLoaded() || !(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        this.listener = listener;
        try {
            // Each show builds its own dialog and listeners; only the dialog built last stays in
            // the field.
            dialog = AppLovinInterstitialAd.create(sdk, activity);
            dialog.setAdDisplayListener(createDisplayListener());
            dialog.setAdClickListener(createClickListener());
            dialog.setAdVideoPlaybackListener(createVideoListener());
            if (pendingAd != null) {
                dialog.showAndRender(pendingAd);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public String getName() {
        return "applovin";
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
