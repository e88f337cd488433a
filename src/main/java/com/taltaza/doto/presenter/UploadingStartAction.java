/*
 * Receives the built RequestData and shows an uploading message if the view still exists. It then
 * starts uploadAndSave on the presenter whether or not a view is present.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.RequestData;

import rx.functions.Action1;

class UploadingStartAction implements Action1<RequestData> {
    final PostDocPresenter presenter;

    UploadingStartAction(PostDocPresenter presenter) {
        this.presenter = presenter;
    }


    public void onUploadStart(RequestData requestData) {
        //start upload
        if (presenter.getView() != null) {
            presenter.getView().showLoading("正在上传数据...");
        }
        presenter.uploadAndSave(requestData);
    }

    @Override
    public void call(RequestData requestData) {
        onUploadStart(requestData);
    }
}
