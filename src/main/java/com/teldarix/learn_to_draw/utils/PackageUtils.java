/*
 * Answers whether a package is installed and builds an intent that opens it, falling back to its
 * store page. Both ask the PackageManager and need only a Context.
 */
package com.teldarix.learn_to_draw.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PackageUtils {

    /**
     * Installed means getPackageInfo finds the package. Only NameNotFoundException is read as not
     * installed; any other exception propagates.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app when it is installed, else its page in the store.
     */
    public static Intent launchIntent(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // NEW_TASK lets a non-activity Context start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
