// Stands in for the Facebook Audience Network AdSettings: no real requests are made, so test devices are only logged.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {

    public static void addTestDevice(String deviceId) {
        Log.i("AdSettings", "addTestDevice " + deviceId);
    }
}
