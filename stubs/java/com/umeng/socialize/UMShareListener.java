/*
 * Stand-in for the UMeng social SDK's share callback (com.umeng.socialize.UMShareListener), part
 * of the WeChat/Weibo sign-in and share SDK. Share services are not rebuilt; the stand-in
 * ShareAction calls onResult directly.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
