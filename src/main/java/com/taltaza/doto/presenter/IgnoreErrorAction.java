package com.taltaza.doto.presenter;

import rx.functions.Action1;

/**
 * Swallows errors so a failed save does not crash the chain.
 */
class IgnoreErrorAction implements Action1<Throwable> {
    final LoginPresenter presenter;

    IgnoreErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }


    public void ignoreError(Throwable throwable) {
    }

    @Override
    public void call(Throwable throwable) {
        ignoreError(throwable);
    }
}
