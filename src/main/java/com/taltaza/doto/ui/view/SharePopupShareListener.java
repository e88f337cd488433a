package com.taltaza.doto.ui.view;

import com.taltaza.doto.util.CommonUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Reports the outcome of a share started by SharePopupWindow as a toast on the popup's activity.
 * Success and failure each get a message, and a cancel stays silent.
 */
class SharePopupShareListener implements UMShareListener {
    final SharePopupWindow popup;

    SharePopupShareListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        CommonUtils.showShortToast(popup.activity, "分享成功!");
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        CommonUtils.showShortToast(popup.activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {

    }
}
