/*
 * Step in the featured load chain that stores the received docs under the cursor that was
 * requested. It then re-emits the same response unchanged, so the success action still receives
 * it.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.ResponseData;

import rx.Observable;
import rx.functions.Func1;

class FeaturedSaveFunc implements Func1<ResponseData, Observable<ResponseData>> {
    final FeaturedPresenter presenter;
    final String pagination;

    FeaturedSaveFunc(FeaturedPresenter presenter, String pagination) {
        this.presenter = presenter;
        this.pagination = pagination;
    }


    public Observable<ResponseData> saveDocs(ResponseData response) {
        // The storage key is the requested cursor, not the response's own pagination value.
        presenter.saveDocs(pagination, response.docs);
        return Observable.just(response);
    }

    @Override
    public Observable<ResponseData> call(ResponseData response) {
        return saveDocs(response);
    }
}
