/*
 * Checks the two external-storage permissions at runtime and, when either is missing, starts the
 * system request, whose answer comes back to the activity's permission callback under
 * REQUEST_EXT_PERMISSION.
 */
package com.tcs.it.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission helper.
 */
public class Utils {

    /**
     * Request code that the calling activity matches in its permission-result callback.
     */
    public static final int REQUEST_EXT_PERMISSION = 2910;

    /**
     * True when the external storage permissions are granted; otherwise asks for them and returns
     * false.
     */
    public static boolean checkExtPermission(Activity activity) {
        // Below Marshmallow, permissions are granted at install, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false means the caller has to wait for the callback
        // before touching storage.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_EXT_PERMISSION);
        return false;
    }
}
