// Stands in for the Umeng push agent: it logs each call, nothing else.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static final String TAG = "UmengPush";
    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void enable() {
        Log.i(TAG, "enable");
    }

    public void setResourcePackageName(String packageName) {
        Log.i(TAG, "resource package " + packageName);
    }

    public void onAppStart() {
        Log.i(TAG, "app start");
    }
}
