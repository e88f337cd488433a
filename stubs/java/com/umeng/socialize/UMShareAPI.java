/*
 * Stand-in for the UMeng social SDK's entry point (com.umeng.socialize.UMShareAPI), part of the
 * WeChat/Weibo sign-in and share SDK. Sign-in services are not rebuilt: authorization never leaves
 * the device. doOauthVerify marks the platform authorized in SharedPreferences and completes at
 * once with an open id generated once per platform on this device ("openid" for WeChat, "uid" for
 * Weibo) and a new "access_token" each time; deleteOauth removes the mark and completes.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final String PREFS_NAME = "umeng_socialize_standin";
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** 平台客户端是否已安装(微信: com.tencent.mm, 微博: com.sina.weibo) */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return prefs(activity).getBoolean("authorized_" + platform.name(), false);
    }

    /**
     * This never calls onError or onCancel, unlike the SDK, which reports a refused or cancelled
     * authorization through them.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        SharedPreferences prefs = prefs(activity);
        String openIdKey = "openid_" + platform.name();
        String openId = prefs.getString(openIdKey, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit()
                .putString(openIdKey, openId)
                .putBoolean("authorized_" + platform.name(), true)
                .apply();

        Map<String, String> data = new HashMap<String, String>();
        data.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", openId);
        data.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        listener.onComplete(platform, ACTION_AUTHORIZE, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        prefs(activity).edit().remove("authorized_" + platform.name()).apply();
        listener.onComplete(platform, ACTION_DELETE, null);
    }

    /** 授权在本机直接完成, 没有授权页面的结果需要处理 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String packageOf(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mm";
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
