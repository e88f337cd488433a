/*
 * On confirming the unbind dialog, revokes the SHARE_MEDIA.SINA authorization; the result goes to
 * the settings screen's authListener rather than updating the switch here.
 */
package com.taltaza.doto.ui.activity;

import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final UserSettingActivity activity;

    UnbindConfirmListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.shareApi.deleteOauth(activity, SHARE_MEDIA.SINA, activity.authListener);
    }
}
