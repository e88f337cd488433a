/*
 * Rx action for throttled clicks on btn_weibo_sign_in: disables the button and starts
 * SHARE_MEDIA.SINA OAuth, whose result reaches SignActivity's authListener.
 */
package com.taltaza.doto.ui.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action1;

class WeiboSignClickListener implements Action1<Void> {
    final SignActivity activity;

    WeiboSignClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.btn_weibo_sign_in.setEnabled(false);
        activity.shareApi.doOauthVerify(activity, SHARE_MEDIA.SINA, activity.authListener);
    }
}
