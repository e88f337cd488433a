package com.taltaza.doto.presenter;

import com.taltaza.doto.model.ResponseData;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stores a timeline page under the cursor that was requested, then passes the same response on.
 */
class TimelineSaveFunc implements Func1<ResponseData, Observable<ResponseData>> {
    final ProfileTimelinePresenter presenter;
    final String pagination;

    TimelineSaveFunc(ProfileTimelinePresenter presenter, String pagination) {
        this.presenter = presenter;
        this.pagination = pagination;
    }


    public Observable<ResponseData> saveAndPass(ResponseData timeline) {
        // This runs on the main thread after observeOn, so the database write blocks the UI
        // thread.
        presenter.saveTimeline(pagination, timeline);
        return Observable.just(timeline);
    }

    @Override
    public Observable<ResponseData> call(ResponseData timeline) {
        return saveAndPass(timeline);
    }
}
