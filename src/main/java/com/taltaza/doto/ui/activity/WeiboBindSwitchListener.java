/*
 * Handles clicks on the SINA bind switch: when already authorized it asks for confirmation before
 * unbinding, otherwise it starts authorization straight away.
 */
package com.taltaza.doto.ui.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.UMShareAPI;

class WeiboBindSwitchListener implements View.OnClickListener {
    final UserSettingActivity activity;

    WeiboBindSwitchListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UMShareAPI shareApi = activity.shareApi;
        // Asks the share API rather than the switch, whose checked state the click has already
        // toggled.
        if (shareApi.isAuthorize(activity, SHARE_MEDIA.SINA)) {
            activity.showUnbindDialog();
        } else {
            shareApi.doOauthVerify(activity, SHARE_MEDIA.SINA, activity.authListener);
        }
    }
}
