/*
 * Logs a failure from a PostDocPresenter request chain and, if the view is still alive, shows the
 * throwable's own message on it.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;

import rx.functions.Action1;

class ErrorAction implements Action1<Throwable> {
    final PostDocPresenter presenter;

    ErrorAction(PostDocPresenter presenter) {
        this.presenter = presenter;
    }


    public void showError(Throwable t) {
        // Logged before the view check, so the error is recorded even when the view is already
        // gone.
        AppLogger.error(t, "error");
        if (presenter.getView() != null) {
            presenter.getView().showError(t.getMessage());
        }
    }

    @Override
    public void call(Throwable throwable) {
        showError(throwable);
    }
}
