/*
 * Static facade the host app calls for ads, offers, tasks and settings. Most has and show methods
 * forward to a singleton manager in ad.mediation. Most show methods first check
 * AdConfig.isDisabled and the matching availability check, and send any exception to Logger
 * instead of the caller. The lifecycle hooks are meant for the host activity's matching callbacks,
 * and they expect onResume to run before onPause. onCreate does one-time setup and a bounded wait
 * for config. onResume records the current activity, starts a fresh floating manager and may show
 * a pending switch-in interstitial; onPause stops that manager. State shared across calls lives in
 * static fields such as currentActivity, initialized, switchInPending and laucherCalled.
 */
package com.ew.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.ew.sdk.model.SelfAdData;
import com.ew.sdk.model.SelfAdHolder;
import com.ew.sdk.utils.AdSize;

import ad.mediation.AdConfig;
import ad.mediation.AdSettings2;
import ad.mediation.AppConfig;
import ad.mediation.BannerManager;
import ad.mediation.CampaignManager;
import ad.mediation.ChildPolicy;
import ad.mediation.CipherUtil;
import ad.mediation.ExitManager;
import ad.mediation.ExitTask;
import ad.mediation.FloatingListener;
import ad.mediation.FloatingManager;
import ad.mediation.GiftTaskManager;
import ad.mediation.HideBannerTask;
import ad.mediation.HideIconTask;
import ad.mediation.HideNativeTask;
import ad.mediation.IconManager;
import ad.mediation.InterstitialGiftManager;
import ad.mediation.InterstitialManager;
import ad.mediation.LifecycleHelper;
import ad.mediation.LocalStore;
import ad.mediation.Logger;
import ad.mediation.MoreManager;
import ad.mediation.NativeManager;
import ad.mediation.OfferManager;
import ad.mediation.PushManager;
import ad.mediation.ResourceUtil;
import ad.mediation.ShowBannerAtTask;
import ad.mediation.ShowBannerTask;
import ad.mediation.ShowIconTask;
import ad.mediation.ShowNativeTask;
import ad.mediation.TaskManager;
import ad.mediation.UpdateTask;
import ad.mediation.VideoManager;

import java.util.ArrayList;
import java.util.List;

public class SDKAgent {

    public static final int TASK_ALL = 0;
    public static final int TASK_INSTALL = 1;
    public static final int TASK_FOLLOW = 2;
    /**
     * Of the public int constants, only SHOW_NONE is used in this class, as the default from value
     * given to InterstitialManager.show.
     */
    public static final int SHOW_NONE = 0;
    public static final int SHOW_BEFORE = 1;
    public static final int SHOW_AFTER = 2;
    /**
     * Written by onCreate and onResume, so it holds the activity most recently created or resumed;
     * the switch-in interstitial in onResume is shown on it.
     */
    private static Activity currentActivity;
    /**
     * Guards the one-time block in onCreate; this class only ever sets it to true.
     */
    private static boolean initialized;
    /**
     * Replaced by a new instance on every onResume and stopped in onPause; null until the first
     * onResume.
     */
    private static FloatingManager floatingManager;
    /**
     * Armed through setSwitchInPending; onResume consumes it to attempt the "switchin"
     * interstitial once, and onCreate clears it.
     */
    private static boolean switchInPending;
    /**
     * Set by the first "home" interstitial request; while true, later "home" requests return at
     * once.
     */
    public static boolean laucherCalled = false;
    public static TaskActiveListener activeListener;
    public static final String EVENT_SHOW = "show";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_INSTALL = "install";
    public static final String PAGE_MAIN="main";
    public static final String PAGE_PAUSE="pause";
    public static final String PAGE_EXIT="exit";
    public static final String PAGE_GIFT="gift";
    /**
     * showInterstitial and onResume compare against the literals "home" and "switchin", which
     * equal PAGE_HOME and PAGE_SWITCHIN.
     */
    public static final String PAGE_SWITCHIN="switchin";
    public static final String PAGE_APPOUT="appout";
    public static final String PAGE_HOME="home";
    public static final String PAGE_SUCCESS="success";
    public static final String PAGE_FAIL="fail";

    /**
     * Each call spawns a new thread running UpdateTask.
     */
    private static void startUpdateThread() {
        new Thread(new UpdateTask()).start();
    }

    /**
     * Blocks the calling thread, polling AdSettings2.configReady every 200 ms. Elapsed time is
     * checked only after each sleep, so if config never becomes ready the loop ends at the first
     * check past 2000 ms, about 11 sleeps or 2.2 s.
     */
    private static void waitForConfig(Activity activity) {
        try {
            long start = System.currentTimeMillis();
            while (!AdSettings2.configReady) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Logger.log(e);
                }
                if (System.currentTimeMillis() - start > 2000) {
                    break;
                }
            }
            // Runs whether or not config became ready, resetting the stored push index to -1.
            LocalStore.getInstance().putInt("last_push_index", -1);
        } catch (Exception e) {
            Logger.log("delay error!", e);
        }
    }

    public static boolean setSwitchInPending(boolean isSwitchInPending) {
        switchInPending = isSwitchInPending;

        // Returns the value just stored, not the previous one.
        return switchInPending;
    }

    public static void clickFollowTaskForFeature(String feature, int result) {
        CampaignManager.getInstance().clickFollowTask(feature, result);
    }

    public static void exeActiveTaskReward(TaskActiveListener listener) {
        GiftTaskManager.execute(listener);
    }

    public static void exit(Context context) {
        // Called before the process is killed, because nothing after the kill runs; this method
        // does not return normally.
        LifecycleHelper.onExit(context);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static Application getApplication() {
        return AdConfig.getInstance().getApplication();
    }

    public static String getAreaCode() {
        return CipherUtil.getAreaCode();
    }

    public static boolean getCheckCtrl() {
        // Shorthand that checks the "check_ctrl" feature.
        return getCheckCtrl("check_ctrl");
    }

    public static boolean getCheckCtrl(String feature) {
        return ChildPolicy.isCtrlEnabled(AppConfig.getInstance().getCtrl(),
                feature);
    }

    public static boolean getCheckResult() {
        return ChildPolicy
                .isCheckPassed(AppConfig.getInstance().getCtrl());
    }

    public static float getCoinCurrency() {
        return AdSettings2.coinCurrency;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static String getGeo() {
        return AdConfig.getInstance().getGeo();
    }

    public static SelfAdHolder getNativeAdData() {
        return getNativeAdData(null);
    }

    /**
     * Returns null when ads are off, when a non-null ctrl blocks this placement for the scenario,
     * or when the placement is disabled. Otherwise it always returns a new holder bound to
     * whatever getSelfAdData gave, so a non-null result alone does not show that ad data was
     * found.
     */
    public static SelfAdHolder getNativeAdData(String scenario) {
        if (!AdSettings2.adEnabled)
            return null;

        // A null ctrl skips the block check, so missing ctrl data never blocks here.
        if (AppConfig.getInstance().getCtrl() != null
                && ChildPolicy.isBlocked(
                AppConfig.getInstance().getCtrl(),
                AdConfig.placementAd, scenario,
                null)) {
            Logger.log("Ctrl is done!");
            return null;
        }

        if (!AppConfig.getInstance().isPlacementEnabled(
                AdConfig.placementAd, scenario))
            return null;

        SelfAdData adData = CampaignManager.getInstance().getSelfAdData(
                AdConfig.placementAd, scenario);

        SelfAdHolder holder = new SelfAdHolder();
        holder.bind(adData, AdConfig.placementAd);

        return holder;
    }

    public static String getOnlineParam(String key) {
        return AppConfig.getInstance().getParam(key);
    }

    /**
     * Same gates as getNativeAdData, but for the self-native placement and with a null scenario,
     * so scenario and maxCount only shape the list CampaignManager returns.
     */
    public static List getSelfNativeAdData(String scenario, int maxCount) {
        if (!AdSettings2.adEnabled)
            return null;

        if (AppConfig.getInstance().getCtrl() != null
                && ChildPolicy.isBlocked(
                AppConfig.getInstance().getCtrl(),
                AdConfig.placementSelfNative, null, null)) {
            Logger.log("Ctrl is done!");
            return null;
        }
        if (!AppConfig.getInstance().isPlacementEnabled(
                AdConfig.placementSelfNative, null))
            return null;

        List list = CampaignManager.getInstance().getSelfNativeAdList(scenario,
                maxCount);

        // A null list from CampaignManager yields an empty list, so a null result means only that
        // a gate failed.
        List holders = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each element is cast to SelfAdData; any other element type throws, and this
                // method has no catch.
                SelfAdData adData = (SelfAdData) list.get(i);
                SelfAdHolder holder = new SelfAdHolder();
                holder.bind(adData, AdConfig.placementSelfNative);

                holders.add(holder);
            }
        }
        return holders;
    }

    public static boolean hasBanner() {
        return BannerManager.getInstance().hasBanner();
    }

    public static boolean hasFollowTask() {
        return CampaignManager.getInstance().hasFollowTask();
    }

    public static boolean hasFollowTaskForFeature(String feature) {
        return CampaignManager.getInstance().hasFollowTaskForFeature(feature);
    }

    public static boolean hasIcon() {
        return IconManager.getInstance().hasIcon();
    }

    public static boolean hasInterstitial(String scenario) {
        return InterstitialManager.getInstance().hasInterstitial(scenario);
    }

    public static boolean hasInterstitialGift(String scenario) {
        return InterstitialGiftManager.getInstance().isGiftAvailable(scenario);
    }

    public static boolean hasMore() {
        return MoreManager.getInstance().hasMore();
    }

    public static boolean hasNative() {
        return NativeManager.getInstance().hasNative();
    }

    /**
     * Type 1 maps to the native check, type 2 to the banner check, and any other value returns
     * false.
     */
    public static boolean hasNative(int type) {
        if (type == 1) {
            return hasNative();
        } else if (type == 2) {
            return hasBanner();
        }
        return false;
    }

    public static boolean hasOffer() {
        return OfferManager.getInstance().hasOffer();
    }

    public static boolean hasOffer(int type) {
        return OfferManager.getInstance().hasOffer(type);
    }

    public static boolean hasVideo() {
        return VideoManager.getInstance().hasVideo();
    }

    /**
     * Returns TaskManager's int count rather than a boolean.
     */
    public static int hasVideoOrTask() {
        return TaskManager.getInstance().countVideoOrTask();
    }

    public static void hideBanner(Activity activity) {
        // Posted with runOnUiThread, so it can be called from any thread; on the UI thread the
        // task runs immediately.
        activity.runOnUiThread(new HideBannerTask(activity));
    }

    public static void hideIcon(Activity activity) {
        activity.runOnUiThread(new HideIconTask());
    }

    public static void hideNative(Activity activity) {
        activity.runOnUiThread(new HideNativeTask());
    }

    public static void iconClick() {
        try {
            // Passes null to IconManager.click; any exception is logged, not rethrown.
            IconManager.getInstance().click(null);
        } catch (Exception e) {
            Logger.log("iconClick error", e);
        }
    }

    public static void onCreate(Activity activity) {
        try {
            // Clearing the exit guard lets showExit work again for the new activity.
            ExitManager.exitShown = false;
            currentActivity = activity;

            if (!initialized) {
                // Compares the current time in seconds against the stored "update_date_time" and
                // updateInterval. For example, a stored value of 1000, a time of 4600 and an
                // interval of 3600 give 3600 >= 3600, so updateConfig runs.
                if (System.currentTimeMillis() / 1000
                        - LocalStore.getInstance().getLong(
                        "update_date_time") >= AppConfig
                        .getInstance().updateInterval) {
                    AdConfig.getInstance().updateConfig();
                }

                // Set before the setup calls below, so if one of them throws, the one-time block
                // is still not retried on a later onCreate.
                initialized = true;

                AdSize.init();
                LifecycleHelper.init(activity);

                // Blocks for up to about 2.2 s on first creation; see waitForConfig.
                waitForConfig(activity);
            }
            // Drops any switch-in request made before this activity was created, so the onResume
            // that follows creation does not show that interstitial.
            switchInPending = false;

            // Runs on every onCreate, not only the first, so each creation starts another
            // UpdateTask thread.
            startUpdateThread();
        } catch (Exception e) {
            Logger.log("onCreate error!", e);
        } finally {
            // In finally, so the create time is recorded even when a step above throws.
            LocalStore.getInstance().setLastCreateTime(
                    System.currentTimeMillis());
        }
    }

    public static void onDestroy(Activity activity) {
        // All three teardown calls share one try, so an exception from one skips the ones after
        // it.
        try {
            BannerManager.getInstance().destroyBanner();
            VideoManager.getInstance().onDestroy(activity);
            InterstitialManager.getInstance().onDestroy(activity);
        } catch (Exception e) {
            Logger.log("onDestroy error!", e);
        }
    }

    public static void onPause(Activity activity) {
        try {
            LifecycleHelper.onPause(activity);
            VideoManager.getInstance().onPause(activity);
            BannerManager.getInstance().pauseBanner();
            InterstitialManager.getInstance().onPause(activity);
            // floatingManager is created in onResume. If it is still null, this line throws after
            // the earlier pause calls have run, and the catch logs it.
            floatingManager.setListener(null);
            floatingManager.stop();
        } catch (Exception e) {
            Logger.log("onPause error!", e);
        }
    }

    public static void onResume(Activity activity) {
        // Assigned outside the try, so the current activity is updated even if a resume step
        // throws.
        currentActivity = activity;
        try {
            LifecycleHelper.onResume(activity);
            GiftTaskManager.resume();
            VideoManager.getInstance().onResume(activity);
            BannerManager.getInstance().resumeBanner();
            InterstitialManager.getInstance().onResume(activity);

            // A new FloatingManager per resume; the previous one was stopped in onPause.
            floatingManager = new FloatingManager(currentActivity);
            floatingManager.setListener(new FloatingListener());
            floatingManager.start();
            // Needs both the homeShowInterstitial setting and a pending request. The flag is
            // cleared before the ctrl check, so a blocked attempt is not retried on the next
            // resume.
            if (AdSettings2.homeShowInterstitial && switchInPending) {
                switchInPending = false;
                if (AppConfig.getInstance().getCtrl() == null
                        || !ChildPolicy
                        .isBlocked(AppConfig.getInstance()
                                        .getCtrl(),
                                AdConfig.placementInterstitial,
                                "switchin", null)) {
                    // Goes through the four-argument showInterstitial, which still checks
                    // isDisabled and hasInterstitial.
                    showInterstitial(currentActivity, "switchin", null,
                            SHOW_NONE);
                }
            }
        } catch (Exception e) {
            Logger.log("onResume error!", e);
        }
    }

    public static void setAdmobTestId(String testId) {
        AdSettings2.admobTestId = testId;
    }

    public static void setCoinCurrency(float coinCurrency) {
        AdSettings2.coinCurrency = coinCurrency;
    }

    public static void setCoinUnit(String unit) {
        AdConfig.coinUnit = unit;
    }

    public static void setDebug(boolean debug) {
        Logger.setDebug(debug);
    }

    public static void setFacebookAnalytics(boolean enabled) {
        AdSettings2.facebookAnalytics = enabled;
    }

    public static void setFacebookTestId(String testId) {
        AdSettings2.facebookTestId = testId;
    }

    public static void setHomeShowInterstitial(boolean enabled) {
        AdSettings2.homeShowInterstitial = enabled;
    }

    public static void setLevel(int level) {
        AdSettings2.level = level;
    }

    public static void setOfferNotShowCoins() {
        AdSettings2.offerShowCoins = false;
    }

    public static void setPackageName(String packageName) {
        ResourceUtil.packageName = packageName;
    }

    public static void setPushEnable(boolean enable) {
        AdSettings2.pushEnable = enable;
        // Kept in memory and in LocalStore, stored as 1 for enabled and 2 for disabled.
        LocalStore.getInstance().putInt("app_push_enable",
                enable ? 1 : 2);
    }

    public static void setScreenDirection(int direction) {
        AdSettings2.screenDirection = direction;
    }

    public static void setTaskActivedListener(TaskActiveListener listener) {
        activeListener = listener;
    }

    public static void setUmengAnalyticsType(int type) {
        AdSettings2.umengAnalyticsType = type;
    }

    public static void setUntiyZoneId(String zoneId) {
        AdConfig.unityZoneId = zoneId;
    }

    public static void setVungleInterstitialMode(boolean enabled) {
        AdSettings2.vungleInterstitialMode = enabled;
    }

    public static void showBanner(Activity activity) {
        // Only the global disabled flag is checked here, not hasBanner.
        if (AdConfig.isDisabled()) {
            return;
        }
        activity.runOnUiThread(new ShowBannerTask(activity));
    }

    public static void showBanner(Activity activity, int location) {
        if (AdConfig.isDisabled()) {
            return;
        }
        activity.runOnUiThread(new ShowBannerAtTask(activity, location));
    }

    public static void showExit(Activity activity, ExitListener listener) {
        Logger.log("hasShowExit=" + ExitManager.exitShown);
        if (ExitManager.exitShown)
            return;
        // Set before the task is posted, so repeat calls are ignored until the flag is cleared, as
        // onCreate does, even if the exit task has not run yet.
        ExitManager.exitShown = true;
        activity.runOnUiThread(new ExitTask(activity, listener));
    }

    public static void showIcon(Activity activity, int x, int y, int width,
                                int height, IconClickListener iconClickListener) {
        try {
            // Returns without posting anything when ads are disabled or no icon is available.
            if (AdConfig.isDisabled() || !hasIcon())
                return;
            activity.runOnUiThread(new ShowIconTask(x, y, width, height,
                    iconClickListener));
        } catch (Exception e) {
            Logger.log("showIcon error", e);
        }
    }

    public static void showInterstitial(Activity activity, String scenario) {
        showInterstitial(activity, scenario, null, SHOW_NONE);
    }

    public static void showInterstitial(Activity activity, String scenario,
                                        AdListener listener, int from) {
        // For "home", only the first call gets past here. laucherCalled is set before the
        // availability check, so even a first call that finds no interstitial blocks every later
        // "home" call while the flag stays true. Other scenarios skip this guard.
        if ("home".equals(scenario)) {
            if (laucherCalled) {
                return;
            } else {
                laucherCalled = true;
            }
        }
        try {
            // When ads are disabled or nothing is ready for the scenario, this returns quietly and
            // the listener is never handed on.
            if (AdConfig.isDisabled()
                    || !hasInterstitial(scenario))
                return;

            InterstitialManager.getInstance().show(activity, scenario, listener,
                    from);
        } catch (Exception e) {
            Logger.log("showInterstitial error! with adListener", e);
        }
    }

    /**
     * Forwards orientationRefresh, adCount and interval with from fixed to SHOW_NONE; unlike the
     * four-argument form, it has no "home" guard.
     */
    public static void showInterstitial(Activity activity,
                                        boolean orientationRefresh, int adCount, int interval,
                                        String scenario, AdListener listener) {
        try {
            if (AdConfig.isDisabled()
                    || !hasInterstitial(scenario))
                return;
            InterstitialManager.getInstance().show(activity, orientationRefresh,
                    adCount, interval, scenario, listener, SHOW_NONE);
        } catch (Exception e) {
            Logger.log("showInterstitial error! with adListener", e);
        }
    }

    public static void showInterstitial(Activity activity,
                                        boolean orientationRefresh, int taskType, String scenario,
                                        AdListener listener) {
        // Delegates with from set to SHOW_NONE.
        showInterstitial(activity, orientationRefresh, taskType, scenario,
                listener, SHOW_NONE);
    }

    /**
     * Same gates as the other overloads, forwarding taskType; a "home" scenario is not limited to
     * one call here.
     */
    public static void showInterstitial(Activity activity,
                                        boolean orientationRefresh, int taskType, String scenario,
                                        AdListener listener, int from) {
        try {
            if (AdConfig.isDisabled()
                    || !hasInterstitial(scenario))
                return;

            InterstitialManager.getInstance().show(activity, orientationRefresh,
                    taskType, scenario, listener, from);
        } catch (Exception e) {
            Logger.log("showInterstitial error! with adListener", e);
        }
    }

    public static void showInterstitialGift(Activity activity, String scenario) {
        showInterstitialGift(activity, scenario, null);
    }

    public static void showInterstitialGift(Activity activity, String scenario,
                                            AdListener listener) {
        try {
            // Checks gift availability for the scenario, not interstitial availability.
            if (AdConfig.isDisabled()
                    || !hasInterstitialGift(scenario))
                return;

            InterstitialGiftManager.getInstance().show(activity, scenario,
                    listener);
        } catch (Exception e) {
            Logger.log("showInterstitial error! with adListener", e);
        }
    }

    public static void showMore(Activity activity) {
        try {
            if (AdConfig.isDisabled() || !hasMore())
                return;
            MoreManager.getInstance().show(activity);
        } catch (Exception e) {
            Logger.log("showMore error", e);
        }
    }

    public static void showNative(Activity activity, int marginWidth, int marginHeight, int gravityX,
                                  int gravityY) {
        try {
            if (AdConfig.isDisabled() || !hasNative())
                return;
            activity.runOnUiThread(new ShowNativeTask(activity, marginWidth, marginHeight, gravityX,
                    gravityY));
        } catch (Exception e) {
            Logger.log("showNative error", e);
        }
    }

    public static void showNative(ViewGroup parent, int position) {
        showNative(parent, position, null);
    }

    /**
     * Unlike the other show methods, this path has no disabled check, no availability check and no
     * catch, so exceptions from NativeManager.show reach the caller.
     */
    public static void showNative(ViewGroup parent, int position,
                                  AdListener listener) {
        NativeManager.show(parent, position, listener);
    }

    public static void showOffer(Context context) {
        try {
            if (AdConfig.isDisabled() || !hasOffer())
                return;
            // Checks the untyped hasOffer, then shows type 0.
            OfferManager.getInstance().show(context, 0);
        } catch (Exception e) {
            Logger.log("showOffer error", e);
        }
    }

    public static void showOffer(Context context, int type) {
        try {
            if (AdConfig.isDisabled() || !hasOffer(type))
                return;
            OfferManager.getInstance().show(context, type);
        } catch (Exception e) {
            Logger.log("showOffer error", e);
        }
    }

    public static void showPush(Context context) {
        try {
            // Push display is gated only by the global disabled flag.
            if (AdConfig.isDisabled())
                return;
            PushManager.getInstance().show(context);
        } catch (Exception e) {
            Logger.log("showPush error", e);
        }
    }

    public static void showTask(Activity activity) {
        // No disabled check and no catch; TaskManager alone decides what happens.
        TaskManager.getInstance().show(activity);
    }

    public static void showVideo(Activity activity, AdListener listener) {
        try {
            if (AdConfig.isDisabled() || !hasVideo())
                return;
            // VideoManager.show receives only the listener; the activity is used for nothing but
            // the call itself.
            VideoManager.getInstance().show(listener);
        } catch (Exception e) {
            Logger.log("showVideo error! with adListener", e);
        }
    }

    public static void updateGeo() {
        try {
            CipherUtil.refreshGeo();
        } catch (Exception e) {
            Logger.log("updateGeo error", e);
        }
    }
}
