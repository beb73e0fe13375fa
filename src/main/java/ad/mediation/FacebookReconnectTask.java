package ad.mediation;

class FacebookReconnectTask implements Runnable {
    final FacebookInterstitialAd outer;

    FacebookReconnectTask(FacebookInterstitialAd adapter) {
        this.outer = adapter;
    }

    public final void run() {
        // A destroy since this retry was posted has ended the load and dropped the ad.
        if (!outer.loading) {
            return;
        }
        // The logged number is retryCount plus one, because the increment happens after the load
        // call.
        Logger.log(outer.getName(), AdConfig.TYPE_INTERSTITIAL, "reConnection count=" + (outer.retryCount + 1));
        outer.loadAd();
        outer.retryCount++;
    }
}
