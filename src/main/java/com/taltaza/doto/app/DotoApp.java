/*
 * Application subclass that runs one-time setup in onCreate and exposes the application Context
 * statically. initAppContext runs first because initAnalytics and initRealm read getAppContext,
 * and ApiFactory also reads it to find the API base URL. The remaining steps set the analytics
 * channel, the Realm default configuration, Stetho, the logger and the WeChat and Weibo keys.
 */
package com.taltaza.doto.app;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;

import com.taltaza.doto.R;
import com.taltaza.doto.db.RealmConfigFactory;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.logger.LogLevel;
import com.taltaza.doto.util.ChannelUtil;
import com.facebook.stetho.Stetho;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.PlatformConfig;

import io.realm.Realm;

/**
 * 整个App的Application类
 */
public class DotoApp extends MultiDexApplication {
  private static final String LOG_TAG = "Duotu";
  /**
   * Set once in onCreate; it is null before that, so getAppContext callers must not run earlier.
   */
  private static Context appContext;

  @Override
  public void onCreate() {
    super.onCreate();
    initAppContext();
    initAnalytics();
    initRealm();
    initStetho();
    initLogger();
    initSocialSdk();
  }

  private void initSocialSdk() {
    Resources resources = getResources();
    // 微信
    PlatformConfig.setWeixin(resources.getString(R.string.wechat_appId),
        resources.getString(R.string.wechat_appSecret));
    // 微博
    PlatformConfig.setSinaWeibo(resources.getString(R.string.weibo_appKey),
        resources.getString(R.string.weibo_appSecret));
  }

  private void initLogger() {
    AppLogger.init(LOG_TAG)
        .methodCount(1)
        .logLevel(LogLevel.FULL);
  }

  private void initStetho() {
    Stetho.initialize(Stetho.newInitializerBuilder(this)
        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
        .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
        .build());
  }

  private void initRealm() {
    Realm.setDefaultConfiguration(RealmConfigFactory.createRealmConfig(getAppContext()));
  }

  private void initAnalytics() {
    String channel = ChannelUtil.getChannel(getAppContext());
    // An empty channel falls back to the fixed name "airily"; a null result passes through
    // unchanged.
    channel = "".equals(channel) ? "airily" : channel;
    AnalyticsConfig.setChannel(channel);
  }

  private void initAppContext() {
    appContext = getApplicationContext();
  }

  public static Context getAppContext() {
    return appContext;
  }
}
