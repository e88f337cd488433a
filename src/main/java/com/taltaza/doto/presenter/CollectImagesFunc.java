/*
 * Returns an Observable for each doc, so in a flatMap each incoming doc is replaced in the stream
 * by the map that the presenter's collect call emits.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.post.ImageTextDoc;

import java.util.concurrent.ConcurrentMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * Adapts the doc into the pending-image map through the presenter's collectPendingImages.
 */
class CollectImagesFunc implements Func1<ImageTextDoc, Observable<ConcurrentMap<Integer, String>>> {
    final PostPresenter presenter;

    CollectImagesFunc(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<ConcurrentMap<Integer, String>> call(ImageTextDoc doc) {
        return presenter.collectPendingImages(doc);
    }
}
