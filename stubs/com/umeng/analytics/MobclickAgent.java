// Stands in for the Umeng analytics agent: it logs each call, nothing else.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "UmengAnalytics";

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    /**
     * Only logs the event id; Umeng itself records the event for its analytics.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "error reporting " + enabled);
    }
}
