/*
 * Success handler for the Weibo login request. It passes the returned UserData to
 * LoginPresenter.loginSuccess, which saves the user and reports the nickname.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.UserData;

import rx.functions.Action1;

class WeiboLoginSuccessAction implements Action1<UserData> {

    final LoginPresenter presenter;

    WeiboLoginSuccessAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void onWeiboSuccess(UserData userData) {
        presenter.loginSuccess(userData);
    }

    @Override
    public void call(UserData userData) {
        onWeiboSuccess(userData);
    }
}
