/*
 * A Runnable that sends an implicit broadcast with the action "com.android.app.START_REFERRER",
 * carrying the application's package name under "data". Any failure is logged.
 */
package ad.mediation;

import android.app.Application;
import android.content.Intent;

class ReferrerBroadcastTask implements Runnable {
    final AdConfig config;
    final Application application;

    ReferrerBroadcastTask(AdConfig config, Application application) {
        this.config = config;
        this.application = application;
    }

    public void run() {
        try {
            Intent intent = new Intent("com.android.app.START_REFERRER");
            intent.putExtra("data", this.application.getPackageName());
            // Only receivers registered for this exact action get the broadcast.
            this.application.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
