package com.taltaza.doto.presenter;

import com.taltaza.doto.view.LoginView;

import rx.functions.Action1;

/**
 * Receives the nickname produced by UserSaveFunc, despite the parameter name.
 */
class LoginNicknameAction implements Action1<String> {
    final LoginPresenter presenter;

    LoginNicknameAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }


    public void showNickname(String userId) {
        LoginView view = presenter.getView();
        if (view != null) {
            view.onLoginSuccess(userId);
        }
    }

    @Override
    public void call(String userId) {
        showNickname(userId);
    }
}
