package com.taltaza.doto.presenter;

import com.taltaza.doto.model.ResponseData;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stores a timeline page, then passes the same response on.
 */
class TimelineSaveFunc implements Func1<ResponseData, Observable<ResponseData>> {
    final ProfileTimelinePresenter presenter;

    TimelineSaveFunc(ProfileTimelinePresenter presenter) {
        this.presenter = presenter;
    }


    public Observable<ResponseData> saveAndPass(ResponseData timeline) {
        // This runs on the main thread after observeOn, so the database write blocks the UI
        // thread.
        presenter.saveTimeline(timeline);
        return Observable.just(timeline);
    }

    @Override
    public Observable<ResponseData> call(ResponseData timeline) {
        return saveAndPass(timeline);
    }
}
