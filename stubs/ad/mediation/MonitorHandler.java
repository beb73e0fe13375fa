// Stands in for the ad SDK's broadcast handler: there are no campaign installs to follow, so the broadcast is logged.
package ad.mediation;

import android.content.Context;
import android.content.Intent;

public class MonitorHandler {

    public static void handle(Context context, Intent intent) {
        Logger.log("monitor: " + intent.getAction() + " " + intent.getDataString());
    }
}
