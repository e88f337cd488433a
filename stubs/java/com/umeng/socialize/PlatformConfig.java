/*
 * Stand-in for the UMeng social SDK's platform key registry (com.umeng.socialize.PlatformConfig),
 * part of the WeChat/Weibo sign-in and share SDK. It keeps the keys it is given. Sign-in services
 * are not rebuilt.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;
    static String weixinAppSecret;
    static String sinaAppKey;
    static String sinaAppSecret;

    /** 微信的 appId 与 appSecret */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    /** 新浪微博的 appKey 与 appSecret */
    public static void setSinaWeibo(String appKey, String appSecret) {
        sinaAppKey = appKey;
        sinaAppSecret = appSecret;
    }
}
