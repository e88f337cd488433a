/*
 * Last step of the post-login save chain: passes the saved user's nickname to
 * LoginView.onLoginSuccess when the view still exists.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.view.LoginView;

import rx.functions.Action1;

/**
 * Receives the nickname produced by UserSaveFunc.
 */
class LoginNicknameAction implements Action1<String> {
    final LoginPresenter presenter;

    LoginNicknameAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }


    public void showNickname(String nickname) {
        LoginView view = presenter.getView();
        // Without a view the nickname is dropped; the user has already been saved by then.
        if (view != null) {
            view.onLoginSuccess(nickname);
        }
    }

    @Override
    public void call(String nickname) {
        showNickname(nickname);
    }
}
