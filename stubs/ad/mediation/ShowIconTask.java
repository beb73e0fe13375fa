// Stands in for the ad SDK's show-icon task: there are no icon ads, so nothing is shown.
package ad.mediation;

import com.ew.sdk.IconClickListener;

public class ShowIconTask implements Runnable {

    public ShowIconTask(int x, int y, int width, int height, IconClickListener listener) {
    }

    @Override
    public void run() {
        Logger.log("no icon ad");
    }
}
