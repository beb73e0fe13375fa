package ad.mediation;

class AdMobBannerRetryTask implements Runnable {

    final AdMobBanner banner;

    AdMobBannerRetryTask(AdMobBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // A destroy since this retry was posted has ended the load and dropped the view.
        if (!banner.loading) {
            return;
        }
        Logger.log("admob", AdConfig.BANNER, "reConnection count=" + (banner.retryCount + 1));
        banner.loadAd();
        // Incremented only after loadAd returns, hence the +1 in the log.
        banner.retryCount++;
    }
}
