/*
 * Each timer tick refreshes presenter.view from getView and shows progress when a view is
 * attached; the tick value itself is ignored.
 */
package com.taltaza.doto.presenter;

import rx.functions.Action1;

class StartProgressAction implements Action1<Long> {
    final PostPresenter presenter;

    StartProgressAction(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Long tick) {
        presenter.view = presenter.getView();
        if (presenter.view != null) {
            presenter.view.showProgress();
        }
    }
}
