/*
 * Chain step that increments a doc's stored read count in Realm and passes the same doc on.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.model.table.Doc;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Func1;

class UpdateReadCountFunc implements Func1<Doc, Observable<Doc>> {
    final PostDocPresenter presenter;

    UpdateReadCountFunc(PostDocPresenter presenter) {
        this.presenter = presenter;
    }


    public Observable<Doc> updateReadCount(Doc doc) {
        // A null doc skips the database but is still emitted, so later steps must accept null.
        if (doc != null) {
            // Opens and closes its own Realm for this single update.
            Realm realm = Realm.getDefaultInstance();
            new DocRepository(realm).incrementReadCount(doc.getId(),
                    doc.getData());
            realm.close();
        }
        return Observable.just(doc);
    }

    @Override
    public Observable<Doc> call(Doc doc) {
        return updateReadCount(doc);
    }
}
