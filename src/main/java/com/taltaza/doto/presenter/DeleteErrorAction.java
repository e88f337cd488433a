/*
 * Reports any error in the delete chain to the view as onDeleteResult(false), the same signal the
 * view gets when the server does not accept the delete.
 */
package com.taltaza.doto.presenter;

import rx.functions.Action1;

class DeleteErrorAction implements Action1<Throwable> {
    final PostDocPresenter presenter;

    DeleteErrorAction(PostDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.getView().onDeleteResult(false);
    }
}
