/*
 * Sets up the app's global state at startup and after remote config arrives, writing everything
 * into static AppState fields that other code reads. initApplication acts only in the main
 * process: it picks an ad height from screen size, reads purchase flags, tracks first and current
 * version codes, then loads local config. loadOnlineConfig turns remote string parameters into
 * per-placement ad switches. initAnalytics starts the tracking and push services for an activity.
 */
package com.teldarix.learn_to_draw.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.DisplayMetrics;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.ConfigLoader;
import com.teldarix.learn_to_draw.MyApplication;
import com.ew.sdk.SDKAgent;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

import learn.to.draw.glow.flower.R;

public class AppInitializer {

    public static void initAnalytics(Activity activity) {
        SDKAgent.onCreate(activity);

        // Crash capture by the analytics library is turned on only when the build is not a debug
        // build.
        MobclickAgent.setCatchUncaughtExceptions(!InterstitialHelper.isDebugBuild(activity));
        PushAgent.getInstance(activity).enable();
        MobclickAgent.onResume(activity);
    }

    public static void loadOnlineConfig(Context context) {
        AppState.salesDiscount = SDKAgent.getOnlineParam("sales_discount");
        // Stays 0 when the remote value does not parse; because version codes are 0 or more, the
        // disable-all branch below is then skipped.
        int lastAllAdBellowVersionCode = 0;
        try {
            lastAllAdBellowVersionCode = Integer.parseInt(SDKAgent.getOnlineParam(
                    "show_all_ad_bellow_version_code"));
        } catch (NumberFormatException e) {
        }
        // Stays 0 if the package lookup fails.
        int currentVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Installs older than the remote threshold get every placement switched off. For example,
        // threshold 20 with version 18 turns all six off, while version 20 falls through to the
        // switch checks.
        if (lastAllAdBellowVersionCode > currentVersionCode) {
            AppState.bannerAdEnabled = false;
            AppState.listAdEnabled = false;
            AppState.saveDialogAdEnabled = false;
            AppState.beforePlayAdEnabled = false;
            AppState.resumeInterstitialAdEnabled = false;
            AppState.afterPlayAdEnabled = false;
        } else if("1".equals(SDKAgent.getOnlineParam("switch_master_ad"))) {
            {
                // With the master switch at "1", each placement is off when its own parameter is
                // "1" and on for any other value, null included.
                AppState.bannerAdEnabled = !"1".equals(SDKAgent.getOnlineParam("switch_banner_ad"));
                AppState.listAdEnabled = !"1".equals(SDKAgent.getOnlineParam("switch_list_ad"));
                AppState.saveDialogAdEnabled = !"1".equals(
                        SDKAgent.getOnlineParam("switch_save_dialog_ad"));
                AppState.resumeInterstitialAdEnabled = !"1".equals(
                        SDKAgent.getOnlineParam("switch_resume_interstitial_ad"));
                AppState.afterPlayAdEnabled =
                        !"1".equals(SDKAgent.getOnlineParam("switch_after_play_ad"));
                AppState.beforePlayAdEnabled =
                        !"1".equals(SDKAgent.getOnlineParam("switch_before_play_ad"));
            }
        } else {
            // Any master value other than "1" turns every placement on, whatever the per-placement
            // switches say.
            AppState.masterAdEnabled = true;
            AppState.bannerAdEnabled = true;
            AppState.listAdEnabled = true;
            AppState.saveDialogAdEnabled = true;
            AppState.resumeInterstitialAdEnabled = true;
            AppState.afterPlayAdEnabled = true;
            AppState.beforePlayAdEnabled = true;
        }
    }

    public static void initApplication(MyApplication application, String packageName) {
        // Other processes of the same app skip the whole setup, so AppState keeps its defaults
        // there.
        if (isMainProcess(application)) {
            AppEventsLogger.activateApp(application);
            MyApplication.setAppContext(application);

            //友盟推送
            PushAgent.getInstance(application).setResourcePackageName(packageName);

            SDKAgent.setPackageName(packageName);

            DisplayMetrics metrics = application.getResources().getDisplayMetrics();
            // Using the shorter side gives the same size bucket in portrait and landscape.
            int smallestWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
            // The screen's smallest width in pixels is compared against 400dp and 720dp converted
            // to pixels.
            if (smallestWidth <= application.getResources().getDimension(R.dimen.dimen_400dp)) {
                //phone
                AppState.advHeight = application.getResources().getDimension(R.dimen.adv_height);
            } else if (smallestWidth <= application.getResources().getDimension(R.dimen.dimen_720dp)) {
                AppState.advHeight = application.getResources().getDimension(R.dimen.adv_height_sw400);
            } else {
                //pad
                AppState.advHeight = application.getResources().getDimension(R.dimen.adv_height_sw720);
            }

            SharedPreferences preferences = PreferenceUtils.getPreferences(application);
            AppState.vip = preferences.getBoolean("vip", false);
            // vip always implies noAds.
            AppState.noAds = AppState.vip || preferences.getBoolean("noAD", false);

            int versionCode = InterstitialHelper.getVersionCode(application, application.getPackageName());
            AppState.channel = InterstitialHelper.getChannel(application, application.getPackageName());
            int currentVersion = preferences.getInt("currentVersion", 0);
            int firstVersion = preferences.getInt("firstVersion", 0);
            // firstVersion is set once: the first time a version code above the stored one is seen
            // while no first version is stored. For example, a fresh install of 12 stores first=12
            // and current=12. A later upgrade to 15 keeps first=12 and stores current=15. A
            // downgrade only rewrites current.
            if (versionCode != currentVersion) {
                if (versionCode > currentVersion && firstVersion == 0) {
                    firstVersion = versionCode;
                }
                SharedPreferences.Editor edit = preferences.edit();
                edit.putInt("firstVersion", firstVersion);
                edit.putInt("currentVersion", versionCode);
                // commit writes synchronously, so the values are stored before ConfigLoader.load
                // runs.
                edit.commit();
            }
            AppState.firstVersion = firstVersion;
            AppState.currentVersion = versionCode;

            ConfigLoader.load(application);
        }
    }

    /**
     * Finds this process in the running-process list by pid and compares its name with the package
     * name. It returns false when the list is null, the pid is absent, or the name differs, as it
     * does for a secondary process.
     */
    private static boolean isMainProcess(Context context) {
        boolean isMainProcessName = false;
        int currentPid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取手机里所有的进程
        List<ActivityManager.RunningAppProcessInfo> runningAppList = manager.getRunningAppProcesses();
        if (runningAppList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
                if (processInfo.pid == currentPid) {
                    //根据当前的进程，获取该进程的名字
                    String processName = processInfo.processName;
                    //和自己包名比较，若相同则为主进程，若不同则为子进程
                    if (context.getPackageName().equals(processName)) {
                        isMainProcessName = true;
                    }
                    break;
                }
            }
        }
        return isMainProcessName;
    }
}
