/*
 * Forwards each request unchanged; ApiFactory uses it for upload clients, so upload requests get
 * no token header.
 */
package com.taltaza.doto.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 拦截器，不做任何处理，直接放行请求
 */
final class PassThroughInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
