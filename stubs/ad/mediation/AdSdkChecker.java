// Stands in for the ad SDK's AdSdkChecker: a network is available when its SDK's class is on the class path.
package ad.mediation;

import java.util.HashMap;
import java.util.Map;

public class AdSdkChecker {
    private static final Map<String, String> SDK_CLASSES = new HashMap<>();

    static {
        SDK_CLASSES.put("admob", "com.google.android.gms.ads.InterstitialAd");
        SDK_CLASSES.put("facebook", "com.facebook.ads.InterstitialAd");
        SDK_CLASSES.put("applovin", "com.applovin.sdk.AppLovinSdk");
        SDK_CLASSES.put("vungle", "com.vungle.publisher.VunglePub");
    }

    public static boolean isAvailable(String network) {
        String className = SDK_CLASSES.get(network);
        if (className == null) {
            return false;
        }
        try {
            Class.forName(className, false, AdSdkChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
