package com.taltaza.doto.subscriber;

import rx.Subscriber;

/**
 * Hands each event on to the subscriber it wraps. It keeps its own subscription, so the wrapped
 * subscriber is never unsubscribed and can be wrapped again for a later subscribe (PhotoPresenter
 * reuses one).
 */
public class ViewSubscriber<T> extends Subscriber<T> {

    private final Subscriber<? super T> subscriber;

    public ViewSubscriber(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onCompleted() {
        subscriber.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        subscriber.onError(e);
    }

    @Override
    public void onNext(T t) {
        subscriber.onNext(t);
    }
}
