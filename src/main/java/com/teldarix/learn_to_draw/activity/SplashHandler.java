/*
 * Receives SplashActivity's messages, including the one SplashInitTask sends after loading
 * content. Whichever message arrives second starts MainActivity with the start-to-main transition.
 */
package com.teldarix.learn_to_draw.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import learn.to.draw.glow.flower.R;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    // Opens the main screen only on the second message; the first just sets the flag.
    @Override
    public void handleMessage(Message msg) {
        if (activity.navigated) {
            // If a different instance is stored, it is finished and the field keeps the old
            // reference; otherwise this activity is stored.
            if (SplashActivity.instance != null && SplashActivity.instance != activity) {
                SplashActivity.instance.finish();
            } else {
                SplashActivity.instance = activity;
            }
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.start_to_main_enter, R.anim.start_to_main_exit);
        } else {
            activity.navigated = true;
        }
    }
}
