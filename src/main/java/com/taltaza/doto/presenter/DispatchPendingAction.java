package com.taltaza.doto.presenter;

import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.view.DocView;

import java.util.concurrent.ConcurrentMap;

import rx.functions.Action1;

/**
 * Chooses between showing the doc directly and starting the upload-and-update flow.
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
        // An empty map means every image already has a file id, so nothing needs uploading.
        if (map.size() == 0) {
            DocView docView = presenter.getView();
            if (docView != null) {
                docView.showDoc(doc);
            }
        } else {
            presenter.updateDoc(doc, map);
        }
    }
}
