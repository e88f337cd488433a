/*
 * Final success step of the featured load: tells the view how many docs the page held and the next
 * cursor from the response. Nothing is sent when the view is gone.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.ResponseData;
import com.taltaza.doto.view.FeaturedView;

import rx.functions.Action1;

class FeaturedSuccessAction implements Action1<ResponseData> {
    final FeaturedPresenter presenter;

    FeaturedSuccessAction(FeaturedPresenter presenter) {
        this.presenter = presenter;
    }


    public void showDocs(ResponseData plazaResp) {
        FeaturedView view = presenter.getView();
        if (view != null) {
            // The docs were already stored by FeaturedSaveFunc earlier in the chain, so only the
            // count and cursor are passed.
            view.onPageLoaded(plazaResp.docs.size(), plazaResp.pagination);
        }
    }

    @Override
    public void call(ResponseData plazaResp) {
        showDocs(plazaResp);
    }
}
