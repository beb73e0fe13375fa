/*
 * Registry and dispatcher for interstitial adapters. A static block fills adCache with adapter
 * singletons keyed by network name: "self" always, the others only where AdSdkChecker reports the
 * SDK. cacheInterstitial and refreshInterstitial walk the configured AdData list and post load
 * tasks on the main looper. getInterstitial chooses an adapter for a scenario: the named network
 * if it is loaded, then the first loaded configured network, then the self ad when enabled. show
 * wraps the listener in an InterstitialShowCallback and shows the chosen adapter; pause and resume
 * reach every cached adapter.
 */
package ad.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ew.sdk.AdListener;
import com.ew.sdk.model.AdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialManager {
    /**
     * Raw map from network name to InterstitialAdapter. Its keys are matched against AdData.name,
     * and configured names without an entry are skipped.
     */
    static Map adCache = new HashMap();

    static {
        adCache.put("self", SelfInterstitialAd.getInstance());

        if (AdSdkChecker.isAvailable("admob")) {
            adCache.put("admob", AdMobInterstitial.getInstance());
            adCache.put("adnative", NativeInterstitialAd.getInstance());
        }
        if (AdSdkChecker.isAvailable("facebook")) {
            adCache.put("facebook", FacebookInterstitialAd.getInstance());
            adCache.put("fbnative", FacebookNativeDialogAd.getInstance());
        }
        if (AdSdkChecker.isAvailable("appnext")) {
            adCache.put("appnext", AppnextInterstitialAd.getInstance());
        }
        if (AdSdkChecker.isAvailable("annative")) {
            adCache.put("annative", AnNativeInterstitialAd.getInstance());
        }
        if (AdSdkChecker.isAvailable("applovin")) {
            adCache.put("applovin", AppLovinInterstitial.getInstance());
            adCache.put("alnative", AppLovinNativeInterstitialAd.getInstance());
        }
        // The Vungle flag is read only once, when the class is initialized, so changing it later
        // does not register the adapter.
        if (AdSdkChecker.isAvailable("vungle") && AdSettings2.vungleEnabled) {
            adCache.put("vungle", VungleInterstitialAdapter.getInstance());
        }
    }

    private static InterstitialManager instance = new InterstitialManager();

    public static InterstitialManager getInstance() {
        return instance;
    }

    public void show(Activity activity, String scenario, AdListener listener, int from) {
        // No network is named, so the choice follows config order. If nothing is chosen, nothing
        // is shown and the listener hears nothing.
        InterstitialAdapter adapter = getInterstitial(null, scenario);
        if (adapter != null) {
            adapter.show(activity, new InterstitialShowCallback(listener), scenario);
        }
    }

    /**
     * orientationRefresh, adCount and interval are ignored; this call is the plain show.
     */
    public void show(Activity activity, boolean orientationRefresh, int adCount, int interval, String scenario, AdListener listener, int from) {
        show(activity, scenario, listener, from);
    }

    /**
     * orientationRefresh and taskType are ignored as well.
     */
    public void show(Activity activity, boolean orientationRefresh, int taskType, String scenario, AdListener listener, int from) {
        show(activity, scenario, listener, from);
    }

    public void onPause(Activity activity) {
        // Every value in adCache is an InterstitialAdapter, so the cast holds.
        for (Object adapter : adCache.values()) {
            ((InterstitialAdapter) adapter).onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        for (Object adapter : adCache.values()) {
            ((InterstitialAdapter) adapter).onResume(activity);
        }
    }

    /**
     * The adapters load with the application context, so an activity's end releases nothing.
     */
    public void onDestroy(Activity activity) {
        Logger.log("interstitials kept after " + activity.getClass().getSimpleName());
    }

    public static InterstitialAdapter getInterstitial(String network,String scenario) {
        InterstitialAdapter adapter = null;
        try {
            // With a null network the lookup finds nothing unless a null key exists, so the
            // adapter stays null.
            if (adCache.containsKey(network)) {
                adapter = (InterstitialAdapter) adCache.get(network);
            }
            if (null != adapter && adapter.isLoaded()){
                return adapter;
            }
            // When network ads are off for this scenario, the configured networks are skipped.
            if (AppConfig.getInstance().isNetworkAdEnabled(AdConfig.INTERSTITIAL, scenario)) {
                AdData[] adDataArray = AppConfig.getInstance().getAdDataArray(AdConfig.INTERSTITIAL);
                if (null != adDataArray)
                    for (AdData adData : adDataArray) {
                        if (adCache.containsKey(adData.name)) {
                            InterstitialAdapter candidate = (InterstitialAdapter) adCache.get(adData.name);
                            boolean isLoaded = candidate.isLoaded();
                            Logger.log(adData.name, AdConfig.INTERSTITIAL, "isloaded=" + isLoaded);
                            if (isLoaded) {
                                adapter = candidate;
                                Logger.log(adData.name, AdConfig.INTERSTITIAL, "data fill");
                                return adapter;
                            }
                        }
                    }
            }

            // At this point adapter is null or an unloaded named network. The self ad replaces it
            // without any isLoaded check. Example: "facebook" is named but not loaded, no
            // configured network is loaded, and self ads are off, so the unloaded facebook adapter
            // is returned.
            if ((null == adapter || ! adapter.isLoaded()) && AppConfig.getInstance().isSelfAdEnabled(AdConfig.INTERSTITIAL, scenario)) {
                adapter = SelfInterstitialAd.getInstance();
                Logger.log("self", AdConfig.INTERSTITIAL, "data fill");
            }
        } catch (Exception e) {
            // After an exception, the method returns whatever adapter it had chosen so far.
            Logger.logError("isLoadInterstitial e", e);
        }
        return adapter;
    }

    public static void cacheInterstitial() {
        try {
            // A child-policy restriction stops caching entirely, including the self ad.
            if (null!=AppConfig.getInstance().getPolicy()&&ChildPolicy.isRestricted(AppConfig.getInstance().getPolicy(), AdConfig.INTERSTITIAL, null, null)){
                return;
            }
            Application application = AdConfig.getInstance().getApplication();
            if (!SelfInterstitialAd.getInstance().isLoaded()) {
                // The self ad loads with null data, before the network list is checked.
                SelfInterstitialAd.getInstance().load(application, null);
            }
            List<AdData> adDataList= AdDataCache.getInstance().getAdDataList(AdConfig.INTERSTITIAL);
            if(adDataList == null||adDataList.size() == 0)
                return;
            InterstitialAdapter adapter;
            for (AdData adData : adDataList) {
                if (adCache.containsKey(adData.name)) {
                    adapter = (InterstitialAdapter) adCache.get(adData.name);
                    // Only adapters not yet loaded once get a task. Since load marks them
                    // initialized at once, a second call posts nothing for them.
                    if (!adapter.isInitialized())
                        new Handler(Looper.getMainLooper()).post(new CacheLoadTask(adData,adapter,application));
                }
            }
        } catch (Exception e) {
            Logger.logError("cacheInterstitial e", e);
        }
    }

    /**
     * Returns true if any configured network adapter is loaded; otherwise returns whether self ads
     * exist for scenario. A null data list skips the networks.
     */
    public static boolean hasInterstitial(String scenario) {
        boolean result = false;
        try {
            if (AppConfig.getInstance().isNetworkAdEnabled(AdConfig.INTERSTITIAL, scenario)){
                List<AdData> dataList=AdDataCache.getInstance().getAdDataList(AdConfig.INTERSTITIAL);
                if (null != dataList)
                for(AdData adData:dataList){
                    if(adCache.containsKey(adData.name)){
                        boolean isLoaded=((InterstitialAdapter)adCache.get(adData.name)).isLoaded();
                        Logger.log(adData.name, AdConfig.INTERSTITIAL, "isloaded="+isLoaded);
                        if(isLoaded)
                            return true;
                    }
                }
            }

            if(AppConfig.getInstance().isSelfAdEnabled(AdConfig.INTERSTITIAL, scenario)) {
                // The network check reads AdDataCache, while getInterstitial reads AppConfig's
                // array, so the two can disagree.
                result =SelfInterstitialAd.hasAd(scenario);
            }
        } catch (Exception e) {
            Logger.logError("hasInterstitial e", e);
        }
        return result;
    }

    /**
     * Unlike cacheInterstitial, this has no policy check. It posts a reload for every adapter not
     * currently loaded, even one that is already initialized.
     */
    public static void refreshInterstitial() {
        try {
            Application application = AdConfig.getInstance().getApplication();
            if (!SelfInterstitialAd.getInstance().isLoaded()) {
                SelfInterstitialAd.getInstance().load(application, null);
            }
            List<AdData> adDataList= AdDataCache.getInstance().getAdDataList(AdConfig.INTERSTITIAL);
            if(adDataList == null||adDataList.size() == 0)
                return;
            InterstitialAdapter adapter;
            for(AdData adData: adDataList){
                if(adCache.containsKey(adData.name)){
                    adapter=(InterstitialAdapter)adCache.get(adData.name);
                    boolean isLoaded = adapter.isLoaded();
                    Logger.log(adData.name, AdConfig.INTERSTITIAL, "isloaded="+isLoaded);
                    if(!isLoaded)
                        new Handler(Looper.getMainLooper()).post(new CacheReloadTask(adData,adapter,application));
                }
            }
        } catch (Exception e) {
            Logger.logError("cacheInterstitial e", e);
        }
    }

}
