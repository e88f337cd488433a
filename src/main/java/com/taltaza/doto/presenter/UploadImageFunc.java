/*
 * Turns one UploadInfo into an upload request. The key and token are sent as plain-text parts and
 * the file at filePath as an image part, through the presenter's upload API.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.post.UploadInfo;
import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

/**
 * 实现upload的function
 */
class UploadImageFunc implements Func1<UploadInfo, Observable<?>> {
    final PostDocPresenter presenter;

    UploadImageFunc(PostDocPresenter presenter) {
        this.presenter = presenter;
    }


    public Observable<?> uploadImage(UploadInfo info) {
        //上传图片
        Observable<String> response = null;
        // Any exception while building the parts is printed and handed on as the upload's error.
        try {
            AppLogger.json(JSON.toJSONString(info));
            // The file's bytes are read when the body is written, not here.
            File file = new File(info.filePath);
            RequestBody key = RequestBody.create(
                    MediaType.parse("text/plain"), info.key);
            RequestBody token = RequestBody.create(
                    MediaType.parse("text/plain"), info.token);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);
            response = presenter.uploadApi.uploadImage(key, token, requestFile);
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping the failure keeps call from throwing inside flatMap, so the merged upload
            // stream ends with this error instead.
            response = Observable.error(e);
        }
        return response;
    }

    @Override
    public Observable<?> call(UploadInfo uploadInfo) {
        return uploadImage(uploadInfo);
    }
}
