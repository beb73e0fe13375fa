// Stands in for the ad SDK's LocalStore: the SDK's own values, in shared preferences.
package ad.mediation;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStore {
    private static final LocalStore instance = new LocalStore();

    public static LocalStore getInstance() {
        return instance;
    }

    /**
     * null before AdConfig.init has given the SDK a context; then nothing is kept.
     */
    private SharedPreferences preferences() {
        Context context = AdConfig.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        SharedPreferences p = preferences();
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public long getLong(String key) {
        SharedPreferences p = preferences();
        return p == null ? 0 : p.getLong(key, 0);
    }

    public void setLastCreateTime(long time) {
        SharedPreferences p = preferences();
        if (p != null) {
            p.edit().putLong("last_create_time", time).apply();
        }
    }
}
