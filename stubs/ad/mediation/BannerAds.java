// Stands in for the ad SDK's banner cache: ready when the banner adapter has loaded; refresh loads it again.
package ad.mediation;

public class BannerAds {

    public static boolean isReady() {
        return AdMobBanner.getInstance().isLoaded();
    }

    public static void refresh() {
        BannerAdapter adapter = AdMobBanner.getInstance();
        if (adapter.adData != null) {
            adapter.load(AppConfig.getInstance().getContext(), adapter.callback, adapter.adData);
        }
    }
}
