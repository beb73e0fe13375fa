// Stands in for the ad SDK's Appnext interstitial adapter: it reports no fill, so it never loads.
package ad.mediation;

public class AppnextInterstitialAd extends NoFillInterstitialAd {
    private static final AppnextInterstitialAd instance = new AppnextInterstitialAd();

    public static InterstitialAdapter getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "appnext";
    }
}
