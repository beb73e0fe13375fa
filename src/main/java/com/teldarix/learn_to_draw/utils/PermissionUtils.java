/*
 * Checks a runtime permission and asks for it if missing. true means it is already granted; false
 * means a request was started, whose answer arrives later in the activity's
 * onRequestPermissionsResult with the given request code.
 */
package com.teldarix.learn_to_draw.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean requestStoragePermission(Activity activity) {
        // Storage requests use request code 0, which the activity's result callback has to match.
        return requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
    }

    public static boolean requestPermission(Activity activity, String permission, int requestCode) {
        boolean granted = false;
        if(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
        } else {
            granted = true;
        }
        return granted;
    }
}
