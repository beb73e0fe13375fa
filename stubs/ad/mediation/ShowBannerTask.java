// Stands in for the ad SDK's show-banner task: the banner goes at the bottom of the activity.
package ad.mediation;

import android.app.Activity;
import android.view.Gravity;

public class ShowBannerTask implements Runnable {
    private final Activity activity;

    public ShowBannerTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner(activity, Gravity.BOTTOM);
    }
}
