/*
 * Derives a banner size class from the device width in density-independent pixels and exposes
 * screen size and orientation through static accessors. init must run after AdConfig has a
 * context; until then density stays 0 and the size stays 320.
 */
package com.ew.sdk.utils;

import android.content.res.Configuration;

import ad.mediation.AdConfig;
import ad.mediation.ScreenUtil;

public class AdSize {

    public enum AdBannerSize {
        ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728
    }

    private static float density = 0.0f;

    private static AdBannerSize adSize = AdBannerSize.ADSIZE_UNIT_320;

    private static void setAdSize(AdBannerSize adSize) {
        AdSize.adSize = adSize;
    }

    public static AdBannerSize getAdSize() {
        return adSize;
    }

    public static float getDensity() {
        return density;
    }

    public static int getHeightPixels() {
        return ScreenUtil.getScreenHeight(AdConfig.getInstance().getContext());
    }

    /**
     * Portrait when taller than wide; landscape otherwise, including square screens.
     */
    public static int getOrientation() {
        // Portrait when taller than wide; landscape otherwise, including square screens.
        return getHeightPixels() > getWidthPixels() ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getWidthPixels() {
        return ScreenUtil.getScreenWidth(AdConfig.getInstance().getContext());
    }

    /**
     * Reads the display density, converts the screen width from pixels to dp and stores the banner
     * class, e.g. 1080 px at density 3.0 gives 360 dp, which selects ADSIZE_UNIT_320.
     */
    public static void init() {
        // 密度
        density = AdConfig.getInstance().getContext().getResources().getDisplayMetrics().density;
        // 设备宽度
        int width = (int) (getWidthPixels() / density);

        // 可显示横 尺寸列表
        if (width >= 320 && width < 468) {
            setAdSize(AdBannerSize.ADSIZE_UNIT_320);
        } else if (width >= 468 && width < 728) {
            setAdSize(AdBannerSize.ADSIZE_UNIT_468);
        } else if (width >= 728) {
            setAdSize(AdBannerSize.ADSIZE_UNIT_728);
        } else {
            // Widths under 320 dp fall back to the smallest class, so adSize is always set.
            setAdSize(AdBannerSize.ADSIZE_UNIT_320);
        }
    }

}
