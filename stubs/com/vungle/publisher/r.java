// Stands in for the Vungle publisher (r): it never has a playable ad.
package com.vungle.publisher;

import android.content.Context;

public class r {
    private static final r instance = new r();

    public static r a() {
        return instance;
    }

    /**
     * Starts the publisher for an app id.
     */
    public void a(Context context, String appId) {
    }

    public void a(b listener) {
    }

    /**
     * Plays an ad with the given config; there is none to play.
     */
    public void a(a_2 config) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    /**
     * Whether an ad is playable.
     */
    public boolean e() {
        return false;
    }
}
