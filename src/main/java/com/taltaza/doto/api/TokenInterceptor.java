/*
 * Logs each outgoing request, then adds the X-Duotu-Token header from ApiFactory.getToken before
 * passing the request on.
 */
package com.taltaza.doto.api;

import com.taltaza.doto.logger.AppLogger;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 记录请求日志，并在请求头中带上token字段
 */
final class TokenInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    AppLogger.log(request.toString());
    // addHeader appends rather than replaces, so a request that already has this header would
    // carry two.
    Request newRequest = request.newBuilder()
        .addHeader("X-Duotu-Token", ApiFactory.getToken())
        .build();
    return chain.proceed(newRequest);
  }
}
