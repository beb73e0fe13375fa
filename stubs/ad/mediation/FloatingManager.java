// Stands in for the ad SDK's floating ad manager: it has no floating ads, so start and stop do nothing.
package ad.mediation;

import android.app.Activity;

public class FloatingManager {

    public FloatingManager(Activity activity) {
    }

    public void setListener(FloatingListener listener) {
    }

    public void start() {
        Logger.log("no floating ad");
    }

    public void stop() {
    }
}
