package com.taltaza.doto.ui.activity;

import com.taltaza.doto.logger.AppLogger;
import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Weibo authorization callback for the user settings screen (binding, unbinding and logout). Only
 * a completed authorization change triggers a refresh; cancel and error are just logged.
 */
class ShareAuthListener implements UMAuthListener {
    final UserSettingActivity activity;

    ShareAuthListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        AppLogger.debug("onCancel");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        AppLogger.debug("onComplete:" + action);
        if (map != null) {
            // Only the keys are logged; the values hold access tokens.
            AppLogger.json(JSON.toJSONString(map.keySet()));
        }

        // The refresh is posted to the activity's handler so that the bind state is updated on
        // that handler's thread rather than inside the callback.
        activity.handler.post(new ShareAuthRunnable(this));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        AppLogger.debug("onError:"+action+"throwable:"+(throwable == null ? "" : throwable.getMessage()));
    }
}
