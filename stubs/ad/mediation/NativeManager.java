// Stands in for the ad SDK's native ad manager: it loads the first native network of the config (AdMob) and places its view.
package ad.mediation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ew.sdk.AdListener;
import com.ew.sdk.model.AdBase;
import com.ew.sdk.model.AdData;

public class NativeManager implements AdViewCallback {
    private static final NativeManager instance = new NativeManager();

    private AdViewAdapter adapter;

    public static NativeManager getInstance() {
        return instance;
    }

    /**
     * Needs the screen density (AdSize.init), which sizes the adapter's container.
     */
    void load(Context context) {
        for (AdData adData : AppConfig.getInstance().getAdDataArray(AdConfig.NATIVE)) {
            if ("admob".equals(adData.name)) {
                adapter = AdMobNative.getInstance();
                adapter.setCallback(this);
                adapter.load(context, adData);
                return;
            }
        }
        Logger.log("no native network");
    }

    AdViewAdapter getAdapter() {
        return adapter;
    }

    public boolean hasNative() {
        return adapter != null && adapter.isLoaded();
    }

    /**
     * Puts the native ad into parent at the given child position.
     */
    public static void show(ViewGroup parent, int position, AdListener listener) {
        AdViewAdapter adapter = instance.adapter;
        if (!instance.hasNative()) {
            if (listener != null) {
                listener.noAdFound(null);
            }
            return;
        }
        adapter.show();
        View view = adapter.getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, Math.min(position, parent.getChildCount()));
        if (listener != null) {
            listener.adShown(adapter.adData);
        }
    }

    @Override
    public void onAdLoaded(AdBase adData) {
        Logger.log(adData.name, AdConfig.NATIVE, "loaded");
    }

    @Override
    public void onAdFailed(AdBase adData) {
        Logger.log(adData.name, AdConfig.NATIVE, "failed");
    }

    @Override
    public void onAdDisplayed(AdBase adData) {
        Logger.log(adData.name, AdConfig.NATIVE, "displayed");
    }

    @Override
    public void onAdClicked(AdBase adData) {
        Logger.log(adData.name, AdConfig.NATIVE, "clicked");
    }

    @Override
    public void onAdDismissed(AdBase adData) {
        Logger.log(adData.name, AdConfig.NATIVE, "dismissed");
    }
}
