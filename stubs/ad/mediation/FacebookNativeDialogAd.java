// Stands in for the ad SDK's Facebook native dialog interstitial adapter: it reports no fill, so it never loads.
package ad.mediation;

public class FacebookNativeDialogAd extends NoFillInterstitialAd {
    private static final FacebookNativeDialogAd instance = new FacebookNativeDialogAd();

    public static InterstitialAdapter getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "fbnative";
    }
}
