/*
 * Loads an AdMob medium rectangle banner used as the native slot and places it into the inherited
 * container on show. load resets the retry count and calls loadAd, which builds the AdView once
 * from the inherited context and ad data, centres it for a RelativeLayout parent and sends a
 * request. AdMobNativeListener marks success or calls scheduleRetry. The ready flag is true only
 * while a request or its retries are pending.
 */
package ad.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ew.sdk.model.AdData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobNative extends AdViewAdapter {

    private static AdMobNative instance = new AdMobNative();

    public static AdViewAdapter getInstance() {
        return instance;
    }

    private AdView adView;
    private AdRequest request;

    int retryCount = 0;

    private int maxRetries = 3;

    private AdMobNative() {
    }

    final void loadAd() {
        // Unit id and size come from the first build, so a later load with another id reuses the
        // existing view.
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdUnitId(this.adData.adId);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdListener(createListener());
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(adParams);
        }
        ready = true;
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(AdSettings2.testDeviceId)) {
            builder.addTestDevice(AdSettings2.testDeviceId);
        }
        if (ChildPolicy.isChildDirected(AppConfig.getInstance().getContext())) {
            Logger.log("admob", AdConfig.NATIVE, "for family");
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
        return new AdMobNativeListener(this);
    }

    @Override
    public void load(Context context, AdData adData) {
        // There is no in-flight check, so each call sends a new request even while one is pending.
        super.load(context, adData);
        if (adData == null || TextUtils.isEmpty(adData.adId)) {
            Logger.log("admob", AdConfig.NATIVE, "id is null!");
            return;
        }
        try {
            this.retryCount = 0;
            loadAd();
        } catch (Exception e) {
            Logger.log("admob native load error!", e);
        }
    }

    @Override
    public void show() {
        if (container == null || adView == null) {
            return;
        }
        // A view can have only one parent, so clearing the container first also lets the same view
        // be added again when show repeats.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public String getName() {
        return "admob";
    }

    public void scheduleRetry() {
        if (this.retryCount < maxRetries) {
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new AdMobNativeRetryTask(this), 3 * 1000);
        } else {
            // Four failed requests in all, counting the first, end here with ready cleared.
            this.ready = false;
        }
    }

}
