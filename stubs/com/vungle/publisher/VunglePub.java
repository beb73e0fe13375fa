// Stands in for the Vungle publisher's VunglePub: it never has a playable ad.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    public static VunglePub getInstance() {
        return instance;
    }

    /**
     * Starts the publisher for an app id.
     */
    public void init(Context context, String appId) {
    }

    public void a(EventListener listener) {
    }

    /**
     * Plays an ad with the given config; there is none to play.
     */
    public void playAd(AdConfig config) {
    }

    public void b() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Whether an ad is playable.
     */
    public boolean isAdPlayable() {
        return false;
    }
}
