/*
 * Rx action for throttled clicks on btn_wechat_sign_in: disables the button, then starts the
 * SHARE_MEDIA.WEIXIN login through SignActivity.startWechatLogin.
 */
package com.taltaza.doto.ui.activity;

import rx.functions.Action1;

class WechatSignClickListener implements Action1<Void> {
    final SignActivity activity;

    WechatSignClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.btn_wechat_sign_in.setEnabled(false);
        activity.startWechatLogin();
    }
}
