/*
 * Rx source that builds one image-text section from a single local image path when subscribed and
 * emits it, running on the subscribing thread.
 */
package com.taltaza.doto.imagetext;

import android.content.Context;

import com.taltaza.doto.model.post.ImageTextSec;

import rx.Observable;
import rx.Subscriber;

final class ImageTextSecOnSubscribe implements Observable.OnSubscribe<ImageTextSec> {
    final Context context;
    final String imagePath;

    ImageTextSecOnSubscribe(Context context, String imagePath) {
        this.context = context;
        this.imagePath = imagePath;
    }

    @Override
    public void call(Subscriber<? super ImageTextSec> subscriber) {
        // Exceptions thrown while building are passed to onError by Rx.
        ImageTextSec imageTextSec = ImageTextFactory.buildSection(context, imagePath);

        // Emits exactly one section, then completes.
        subscriber.onNext(imageTextSec);
        subscriber.onCompleted();
    }
}
