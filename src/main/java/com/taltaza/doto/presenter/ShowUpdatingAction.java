/*
 * Once an update request is ready, shows an updating message on the view and passes the request to
 * presenter.upload.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.RequestData;

import rx.functions.Action1;

class ShowUpdatingAction implements Action1<RequestData> {
    final PostPresenter presenter;

    ShowUpdatingAction(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(RequestData requestData) {
        presenter.getView().showMessage("正在更新...");
        presenter.upload(requestData);
    }
}
