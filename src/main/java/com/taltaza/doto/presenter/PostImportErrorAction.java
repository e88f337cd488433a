package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.view.DocView;

import rx.functions.Action1;

/**
 * Logs a failed photo import, e.g. a photo file that can't be read, hides the loading indicator
 * and shows a fixed message.
 */
class PostImportErrorAction implements Action1<Throwable> {
    final PostPresenter presenter;

    PostImportErrorAction(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLogger.error(throwable, "importPhotos");
        DocView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            view.showError("导入照片失败");
        }
    }
}
