// Stands in for the ad SDK's self (campaign) interstitial: the campaign manager has no self ads, so it never has one to show.
package ad.mediation;

public class SelfInterstitialAd extends NoFillInterstitialAd {
    private static final SelfInterstitialAd instance = new SelfInterstitialAd();

    public static SelfInterstitialAd getInstance() {
        return instance;
    }

    public static boolean hasAd(String scenario) {
        return CampaignManager.getInstance().getSelfAdData(AdConfig.placementInterstitial, scenario) != null;
    }

    @Override
    public boolean isLoaded() {
        return hasAd(null);
    }

    @Override
    public String getName() {
        return "self";
    }
}
