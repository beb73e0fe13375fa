// Stands in for the ad SDK's update task: the config is local, so it only asks again for interstitials not loaded.
package ad.mediation;

public class UpdateTask implements Runnable {

    @Override
    public void run() {
        InterstitialManager.refreshInterstitial();
    }
}
