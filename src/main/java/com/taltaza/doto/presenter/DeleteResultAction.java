/*
 * Forwards the Boolean from DeleteDocFunc to the view's onDeleteResult; it is true only when the
 * server replied {} and the local copy was removed.
 */
package com.taltaza.doto.presenter;

import rx.functions.Action1;

class DeleteResultAction implements Action1<Boolean> {
    final PostDocPresenter presenter;

    DeleteResultAction(PostDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean aBoolean) {
        presenter.getView().onDeleteResult(aBoolean);
    }
}
