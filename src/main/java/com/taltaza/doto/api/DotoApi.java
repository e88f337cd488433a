/*
 * Declares the Retrofit endpoints for documents and image upload tokens, each returning an RxJava
 * Observable that performs the request when subscribed. When built through ApiFactory.createApi,
 * every call carries the token header.
 */
package com.taltaza.doto.api;

import com.taltaza.doto.model.ResponseData;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.table.Doc;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 整个App所使用到的接口
 */
public interface DotoApi {
  
  // 个人主页，精选表相关 =========================================================================
  
  @GET("/api/documents/featured")
  Observable<ResponseData> getFeatured(@Query("limit") int limit,
                                       @Query("pagination") String maxDocId);

  @GET("/api/documents/{id}")
  Observable<Doc> getDocByDocId(@Path("id") String docid);

  @DELETE("/api/documents/{id}")
  Observable<String> deleteDoc(@Path("id") String docId);

  /**
   * Sends userid, limit and the pagination cursor as query parameters, the same paging scheme as
   * getFeatured plus a user filter.
   */
  @GET("/api/documents/user_docs")
  Observable<ResponseData> getUserDocs(@Query("userid") String userId,
                                       @Query("limit") int limit,
                                       @Query("pagination") String maxDocId);

  // 上传图片，图文相关 ===========================================================================

  /**
   * @param count 上传图片的数量
   */
  @POST("/api/files/upload_tokens")
  Observable<ResponseData> getFileKey(@Query("count") int count);

  /**
   * The document is serialized as the request body by the configured converter, and the response
   * is decoded into a Doc.
   */
  @POST("/api/documents")
  Observable<Doc> postImageTextDoc(@Body ImageTextDoc document);

  /**
   * Takes the same body type as postImageTextDoc but targets an existing id, with the response
   * converted to a String.
   */
  @PUT("/api/documents/{id}")
  Observable<String> updateImageTextDoc(@Path("id") String docId,
                                        @Body ImageTextDoc document);
}
