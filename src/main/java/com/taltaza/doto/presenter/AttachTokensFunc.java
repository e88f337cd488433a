/*
 * Passes the tokens of a server response to PostPresenter.createRequest, along with the doc and
 * its pending-image map. This pairs the slot-to-path map captured at construction with keys that
 * arrive later. The Observable that createRequest returns replaces the response in the stream.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.model.ResponseData;
import com.taltaza.doto.model.post.ImageTextDoc;

import java.util.concurrent.ConcurrentMap;

import rx.Observable;
import rx.functions.Func1;

class AttachTokensFunc implements Func1<ResponseData, Observable<RequestData>> {
    final PostPresenter presenter;
    final ImageTextDoc doc;
    final ConcurrentMap<Integer, String> pendingImages;

    AttachTokensFunc(PostPresenter presenter, ImageTextDoc doc, ConcurrentMap<Integer, String> pendingImages) {
        this.presenter = presenter;
        this.doc = doc;
        this.pendingImages = pendingImages;
    }

    @Override
    public Observable<RequestData> call(ResponseData responseData) {
        return presenter.createRequest(doc, pendingImages, responseData.tokens);
    }
}
