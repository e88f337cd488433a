/*
 * Logs a Throwable from the edit-doc chain under the editDoc tag without notifying the view.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;

import rx.functions.Action1;

class EditDocErrorAction implements Action1<Throwable> {
    final PostPresenter presenter;

    EditDocErrorAction(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLogger.error(throwable, "editDoc");
    }
}
