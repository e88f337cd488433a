/*
 * Applies the outcome of a doc update to the view. Only Boolean items are acted on, so any other
 * items in the stream are ignored.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.view.DocView;

import rx.functions.Action1;

class UpdateResultAction implements Action1<Object> {
    final PostPresenter presenter;
    final RequestData requestData;

    UpdateResultAction(PostPresenter presenter, RequestData requestData) {
        this.presenter = presenter;
        this.requestData = requestData;
    }

    @Override
    public void call(Object o) {
        if (o instanceof Boolean) {
            DocView docView = presenter.getView();
            if (docView != null) {
                // true hides progress and shows the updated doc. false shows an error and leaves
                // the progress indicator as it is. A null view ignores both.
                if ((Boolean) o) {
                    docView.hideProgress();
                    docView.showDoc(requestData.imageTextDoc);
                } else {
                    docView.showError("更新失败");
                }
            }
        }
    }
}
