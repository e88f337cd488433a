/*
 * Runs when the logout dialog's positive button is pressed: revokes any SHARE_MEDIA.SINA
 * authorization, clears the stored session user and closes the settings screen.
 */
package com.taltaza.doto.ui.activity;

import android.content.DialogInterface;

import com.taltaza.doto.constant.GlobalFlags;
import com.taltaza.doto.session.SessionStore;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.UMShareAPI;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final UserSettingActivity activity;

    LogoutConfirmListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UMShareAPI shareApi = activity.shareApi;
        // The revoke is only attempted when authorized, and its outcome is reported to
        // activity.authListener, the same listener the bind switch uses.
        if (shareApi.isAuthorize(activity, SHARE_MEDIA.SINA)) {
            shareApi.deleteOauth(activity, SHARE_MEDIA.SINA, activity.authListener);
        }
        GlobalFlags.debug = true;
        // The session user is cleared whether or not a revoke was attempted.
        SessionStore.getInstance().clearUser();
        activity.finish();
    }
}
