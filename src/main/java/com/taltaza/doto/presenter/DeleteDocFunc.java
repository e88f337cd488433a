/*
 * Turns the server's delete reply into a Boolean. A body of exactly {} counts as success: the
 * local copy of the presenter's doc is removed through DocRepository and true is emitted. Any
 * other body emits false and leaves local data alone.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.logger.AppLogger;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Func1;

class DeleteDocFunc implements Func1<String, Observable<Boolean>> {
    final PostDocPresenter presenter;

    DeleteDocFunc(PostDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Boolean> call(String responseBody) {
        Observable<Boolean> observable;
        AppLogger.info(responseBody);
        if("{}".equals(responseBody)){
            // The Realm instance is opened only for this delete and closed right after it.
            Realm realm = Realm.getDefaultInstance();
            new DocRepository(realm).deleteDoc(presenter.docId);
            realm.close();
            observable = Observable.just(true);
        }else{
            observable = Observable.just(false);
        }
        return observable;
    }
}
