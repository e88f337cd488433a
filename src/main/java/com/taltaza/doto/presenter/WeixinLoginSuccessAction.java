/*
 * Success handler for the WeChat login request. It passes the returned UserData to
 * LoginPresenter.loginSuccess, which saves the user and reports the nickname.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.model.UserData;

import rx.functions.Action1;

class WeixinLoginSuccessAction implements Action1<UserData> {

    final LoginPresenter presenter;

    WeixinLoginSuccessAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void onWechatSuccess(UserData userData) {
        presenter.loginSuccess(userData);
    }

    @Override
    public void call(UserData userData) {
        onWechatSuccess(userData);
    }
}
