// Stands in for the ad SDK's AdMob native dialog interstitial adapter: it reports no fill, so it never loads.
package ad.mediation;

public class NativeInterstitialAd extends NoFillInterstitialAd {
    private static final NativeInterstitialAd instance = new NativeInterstitialAd();

    public static InterstitialAdapter getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "adnative";
    }
}
