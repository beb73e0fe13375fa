/*
 * Holds the state shared by the icon-ad tasks: the ad list, the chosen ad and its bitmap, the
 * target ImageView and the fetching flag. fetchAds and processTask start worker threads that fill
 * and sort ads, and those threads report back through uiHandler, so initHandler must run on the
 * main thread before either. mainIcon selects between the list parameters and the single main
 * icon.
 */
package com.teldarix.learn_to_draw.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.teldarix.learn_to_draw.bean.IconAd;
import com.teldarix.learn_to_draw.utils.PackageUtils;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IconAdManager {
    private String tag = "IconAdHelper";
    List ads;
    Context context;

    ImageView imageView;
    Bitmap currentBitmap;
    IconAd currentAd;

    Handler uiHandler;
    boolean fetching;
    int maxCount;

    public IconAdManager(Context context) {
        this.context = context;
        mainIcon = false;
        initAdList();
    }

    private void initAdList() {
        ads = new ArrayList();
    }

    final void processTask() {

        Thread t = new Thread(new AdProcessTask(this));
        t.start();
    }

    public void initHandler() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Only the original thread can init the handler");
        }
        uiHandler = new IconAdHandler(this);
    }

    boolean mainIcon;

    public void onAdClicked(int index) {

        MobclickAgent.onEvent(context, "home_icon");
        // Storing the package lets the following processTask give this ad weight 0, or drop it
        // once installed.
        PreferenceUtils.putString(context, "clickedApp", ((IconAd) ads.get(index)).getPkg());
        context.startActivity(PackageUtils.launchIntent(context, ((IconAd) ads.get(index)).getPkg()));
        processTask();
    }

    public int getVisibleCount() {
        // E.g. maxCount 5 with 8 ads gives 5; maxCount stays 0 until a list fetch sets it.
        return Math.min(maxCount, ads.size());
    }

    public String getImageUrl(int index) {
        return ((IconAd) ads.get(index)).getImg();
    }

    public void fetchAds() {
        if (!fetching) {
            Thread t = new Thread(new AdFetchTask(this));
            t.start();
        }

    }


}
