package com.teldarix.learn_to_draw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;

import com.teldarix.learn_to_draw.dialog.TextDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import learn.to.draw.glow.flower.R;

/**
 * The in-app interstitial (an overlay dialog holding the native ad slot) and the package facts the
 * start-up code needs.
 */
public class InterstitialHelper {

    /**
     * The caller sets the dismiss listener, if any, and shows it.
     */
    public static TextDialog create(Activity activity, FrameLayout container) {
        TextDialog dialog = new TextDialog(activity, container);
        dialog.setActivity(activity);
        dialog.setHasAD(true);
        dialog.setPositiveText(R.string.sure);
        return dialog;
    }

    public static boolean isDebugBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 0 when the package is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The store that installed the package, or null when unknown.
     */
    public static String getChannel(Context context, String packageName) {
        try {
            return context.getPackageManager().getInstallerPackageName(packageName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Blocks while it downloads, so it must run off the main thread. Throws on a network error.
     */
    public static Bitmap downloadBitmap(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        InputStream is = connection.getInputStream();
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            is.close();
            connection.disconnect();
        }
    }
}
