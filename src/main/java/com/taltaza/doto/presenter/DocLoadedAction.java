/*
 * Success handler at the end of the fetchDocById chain; it receives the Doc that the read-count
 * step emits.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.table.Doc;

import rx.functions.Action1;

class DocLoadedAction implements Action1<Doc> {
    final PostDocPresenter presenter;

    DocLoadedAction(PostDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Doc doc) {

    }
}
