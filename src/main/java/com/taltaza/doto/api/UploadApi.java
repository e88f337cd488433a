/*
 * Declares a multipart upload that posts a key, a token and the file as separate parts to the root
 * of the upload base URL; ApiFactory.createUploadApi builds it.
 */
package com.taltaza.doto.api;

import com.squareup.okhttp.RequestBody;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;

import rx.Observable;

/**
 * 上传图片到七牛的Api
 */
public interface UploadApi {
  @Multipart
  @POST("/")
  Observable<String> uploadImage(@Part("key") RequestBody key,
                                @Part("token") RequestBody token,
                                @Part("file") RequestBody photo);
}
