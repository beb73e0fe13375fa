/*
 * Filters and orders the fetched ads on a worker thread, started through message 2 or a click. Ads
 * whose package is installed are removed, and an ad whose package appears in the stored clickedApp
 * string gets weight 0 so it sorts last. An empty result hides the icon (message 3) and schedules
 * a refetch. Otherwise, in main-icon mode, the top ad's image is downloaded and shown through
 * message 4.
 */
package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.bean.IconAd;
import com.teldarix.learn_to_draw.utils.InterstitialHelper;
import com.teldarix.learn_to_draw.utils.PackageUtils;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;

import java.util.Collections;

class AdProcessTask implements Runnable {
    final IconAdManager manager;

    AdProcessTask(IconAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        int count;

        String lastPkg = PreferenceUtils.getString(manager.context, "clickedApp", null);
        count = manager.ads.size();
        // Installed flags are collected first and removed in a second pass from the end, so each
        // removal leaves the lower indices still to be checked unchanged.
        boolean installed[] = new boolean[count];
        for (int i = 0; i < count; i++) {

            installed[i] = false;
            try {
                if (PackageUtils.isInstalled(manager.context, ((IconAd) manager.ads.get(i)).getPkg())) {
                    installed[i] = true;
                } else if (lastPkg != null) {
                    IconAd iad = (IconAd) manager.ads.get(i);
                    // This is a substring test: any stored value that contains the ad's package
                    // name matches.
                    if (lastPkg.contains(iad.getPkg())) {
                        iad.setWeight(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = count - 1; i >= 0; i--) {
            if (installed[i]) {
                try {
                    manager.ads.remove(i);

                } catch (Exception e) {

                }
            }
        }

        if (manager.ads.isEmpty()) {
            manager.uiHandler.sendEmptyMessage(3);
            manager.uiHandler.sendEmptyMessageDelayed(1, 30000L);
        } else {
            WeightComparator comparator = new WeightComparator();

            // The sort keeps the order of equal weights, so shuffling first varies it.
            Collections.shuffle(manager.ads);
            // Higher weights come first; e.g. weights 3, 0, 3 end as the two 3s in random order,
            // then the 0.
            Collections.sort(manager.ads, comparator);

            if (manager.mainIcon) {
                manager.currentAd = (IconAd) manager.ads.get(0);
                try {
                    manager.currentBitmap = InterstitialHelper.downloadBitmap(manager.currentAd.getImg());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                if (manager.currentBitmap != null) {
                    manager.uiHandler.sendEmptyMessage(4);

                } else {

                    // A download that returns no bitmap without throwing retries processing after
                    // 30000 ms.
                    manager.uiHandler.sendEmptyMessageDelayed(2, 30000L);
                }
            }

            manager.fetching = false;
        }
    }
}
