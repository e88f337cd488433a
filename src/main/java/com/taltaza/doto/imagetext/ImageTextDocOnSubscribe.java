/*
 * Rx source that builds a whole image-text document from a list of local image paths,
 * synchronously on the subscribing thread. The first path makes the cover, and every path, the
 * first included, becomes one section in list order. It emits a single document and then
 * completes.
 */
package com.taltaza.doto.imagetext;

import android.content.Context;

import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

final class ImageTextDocOnSubscribe implements Observable.OnSubscribe<ImageTextDoc> {
    final ArrayList<String> imagePaths;
    final Context context;

    ImageTextDocOnSubscribe(ArrayList<String> imagePaths, Context context) {
        this.imagePaths = imagePaths;
        this.context = context;
    }

    @Override
    public void call(Subscriber<? super ImageTextDoc> subscriber) {
        ImageTextDoc imageTextDoc = new ImageTextDoc();

        // An empty path list throws IndexOutOfBoundsException here; Rx hands it to onError.
        String coverPath = imagePaths.get(0);
        // The cover is built apart from the first section, so the first image is processed twice.
        Image cover = ImageTextFactory.buildImage(context, coverPath);
        imageTextDoc.setCover(cover);

        int pathsSize = imagePaths.size();
        ArrayList<ImageTextSec> sections = new ArrayList<>();
        // The loop starts at 0, so with three paths the document has one cover and three sections.
        for (int i = 0; i < pathsSize; i++) {
            String imagePath = imagePaths.get(i);
            ImageTextSec imageTextSec = ImageTextFactory.buildSection(context, imagePath);
            sections.add(imageTextSec);
        }
        imageTextDoc.setSections(sections);

        // Only reached when every image was built; otherwise the exception goes to onError and
        // nothing is emitted.
        subscriber.onNext(imageTextDoc);
        subscriber.onCompleted();
    }
}
