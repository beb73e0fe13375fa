// Stands in for the ad SDK's settings: the switches SDKAgent sets and the adapters read.
package ad.mediation;

public class AdSettings2 {
    public static boolean configReady;
    public static boolean adEnabled = true;
    public static boolean bannerEnabled = true;
    public static boolean homeShowInterstitial;
    public static boolean facebookAnalytics;
    public static boolean offerShowCoins = true;
    public static boolean pushEnable = true;
    public static boolean vungleInterstitialMode;
    public static boolean vungleEnabled;
    public static float coinCurrency;
    public static int level;
    public static int screenDirection;
    public static int umengAnalyticsType;
    /**
     * 0 normal; 3 and 5 turn the native ad by +90 and -90 degrees.
     */
    public static int orientationType;
    public static int bannerGravityMode;
    public static String admobTestId;
    public static String facebookTestId;
    public static String testDeviceId;

    public static String joinPath(String base, String path) {
        if (base == null || base.length() == 0) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
