/*
 * Action1<Throwable> bound to a PostPresenter. Its call body takes no action on the error it
 * receives.
 */
package com.taltaza.doto.presenter;

import rx.functions.Action1;

class DelayTimerErrorAction implements Action1<Throwable> {
    final PostPresenter presenter;

    DelayTimerErrorAction(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
