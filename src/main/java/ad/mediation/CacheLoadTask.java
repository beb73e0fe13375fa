/*
 * A Runnable that logs a load and then loads one interstitial adapter with the given ad data and
 * context. InterstitialManager.cacheInterstitial posts it to the main looper.
 */
package ad.mediation;

import android.content.Context;

import com.ew.sdk.model.AdData;

final class CacheLoadTask implements Runnable {
    final AdData adData;
    final InterstitialAdapter adapter;
    final Context context;

    CacheLoadTask(AdData adData, InterstitialAdapter adapter, Context context) {
        this.adData = adData;
        this.adapter = adapter;
        this.context = context;
    }

    public final void run() {
        Logger.log(this.adData.name, AdConfig.INTERSTITIAL, "load");
        this.adapter.load(this.context, this.adData);
    }
}
