// Stands in for the Umeng push agent (n): it logs each call, nothing else.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class n {
    private static final String TAG = "UmengPush";
    private static final n instance = new n();

    public static n a(Context context) {
        return instance;
    }

    public void a() {
        Log.i(TAG, "a()");
    }

    public void a(String processName) {
        Log.i(TAG, "a(" + processName + ")");
    }

    public void g() {
        Log.i(TAG, "g()");
    }
}
