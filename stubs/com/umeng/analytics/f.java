// Stands in for the Umeng analytics agent (f): it logs each call, nothing else.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class f {
    private static final String TAG = "UmengAnalytics";

    /**
     * A page or activity is paused.
     */
    public static void a(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    /**
     * A page or activity is resumed.
     */
    public static void b(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void a(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    /**
     * Error reporting on or off.
     */
    public static void a(boolean enabled) {
        Log.i(TAG, "error reporting " + enabled);
    }
}
