// Stands in for the ad SDK's gift task rewards: there are no tasks, so nothing is rewarded.
package ad.mediation;

import com.ew.sdk.TaskActiveListener;

public class GiftTaskManager {

    public static void execute(TaskActiveListener listener) {
        Logger.log("no task reward");
    }

    public static void resume() {
        Logger.log("no task to resume");
    }
}
