/*
 * Post-login chain step: stores the token and user info in SessionStore, saves the user to Realm,
 * then emits the user's nickname for LoginNicknameAction.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.db2.UserRepository;
import com.taltaza.doto.model.UserData;
import com.taltaza.doto.session.SessionStore;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Func1;

class UserSaveFunc implements Func1<UserData, Observable<String>> {
    final LoginPresenter presenter;

    UserSaveFunc(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public Observable<String> saveUser(UserData userData) {
        SessionStore store = SessionStore.getInstance();
        // SessionStore is written before Realm, so a Realm failure leaves the session already
        // saved.
        store.saveToken(userData.getToken());
        store.saveUser(userData.getUserInfo());
        Realm realm = Realm.getDefaultInstance();
        // The finally block closes the Realm even if saving throws; the exception then reaches
        // UserSaveErrorAction.
        try {
            new UserRepository(realm).saveUser(userData.getUserInfo());
        } finally {
            realm.close();
        }
        return Observable.just(userData.getUserInfo().getNickname());
    }

    @Override
    public Observable<String> call(UserData userData) {
        return saveUser(userData);
    }
}
