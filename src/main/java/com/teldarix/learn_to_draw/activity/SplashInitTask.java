/*
 * Prepares app state before the splash screen leaves. It reads the pack-unlock flags from saved
 * preferences, loads the group list from a raw resource into ContentState.items, and sets the name
 * language from the default locale. The message to the activity's handler is sent last, so
 * SplashHandler counts this work as done only after ContentState is filled.
 */
package com.teldarix.learn_to_draw.activity;

import android.content.SharedPreferences;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.ContentState;
import com.teldarix.learn_to_draw.bean.Group;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;
import com.teldarix.learn_to_draw.utils.ResourceLoader;

import java.util.Locale;

import learn.to.draw.glow.flower.R;

class SplashInitTask implements Runnable {
    final SplashActivity activity;

    SplashInitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sp = PreferenceUtils.getPreferences(activity);
        // The pack flags are OR-ed, so unlocked is true if any one of them is set.
        boolean unlocked = false |
                sp.getBoolean("unlock_forest_story", false) |
                sp.getBoolean("unlock_poke_world", false) |
                sp.getBoolean("unlock_seaworld", false) |
                sp.getBoolean("unlock_cartoonland", false);
        // From currentVersion 14 on, unlock_crazy_animal also counts. For example, with only that
        // flag set, noPackUnlocked is false at version 14 but true at version 13.
        AppState.noPackUnlocked = AppState.currentVersion >= 14
                ? !(unlocked | sp.getBoolean("unlock_crazy_animal", false)) : !unlocked;

        ContentState.items = ResourceLoader.loadList(activity, R.raw.resourse, Group.class);

        // Only the zh language keeps useEnglishNames false; within it, HK and TW set useTraditionalNames. Other
        // locales leave useTraditionalNames unchanged.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
            ContentState.useEnglishNames = false;
            String country = Locale.getDefault().getCountry();
            ContentState.useTraditionalNames = country.equalsIgnoreCase("HK") || country.equalsIgnoreCase("TW");
        } else {
            ContentState.useEnglishNames = true;
        }

        activity.handler.sendEmptyMessage(0);
    }
}
