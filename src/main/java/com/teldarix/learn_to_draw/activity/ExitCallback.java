/*
 * Exit-dialog callback for the SDK. Confirming finishes the splash activity if it is still alive,
 * tells SDKAgent to exit, then kills the process; declining does nothing.
 */
package com.teldarix.learn_to_draw.activity;

import android.os.Process;

import com.ew.sdk.ExitListener;
import com.ew.sdk.SDKAgent;

class ExitCallback implements ExitListener {
    ExitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void exit() {
        if (SplashActivity.instance != null) {
            SplashActivity.instance.finish();
        }
        SDKAgent.exit(activity);
        // 关闭进程
        Process.killProcess(Process.myPid());
    }

    @Override
    public void no() {
    }

    final MainActivity activity;
}
