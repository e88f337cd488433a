package com.taltaza.doto.presenter;

import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.model.post.ImageTextDoc;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentMap;

import rx.functions.Action1;

/**
 * Chooses between saving the doc directly and starting the upload-and-update flow.
 */
class DispatchPendingAction implements Action1<ConcurrentMap<Integer, String>> {
    final PostPresenter presenter;
    final ImageTextDoc doc;

    DispatchPendingAction(PostPresenter presenter, ImageTextDoc doc) {
        this.presenter = presenter;
        this.doc = doc;
    }

    @Override
    public void call(ConcurrentMap<Integer, String> map) {
        // An empty map means every image already has a file id, so nothing needs uploading; the
        // doc itself is still saved.
        if (map.size() == 0) {
            RequestData requestData = new RequestData();
            requestData.imageTextDoc = doc;
            requestData.uploadInfos = new ArrayList<>();
            presenter.upload(requestData);
        } else {
            presenter.updateDoc(doc, map);
        }
    }
}
