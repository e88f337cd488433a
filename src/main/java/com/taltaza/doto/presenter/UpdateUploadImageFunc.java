package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.post.UploadInfo;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

class UpdateUploadImageFunc implements Func1<UploadInfo, Observable<?>> {
    final PostPresenter presenter;

    UpdateUploadImageFunc(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<?> call(UploadInfo uploadInfo) {
        // If building the request throws, the caller's flatMap receives that error.
        Observable<?> observable = null;
        try {
            AppLogger.debug("upload: " + uploadInfo.filePath + ", key: " + uploadInfo.key);
            // A null filePath, key or token throws here and takes the catch path.
            File file = new File(uploadInfo.filePath);
            RequestBody key = RequestBody.create(MediaType.parse("text/plain"), uploadInfo.key);
            RequestBody token = RequestBody.create(MediaType.parse("text/plain"), uploadInfo.token);
            // The file body reads the file only when the request is written, so a missing file
            // surfaces as an error from the upload call, not here.
            RequestBody fileData = RequestBody.create(MediaType.parse("image/*"), file);
            observable = presenter.uploadApi.uploadImage(key, token, fileData);
        }catch (Exception ex){
            ex.printStackTrace();
            observable = Observable.error(ex);
        }
        return observable;
    }
}
