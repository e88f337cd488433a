/*
 * Error handler for the featured-page load. It logs only the throwable's message, then shows that
 * same message on the FeaturedView if the weak reference still holds one.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.view.FeaturedView;

import rx.functions.Action1;

class FeaturedErrorAction implements Action1<Throwable> {
    final FeaturedPresenter presenter;

    FeaturedErrorAction(FeaturedPresenter presenter) {
        this.presenter = presenter;
    }


    public void showError(Throwable throwable) {
        AppLogger.error(throwable.getMessage());
        // Read once into a local, so the null check and the call use the same view.
        FeaturedView view = presenter.getView();
        if (view != null) {
            view.showError(throwable.getMessage());
        }
    }

    @Override
    public void call(Throwable throwable) {
        showError(throwable);
    }
}
