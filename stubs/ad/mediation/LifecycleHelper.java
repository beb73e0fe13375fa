// Stands in for the ad SDK's lifecycle hooks: there is no session reporting, so each is logged.
package ad.mediation;

import android.app.Activity;
import android.content.Context;

public class LifecycleHelper {

    public static void init(Activity activity) {
        Logger.log("session start " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Logger.log("pause " + activity.getClass().getSimpleName());
    }

    public static void onResume(Activity activity) {
        Logger.log("resume " + activity.getClass().getSimpleName());
    }

    public static void onExit(Context context) {
        Logger.log("exit");
    }
}
