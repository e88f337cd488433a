/*
 * Final step of the profile timeline load. It gives the view the size of the page just stored and
 * the response's cursor for the next request, and is skipped if the view is gone.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.ResponseData;
import com.taltaza.doto.view.LoadableView;

import rx.functions.Action1;

class TimelineSuccessAction implements Action1<ResponseData> {
    final ProfileTimelinePresenter presenter;

    TimelineSuccessAction(ProfileTimelinePresenter presenter) {
        this.presenter = presenter;
    }


    public void showDocs(ResponseData timeline) {
        LoadableView view = presenter.getView();
        if (view != null) {
            view.onPageLoaded(timeline.docs.size(), timeline.pagination);
        }
    }

    @Override
    public void call(ResponseData timeline) {
        showDocs(timeline);
    }
}
