// Stands in for the ad SDK's "annative" interstitial adapter: it reports no fill, so it never loads.
package ad.mediation;

public class AnNativeInterstitialAd extends NoFillInterstitialAd {
    private static final AnNativeInterstitialAd instance = new AnNativeInterstitialAd();

    public static InterstitialAdapter getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "annative";
    }
}
