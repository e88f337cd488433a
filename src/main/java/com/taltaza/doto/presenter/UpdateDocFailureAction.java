package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;

import rx.functions.Action1;

/**
 * Only logs the error under the "updateDoc" tag.
 */
class UpdateDocFailureAction implements Action1<Throwable> {
    final PostPresenter presenter;

    UpdateDocFailureAction(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLogger.error(throwable, "updateDoc");
    }
}
