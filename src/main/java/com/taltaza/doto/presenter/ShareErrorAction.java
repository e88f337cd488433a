/*
 * Error handler for the share step of PostDocPresenter. It logs the throwable and, if the view
 * still exists, shows a fixed share-failure message instead of the throwable's own message.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.view.DocEditView;

import rx.functions.Action1;

class ShareErrorAction implements Action1<Throwable> {
    final PostDocPresenter presenter;

    ShareErrorAction(PostDocPresenter presenter) {
        this.presenter = presenter;
    }


    public void showShareError(Throwable t) {
        AppLogger.error(t, "error");
        DocEditView view = presenter.getView();
        if (view != null) {
            view.showError("创建分享失败");
        }
    }

    @Override
    public void call(Throwable throwable) {
        showShareError(throwable);
    }
}
