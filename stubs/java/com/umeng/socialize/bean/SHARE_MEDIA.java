/*
 * Stand-in for the UMeng social SDK's platform enum (com.umeng.socialize.bean.SHARE_MEDIA), part
 * of the WeChat/Weibo sign-in and share SDK. Not the SDK itself: only the platforms the app uses.
 * Sign-in and share services are not rebuilt.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
