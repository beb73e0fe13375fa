// Stands in for the ad SDK's "more apps" manager: it has none.
package ad.mediation;

import android.app.Activity;

public class MoreManager {
    private static final MoreManager instance = new MoreManager();

    public static MoreManager getInstance() {
        return instance;
    }

    public boolean hasMore() {
        return false;
    }

    public void show(Activity activity) {
        Logger.log("no more apps");
    }
}
