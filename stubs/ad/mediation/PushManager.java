// Stands in for the ad SDK's push manager: it has nothing to push.
package ad.mediation;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void show(Context context) {
        Logger.log("no push");
    }
}
