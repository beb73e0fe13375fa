/*
 * Splash screen that shows a SplashView and gives it a SplashHandler bound to this activity. It
 * runs SplashInitTask on a new background thread, so start-up work stays off the UI thread. Back
 * presses are swallowed while it is shown.
 */
package com.teldarix.learn_to_draw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.teldarix.baselibrary.SplashView;

import learn.to.draw.glow.flower.R;

public class SplashActivity extends Activity {
    boolean navigated = false;
    private SplashView splashView;
    public static Activity instance;

    Handler handler = new SplashHandler(this);

    @Override
    public void onBackPressed(){
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashView = findViewById(R.id.splash_view);
        splashView.setHandler(handler);
        splashView.setActivity(this);
        new Thread(new SplashInitTask(this)).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
