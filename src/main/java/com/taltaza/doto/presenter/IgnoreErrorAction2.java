package com.taltaza.doto.presenter;

import rx.functions.Action1;

/**
 * Swallows the error so the stream ends quietly.
 */
class IgnoreErrorAction2 implements Action1<Throwable> {
    final PostPresenter presenter;

    IgnoreErrorAction2(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
