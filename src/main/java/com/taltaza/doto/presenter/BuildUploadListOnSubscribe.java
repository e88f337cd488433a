/*
 * Builds one RequestData from the pending-image map and a token list, emits it and completes.
 * Entries are paired with tokens in the order the map yields them. Each entry's key picks the
 * image that records the token key as its file id: 0 is the cover and n is section n−1.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageToken;
import com.taltaza.doto.model.post.UploadInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import rx.Observable;
import rx.Subscriber;

class BuildUploadListOnSubscribe implements Observable.OnSubscribe<RequestData> {
    final PostPresenter presenter;
    final ImageTextDoc doc;
    final ConcurrentMap<Integer, String> pendingImages;
    final ArrayList<ImageToken> tokens;

    BuildUploadListOnSubscribe(PostPresenter presenter, ImageTextDoc doc, ConcurrentMap<Integer, String> pendingImages, ArrayList<ImageToken> tokens) {
        this.presenter = presenter;
        this.doc = doc;
        this.pendingImages = pendingImages;
        this.tokens = tokens;
    }

    @Override
    public void call(Subscriber<? super RequestData> subscriber) {
        RequestData requestData = new RequestData();
        ArrayList<UploadInfo> list = new ArrayList<>();
        int idx = 0;
        for (Map.Entry<Integer, String> entry : pendingImages.entrySet()) {
            Integer seq = entry.getKey();
            String localPath = entry.getValue();
            // tokens must hold at least as many entries as the map. For example, map keys {0, 2}
            // with two tokens give two uploads and set the file ids of the cover and section 1 to
            // those tokens' keys.
            ImageToken imageToken = tokens.get(idx);
            idx++;
            UploadInfo uploadInfo = new UploadInfo();
            uploadInfo.filePath = localPath;
            uploadInfo.key = imageToken.key;
            uploadInfo.token = imageToken.token;
            list.add(uploadInfo);
            if (seq == 0) {
                doc.getCover().setFileId(imageToken.key);
            } else if (doc.getSections().get(seq - 1).getSecImage() != null) {
                doc.getSections().get(seq - 1).getSecImage().setFileId(imageToken.key);
            }
        }
        requestData.imageTextDoc = doc;
        requestData.uploadInfos = list;
        subscriber.onNext(requestData);
        subscriber.onCompleted();
    }
}
