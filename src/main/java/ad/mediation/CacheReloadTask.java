/*
 * Same work as CacheLoadTask. InterstitialManager.refreshInterstitial posts it for each adapter
 * that reports it is not loaded.
 */
package ad.mediation;

import android.content.Context;

import com.ew.sdk.model.AdData;

final class CacheReloadTask implements Runnable{

    final AdData adData;
    final InterstitialAdapter adapter;
    final Context context;

    CacheReloadTask(AdData adData, InterstitialAdapter adapter, Context context) {
        this.adData = adData;
        this.adapter = adapter;
        this.context = context;
    }

    public final void run() {
        Logger.log(adData.name, AdConfig.INTERSTITIAL, "load");
        adapter.load(context,adData);
    }

}
