package com.teldarix.learn_to_draw.activity;

import com.teldarix.learn_to_draw.AppState;
import com.ew.sdk.SDKAgent;

/**
 * Shows the banner unless it is hidden, then the "home" interstitial, throttled by
 * AppState.lastInterstitialTime.
 */
class BannerRunnable implements Runnable {
    BannerRunnable(MainAdRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (AppState.bannerAdEnabled) {
            SDKAgent.showBanner(outer.activity);
        }
        long time = System.currentTimeMillis();
        // At most one interstitial every 30 seconds
        if (time - AppState.lastInterstitialTime > 30 * 1000) {
            SDKAgent.showInterstitial(outer.activity, "home");
            // The timestamp changes only when an interstitial is requested, so skipped checks
            // never extend the wait.
            AppState.lastInterstitialTime = time;
        }
    }

    final MainAdRunnable outer;
}
