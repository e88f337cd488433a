package com.taltaza.doto.ui.activity;

import com.taltaza.doto.logger.AppLogger;
import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Login callback for the user settings screen. Only a completed login triggers a refresh; cancel
 * and error are just logged.
 */
class ShareAuthListener implements UMAuthListener {
    final UserSettingActivity activity;

    ShareAuthListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        AppLogger.debug("onCancel", new Object[0]);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        AppLogger.debug("onComplete:" + i, new Object[0]);
        if (map != null) {
            // Only the keys are logged; the values hold access tokens.
            AppLogger.json(JSON.toJSONString(map.keySet()));
        }

        // The refresh is posted to the activity's handler so that the bind state is updated on
        // that handler's thread rather than inside the callback.
        activity.handler.post(new ShareAuthRunnable(this));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        AppLogger.debug("onError:"+i+"throwable:"+(throwable == null ? "" : throwable.getMessage()), new Object[0]);
    }
}
