package com.teldarix.learn_to_draw.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import learn.to.draw.glow.flower.R;

/**
 * Sends a work's PNG to the app behind a share button of ShareDialog.
 */
public class ShareHelper {

    /**
     * Ids that are not a share button (the dialog's close button, say) are ignored. A target app
     * that is not installed gives the system chooser.
     */
    public static void share(int viewId, Activity activity, String pngPath) {
        String targetPackage;
        switch (viewId) {
            case R.id.facebook:
                targetPackage = "com.facebook.katana";
                break;
            case R.id.google:
                targetPackage = "com.google.android.apps.plus";
                break;
            case R.id.twi:
                targetPackage = "com.twitter.android";
                break;
            case R.id.ins:
                targetPackage = "com.instagram.android";
                break;
            case R.id.more:
                targetPackage = null;
                break;
            default:
                return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(pngPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (targetPackage != null && PackageUtils.isInstalled(activity, targetPackage)) {
            intent.setPackage(targetPackage);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
