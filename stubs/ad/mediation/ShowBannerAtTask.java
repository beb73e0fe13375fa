// Stands in for the ad SDK's show-banner-at task: the location is the banner's gravity.
package ad.mediation;

import android.app.Activity;

public class ShowBannerAtTask implements Runnable {
    private final Activity activity;
    private final int location;

    public ShowBannerAtTask(Activity activity, int location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner(activity, location);
    }
}
