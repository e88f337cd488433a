/*
 * Chain step that takes the response carrying upload tokens and passes it, with the doc, to
 * PostDocPresenter.assignTokens. The resulting Observable of RequestData replaces the response in
 * the stream.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.model.ResponseData;
import com.taltaza.doto.model.post.ImageTextDoc;

import rx.Observable;
import rx.functions.Func1;

class UploadTokenFunc implements Func1<ResponseData, Observable<RequestData>> {
    final PostDocPresenter presenter;
    final ImageTextDoc doc;


    UploadTokenFunc(PostDocPresenter presenter, ImageTextDoc doc) {
        this.presenter = presenter;
        this.doc = doc;
    }


    public Observable<RequestData> uploadAfterToken(ResponseData responseData) {
        return presenter.assignTokens(doc, responseData);
    }

    @Override
    public Observable<RequestData> call(ResponseData responseData) {
        return uploadAfterToken(responseData);
    }
}
