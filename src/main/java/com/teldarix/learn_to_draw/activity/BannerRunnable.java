package com.teldarix.learn_to_draw.activity;

import android.view.View;

import com.teldarix.learn_to_draw.AppState;
import com.ew.sdk.SDKAgent;

import learn.to.draw.glow.flower.R;

/**
 * Shows the NO AD button and the banner unless it is hidden, then the "home" interstitial,
 * throttled by AppState.lastInterstitialTime.
 */
class BannerRunnable implements Runnable {
    BannerRunnable(MainAdRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.findViewById(R.id.no_ad).setVisibility(View.VISIBLE);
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
