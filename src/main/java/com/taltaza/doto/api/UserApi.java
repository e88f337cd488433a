/*
 * Declares login endpoints that send a Weibo or WeChat open id, access token and role as query
 * parameters and return UserData.
 */
package com.taltaza.doto.api;

import com.taltaza.doto.model.UserData;

import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Paths here lack a leading slash, so Retrofit resolves them under the base URL's path, unlike the
 * absolute paths in DotoApi.
 */
public interface UserApi {

  /**
   * 微博登录
   */
  @POST("api/account/weibo_login")
  Observable<UserData> weiboLogin(@Query("id") String weiboOpenId,
                                  @Query("token") String weiboAccessToken,
                                  @Query("role") int role);

  /**
   * 微信登录
   */
  @POST("api/account/weixin_login")
  Observable<UserData> wechatLogin(@Query("id") String wechatOpenId,
                                  @Query("token") String wechatAccessToken,
                                  @Query("role") int role);
}
