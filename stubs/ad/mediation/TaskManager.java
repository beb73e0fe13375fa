// Stands in for the ad SDK's task manager: it has no tasks or videos.
package ad.mediation;

import android.app.Activity;

public class TaskManager {
    private static final TaskManager instance = new TaskManager();

    public static TaskManager getInstance() {
        return instance;
    }

    public int countVideoOrTask() {
        return 0;
    }

    public void show(Activity activity) {
        Logger.log("no task");
    }
}
