// Stands in for the ad SDK's AppLovin native dialog interstitial adapter: it reports no fill, so it never loads.
package ad.mediation;

public class AppLovinNativeInterstitialAd extends NoFillInterstitialAd {
    private static final AppLovinNativeInterstitialAd instance = new AppLovinNativeInterstitialAd();

    public static InterstitialAdapter getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "alnative";
    }
}
