/*
 * Receives the outcome of an OAuth request started from SignActivity. Cancel and error re-enable
 * both sign-in buttons; completion logs the returned fields without the tokens and hands the user
 * id and access token to the presenter, choosing the login by platform.
 */
package com.taltaza.doto.ui.activity;

import com.alibaba.fastjson.JSON;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.util.CommonUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

class SignAuthListener implements UMAuthListener {
    final SignActivity activity;

    SignAuthListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        AppLogger.debug("onCancel");
        // Both buttons are re-enabled because either one may have started the request.
        activity.btn_wechat_sign_in.setEnabled(true);
        activity.btn_weibo_sign_in.setEnabled(true);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        CommonUtils.showShortToast(activity, "授权失败");
        activity.btn_wechat_sign_in.setEnabled(true);
        activity.btn_weibo_sign_in.setEnabled(true);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        AppLogger.debug("onComplete");
        // 日志中不输出令牌
        Map<String, String> loggable = new HashMap<String, String>(map);
        // The removals act on a copy, so the map read below still holds access_token for the
        // presenter.
        loggable.remove("access_token");
        loggable.remove("refresh_token");
        AppLogger.json(JSON.toJSONString(loggable));

        // Any platform other than SHARE_MEDIA.WEIXIN is treated as SHARE_MEDIA.SINA, whose user id
        // key is uid rather than openid.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            String openid = map.get("openid");
            String accessToken = map.get("access_token");
            activity.presenter.wechatLogin(openid, accessToken);
        } else {
            String openid = map.get("uid");
            String accessToken = map.get("access_token");
            activity.presenter.weiboLogin(openid, accessToken);
        }
    }
}
