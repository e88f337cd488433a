/*
 * Success handler for PostPresenter.importPhotos: hides the loading state and shows the
 * ImageTextDoc built from the chosen photos.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.view.DocView;

import rx.functions.Action1;

class PostImportAction implements Action1<ImageTextDoc> {
    final PostPresenter presenter;

    PostImportAction(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public void showImported(ImageTextDoc imageTextDoc) {

        // Refreshes the presenter's shared view field from the weak reference before use, so a
        // reclaimed view becomes null and is skipped.
        presenter.view = presenter.getView();

        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showDoc(imageTextDoc);
        }
    }

    @Override
    public void call(ImageTextDoc imageTextDoc) {
        showImported(imageTextDoc);
    }
}
