package com.taltaza.doto.ui.activity;

import android.content.DialogInterface;

import com.taltaza.doto.constant.GlobalFlags;
import com.taltaza.doto.session.SessionStore;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.r;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final UserSettingActivity activity;

    LogoutConfirmListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        r shareApi = activity.shareApi;
        if (shareApi.b(activity, SHARE_MEDIA.SINA)) {
            shareApi.b(activity, SHARE_MEDIA.SINA, activity.authListener);
        }
        GlobalFlags.debug = true;
        SessionStore.getInstance().clearUser();
        activity.finish();
    }
}
