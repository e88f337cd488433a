/*
 * Pairs the upload tokens from a server response with the doc's images by position, then emits one
 * RequestData holding the upload list and the doc. Token 0 goes to the cover and token n to the
 * image of section n−1. A section with no image uses up its token without adding an upload.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.model.ResponseData;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageToken;
import com.taltaza.doto.model.post.UploadInfo;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

class AssignTokensOnSubscribe implements Observable.OnSubscribe<RequestData> {
    final PostDocPresenter presenter;
    final ResponseData responseData;
    final ImageTextDoc doc;

    AssignTokensOnSubscribe(PostDocPresenter presenter, ResponseData responseData, ImageTextDoc doc) {
        this.presenter = presenter;
        this.responseData = responseData;
        this.doc = doc;
    }

    @Override
    public void call(Subscriber<? super RequestData> subscriber) {
        ArrayList<ImageToken> tokens = responseData.tokens;
        ArrayList<UploadInfo> list = new ArrayList<>();
        // The loop is bounded by the number of tokens, so the doc needs at least count−1 sections.
        // For example, 4 tokens with sections [image, none, image] give uploads for the cover,
        // section 0 and section 2.
        for (int idx = 0, count = tokens.size(); idx < count; idx++) {
            UploadInfo uploadInfo = new UploadInfo();
            ImageToken imageToken = tokens.get(idx);
            if (idx == 0) {
                uploadInfo.filePath = doc.getCover().getLocalPath();
                // Storing the key and token on the doc's own image keeps the doc inside
                // RequestData pointing at the same key as its upload entry.
                doc.getCover().setTokenInfo(imageToken.key, imageToken.token);
                uploadInfo.token = imageToken.token;
                uploadInfo.key = imageToken.key;
                list.add(uploadInfo);
            } else if (doc.getSections().get(idx - 1).getSecImage() != null) {
                doc.getSections().get(idx - 1).getSecImage().setTokenInfo(imageToken.key, imageToken.token);
                uploadInfo.filePath = doc.getSections().get(idx - 1).getSecImage().getLocalPath();
                uploadInfo.token = imageToken.token;
                uploadInfo.key = imageToken.key;
                list.add(uploadInfo);
            }
        }
        RequestData data = new RequestData();
        data.uploadInfos = list;
        data.imageTextDoc = doc;
        subscriber.onNext(data);
    }
}
