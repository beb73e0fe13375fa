/*
 * Base activity for the app's screens. It ends a process that is being restored without a normal
 * start, reports lifecycle events to the analytics and push agents, keeps the screen in portrait,
 * and shows banner and resume interstitial ads when the AppState flags allow. The static adAllowed
 * flag is shared by every subclass and is also read by MainActivity. onPause clears it and onStop
 * sets it again.
 */
package com.teldarix.learn_to_draw.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.teldarix.learn_to_draw.AppState;
import com.ew.sdk.SDKAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by all activity instances, including MainActivity's checks.
     */
    public static boolean adAllowed = true;

    /**
     * Hook read in onStart; a subclass returning false skips the banner on that screen.
     */
    protected boolean shouldShowBanner() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restored without the app having been started normally: kill the process
        if (savedInstanceState != null && !AppState.processStarted) {
            // Runs before setContentView, so a stale restore never inflates or touches
            // AppState-dependent UI.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        adAllowed = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop, which has just set adAllowed to true, so in practice the
        // AppState flags decide whether the ad shows.
        if (adAllowed && !AppState.noAds && AppState.resumeInterstitialAdEnabled && !AppState.adsDisabled) {
            SDKAgent.showInterstitial(this, "main");
            adAllowed = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is forced on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Banner needs all four conditions: this screen allows it, no purchase removed ads, the
        // banner flag is on, and ads are not globally disabled.
        if (shouldShowBanner() && !AppState.noAds && AppState.bannerAdEnabled && !AppState.adsDisabled) {
            SDKAgent.showBanner(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        adAllowed = true;
    }
}
