/*
 * Error handler for the profile timeline load: logs the throwable with a timeline tag and shows
 * its message on the LoadableView if that view is still reachable.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.view.LoadableView;

import rx.functions.Action1;

class TimelineErrorAction implements Action1<Throwable> {
    final ProfileTimelinePresenter presenter;

    TimelineErrorAction(ProfileTimelinePresenter presenter) {
        this.presenter = presenter;
    }


    public void showError(Throwable t) {
        AppLogger.error(t, "profile timeline");
        LoadableView view = presenter.getView();
        if (view != null) {
            view.showError(t.getMessage());
        }
    }

    @Override
    public void call(Throwable t) {
        showError(t);
    }
}
