package com.taltaza.doto.ui.view;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.util.CommonUtils;
import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Handles Sina authorization for SharePopupWindow. Completion only logs the keys of the returned
 * map and does not share; a share happens on a later tap, once isAuthorize reports true. An error
 * shows a failure toast on the popup's activity, and a cancel is only logged.
 */
class SharePopupAuthListener implements UMAuthListener {
    final SharePopupWindow popup;

    SharePopupAuthListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        AppLogger.debug("onCancel");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        AppLogger.debug("onComplete");
        // Only the keys are logged; the values hold access tokens.
        AppLogger.json(JSON.toJSONString(map == null ? null : map.keySet()));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        CommonUtils.showShortToast(popup.activity, "授权失败");
    }
}
