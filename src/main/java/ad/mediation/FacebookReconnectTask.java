package ad.mediation;

class FacebookReconnectTask implements Runnable {
    final FacebookInterstitialAd adapter;

    FacebookReconnectTask(FacebookInterstitialAd adapter) {
        this.adapter = adapter;
    }

    public final void run() {
        // A destroy since this retry was posted has ended the load and dropped the ad.
        if (!adapter.loading) {
            return;
        }
        // The logged number is retryCount plus one, because the increment happens after the load
        // call.
        Logger.log(adapter.getName(), AdConfig.INTERSTITIAL, "reConnection count=" + (adapter.retryCount + 1));
        adapter.loadAd();
        adapter.retryCount++;
    }
}
