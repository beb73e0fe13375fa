// Stands in for the ad SDK's AdConfig: the SDK's start (config, screen size, first ad loads) and its constants.
package ad.mediation;

import android.app.Application;
import android.content.Context;

import com.ew.sdk.utils.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class AdConfig {
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";
    public static final String NATIVE = "native";

    public static String placementAd = "selfad";
    public static String placementSelfNative = "selfnative";
    public static String placementInterstitial = INTERSTITIAL;
    public static String defaultAdType = INTERSTITIAL;
    /**
     * Base of the self ads' image paths; there is no campaign server.
     */
    public static String resourceBaseUrl = "";
    public static String coinUnit;
    public static String unityZoneId;

    private static final AdConfig instance = new AdConfig();
    private static final FileCache fileCache = new FileCache();

    private Application application;

    public static AdConfig getInstance() {
        return instance;
    }

    /**
     * Reads the config, measures the screen, and starts the native and interstitial loads.
     */
    public void init(Application application) {
        this.application = application;
        AppConfig.load();
        AdSettings2.configReady = true;
        MobileAds.initialize(application);
        AdSize.init();
        NativeManager.getInstance().load(application);
        InterstitialManager.cacheInterstitial();
        new ReferrerBroadcastTask(this, application).run();
    }

    /**
     * The config is local, so there is nothing to fetch.
     */
    public void updateConfig() {
        Logger.log("config is local, no update");
    }

    public static boolean isDisabled() {
        return !AdSettings2.adEnabled;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public String getGeo() {
        return CipherUtil.getAreaCode();
    }

    public static FileCache getFileCache() {
        return fileCache;
    }

    /**
     * Self ad images kept under the app's cache directory; there is no campaign server to fetch
     * them from.
     */
    public static class FileCache {

        public boolean exists(String url) {
            Context context = getInstance().getContext();
            return context != null
                    && new File(new File(context.getCacheDir(), "ad"), UrlNameUtil.toFileName(url)).exists();
        }

        public void download(String url) {
            Logger.log("no campaign server, not fetched: " + url);
        }
    }
}
