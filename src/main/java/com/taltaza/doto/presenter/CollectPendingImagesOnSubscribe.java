/*
 * Finds the doc images that still lack a server file id, emits them once as a map from image slot
 * to local path, then completes. Slot 0 is the cover and slot n is section n−1, the same positions
 * the token-pairing steps use. An empty map means nothing needs uploading.
 */
package com.taltaza.doto.presenter;

import android.text.TextUtils;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import rx.Observable;
import rx.Subscriber;

class CollectPendingImagesOnSubscribe implements Observable.OnSubscribe<ConcurrentMap<Integer, String>> {
    final PostPresenter presenter;
    final ImageTextDoc doc;

    CollectPendingImagesOnSubscribe(PostPresenter presenter, ImageTextDoc doc) {
        this.presenter = presenter;
        this.doc = doc;
    }

    @Override
    public void call(Subscriber<? super ConcurrentMap<Integer, String>> subscriber) {
        ConcurrentMap<Integer, String> map = new ConcurrentHashMap<>();
        Image cover = this.doc.getCover();
        ArrayList<ImageTextSec> sections = this.doc.getSections();
        // isEmpty is true for null or zero length, so either counts as not yet uploaded.
        if (TextUtils.isEmpty(cover.getFileId())) {
            map.put(0, cover.getLocalPath());
        }
        int count = sections.size();
        // For example, a cover that already has an id plus sections [no id, no image, no id] give
        // {1: path, 3: path}.
        for (int idx = 0; idx < count; idx++) {
            Image secImage = sections.get(idx).getSecImage();
            if (secImage != null) {
                if (TextUtils.isEmpty(secImage.getFileId())) {
                    map.put(idx + 1, secImage.getLocalPath());
                }
            }
        }
        AppLogger.info("size:" + map.size());
        subscriber.onNext(map);
        subscriber.onCompleted();
    }
}
