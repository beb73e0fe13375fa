package com.teldarix.learn_to_draw.activity;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.utils.AppInitializer;

import learn.to.draw.glow.flower.R;

/**
 * Startup work for the main screen. The ad setup runs only when neither VIP nor ad removal is
 * active.
 */
class MainAdRunnable implements Runnable {
    MainAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadSvgMap();
        AppInitializer.loadOnlineConfig(activity);
        if (!AppState.vip && !AppState.noAds) {
            if (!AppState.workLoaded) {
                MainActivity.iconAdManager.fetchAds();
            }
            // Posted to the root view so the NO AD button, the banner and the interstitial are
            // handled on the UI thread, after this setup returns.
            activity.findViewById(R.id.root).post(new BannerRunnable(this));
        }
    }

    final MainActivity activity;
}
