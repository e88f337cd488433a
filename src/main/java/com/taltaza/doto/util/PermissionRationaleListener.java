package com.taltaza.doto.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where the user can grant the permission; the
 * result comes back with SETTINGS_REQUEST_CODE.
 */
class PermissionRationaleListener implements DialogInterface.OnClickListener {

    final Activity activity;

    PermissionRationaleListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, PermissionUtils.SETTINGS_REQUEST_CODE);
    }
}
