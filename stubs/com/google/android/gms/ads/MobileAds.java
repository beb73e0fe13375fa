// Stands in for Google Mobile Ads start-up: it follows which activity is in front, where the interstitial shows
// (one asked for while none is shows over the next that resumes).
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static Application application;
    static Activity resumedActivity;
    /** An interstitial asked to show while no activity was in front. */
    static InterstitialAd pendingShow;

    public static void initialize(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app == application) {
            return;
        }
        application = app;
        resumedActivity = null;
        pendingShow = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
                if (pendingShow != null) {
                    new Handler(Looper.getMainLooper()).post(pendingShow::show);
                    pendingShow = null;
                }
            }

            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
