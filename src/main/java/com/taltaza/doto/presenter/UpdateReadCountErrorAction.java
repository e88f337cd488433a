/*
 * Error handler for the read-count update that only logs the failure. The view is not told, so a
 * failed count gives the user no message.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;

import rx.functions.Action1;

class UpdateReadCountErrorAction implements Action1<Throwable> {
    final PostDocPresenter presenter;

    UpdateReadCountErrorAction(PostDocPresenter presenter) {
        this.presenter = presenter;
    }


    public void logError(Throwable throwable) {
        AppLogger.error(throwable, "updateReadCount");
    }

    @Override
    public void call(Throwable throwable) {
        logError(throwable);
    }
}
