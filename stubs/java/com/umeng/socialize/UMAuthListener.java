/*
 * Stand-in for the UMeng social SDK's authorization callback (com.umeng.socialize.UMAuthListener),
 * part of the WeChat/Weibo sign-in and share SDK. Sign-in services are not rebuilt; the stand-in
 * UMShareAPI calls these methods directly.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
