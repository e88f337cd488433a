/*
 * Checks and requests one runtime permission at a time for an Activity and shows a rationale
 * dialog. Both request paths send the same request with PERMISSION_REQUEST_CODE, so the Activity's
 * permission result callback receives that code.
 */
package com.taltaza.doto.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.taltaza.doto.logger.AppLogger;

public class PermissionUtils {
    public static final int PERMISSION_REQUEST_CODE = 100;
    public static final int SETTINGS_REQUEST_CODE = 101;

    public static void showPermissionDialog(Activity activity) {
        // The positive button hands off to PermissionRationaleListener, which opens the app's
        // settings page with SETTINGS_REQUEST_CODE.
        new AlertDialog.Builder(activity).setMessage("为了在Android M上正常运行，需要您的授权.")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new PermissionRationaleListener(activity))
                .show();
    }

    /**
     * Before Android M, permissions are granted at install time, so this returns true without
     * checking.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The rationale flag only changes which line is logged; the request is the same either way.
     */
    public static void requestPermission(Activity activity, String permission) {
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if (!shouldProvideRationale) {
            AppLogger.log("!shouldShowRequestPermissionRationale");
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PermissionUtils.PERMISSION_REQUEST_CODE);
        } else {
            AppLogger.log("shouldShowRequestPermissionRationale");
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PermissionUtils.PERMISSION_REQUEST_CODE);
        }
    }
}
