package com.taltaza.doto.presenter;

import com.taltaza.doto.view.LoginView;

import rx.functions.Action1;

/**
 * Reports a failed save after login to the view as a failed login, so the chain does not crash.
 */
class UserSaveErrorAction implements Action1<Throwable> {
    final LoginPresenter presenter;

    UserSaveErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }


    public void showLoginError(Throwable throwable) {
        LoginView view = presenter.getView();
        if (view != null) {
            view.showLoginError("登录失败!");
        }
    }

    @Override
    public void call(Throwable throwable) {
        showLoginError(throwable);
    }
}
