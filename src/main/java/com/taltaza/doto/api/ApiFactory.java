/*
 * Builds Retrofit service proxies, creating a new OkHttp client on every call. createApi points at
 * the API base URL and adds TokenInterceptor, which calls getToken for every request, so a later
 * login takes effect without rebuilding the service; createUploadApi points at the upload URL with
 * PassThroughInterceptor and sends no token. Both add the Stetho network interceptor, the RxJava
 * call adapter and the JSON converter.
 */
package com.taltaza.doto.api;

import android.content.Context;
import android.text.TextUtils;

import com.taltaza.doto.R;
import com.taltaza.doto.app.DotoApp;
import com.taltaza.doto.converter.JsonConverterFactory;
import com.taltaza.doto.session.SessionStore;
import com.taltaza.doto.util.ResourceUtils;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.OkHttpClient;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class ApiFactory {

  /**
   * The cast to T is unchecked, so a mismatch between service and the caller's target type fails
   * with ClassCastException where the result is assigned.
   */
  public static <T> T createApi(Class service) {
    OkHttpClient httpClient = new OkHttpClient();
    httpClient.interceptors().add(new TokenInterceptor());
    httpClient.networkInterceptors().add(new StethoInterceptor());

    Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl())
        .client(httpClient)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(JsonConverterFactory.create())
        .build();

    return (T) retrofit.create(service);
  }

  public static UploadApi createUploadApi(Class uploadInterface) {
    OkHttpClient client = new OkHttpClient();
    client.interceptors().add(new PassThroughInterceptor());
    client.networkInterceptors().add(new StethoInterceptor());

    Retrofit retrofit = new Retrofit.Builder().baseUrl(ResourceUtils.getString(R.string.upload_base_url))
        .client(client)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(JsonConverterFactory.create())
        .build();

    return (UploadApi) retrofit.create(uploadInterface);
  }

  /**
   * The stored login token is sent. If it is null or empty, the fixed default string is
   * sent instead.
   */
  static String getToken() {
    String token = SessionStore.getInstance().getToken();

    if (TextUtils.isEmpty(token)) {
      token = "YOUR_DEFAULT_TOKEN";
    }

    return token;
  }

  /**
   * Reads DotoApp's static context, which stays null until the application's onCreate has run, so
   * calling this earlier throws NullPointerException.
   */
  private static String getBaseUrl() {
    Context context = DotoApp.getAppContext();
    return context.getResources().getString(R.string.api_base_url);
  }
}
