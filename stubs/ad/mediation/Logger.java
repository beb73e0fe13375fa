// Stands in for the ad SDK's Logger: messages go to the Android log (plain ones only in debug), errors always.
package ad.mediation;

import android.util.Log;

public class Logger {
    public static final String TAG = "AdSdk";
    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static void log(String network, String adType, String message) {
        log(network + " " + adType + ": " + message);
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    public static void log(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
