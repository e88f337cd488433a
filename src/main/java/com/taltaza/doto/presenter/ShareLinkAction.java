/*
 * Handles emissions of the share chain. A Doc means the link is ready, so the view shows progress
 * and shares the request's ImageTextDoc with the Doc's URL. Any other item is logged as a String.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.view.DocEditView;

import rx.functions.Action1;

class ShareLinkAction implements Action1<Object> {
    final PostDocPresenter presenter;
    final RequestData data;

    ShareLinkAction(PostDocPresenter presenter, RequestData data) {
        this.presenter = presenter;
        this.data = data;
    }


    @Override
    public void call(Object object) {
        if (object instanceof Doc) {
            DocEditView view = presenter.getView();
            if (view != null) {
                view.showLoading("正在生成分享链接...");
                Doc d = (Doc) object;
                view.shareDoc(data.imageTextDoc, d.getUrl());
            }
        } else {
            AppLogger.debug((String) object);
        }
    }
}
