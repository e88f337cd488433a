/*
 * Turns the server's reply to a doc update into a Boolean. Only a body of exactly {} counts as
 * success: the doc's current JSON replaces the stored data of local record docId and true is
 * emitted. Otherwise false is emitted and nothing local changes.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.alibaba.fastjson.JSON;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Func1;

class SaveLocalDocFunc implements Func1<String, Observable<Boolean>> {
    final PostPresenter presenter;
    final String docId;
    final ImageTextDoc doc;

    SaveLocalDocFunc(PostPresenter presenter, String docId, ImageTextDoc doc) {
        this.presenter = presenter;
        this.docId = docId;
        this.doc = doc;
    }

    @Override
    public Observable<Boolean> call(String responseBody) {
        Observable<Boolean> observable;
        if("{}".equals(responseBody)){
            Realm realm = Realm.getDefaultInstance();
            new DocRepository(realm).updateDocData(docId, JSON.toJSONString(doc));
            realm.close();
            observable = Observable.just(true);
        }else{
            observable = Observable.just(false);
        }
        return observable;
    }
}
