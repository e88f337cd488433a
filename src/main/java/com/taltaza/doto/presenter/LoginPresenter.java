/*
 * Drives social login for a LoginView. wechatLogin and weiboLogin call UserApi on a new thread and
 * deliver the UserData on the main thread, where the success actions hand it to loginSuccess.
 * loginSuccess then runs UserSaveFunc to store the token and user, and LoginNicknameAction shows
 * the nickname. Each chain has its own error action, which shows a login failure.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.api.UserApi;
import com.taltaza.doto.base.BasePresenter;
import com.taltaza.doto.model.UserData;
import com.taltaza.doto.view.LoginView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginView> {
    private UserApi api;

    public LoginPresenter(UserApi api, LoginView view) {
        super(view);
        this.api = api;
    }

    /**
     * Nothing to start here; login begins only when the view calls one of the login methods.
     */
    @Override
    public void start(Object... args) {

    }

    /**
     * Package-private so the login success actions in this package can call it. A failed save goes
     * to UserSaveErrorAction.
     */
    void loginSuccess(final UserData userData) {
        Observable.just(userData)
                .asObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new UserSaveFunc(this))
                .subscribe(new LoginNicknameAction(this),
                        new UserSaveErrorAction(this));
    }

    public void wechatLogin(String openId, String accessToken) {
        // The third argument is passed as the constant 100, the same as in weiboLogin.
        api.wechatLogin(openId, accessToken, 100)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeixinLoginSuccessAction(this),
                        new WeixinLoginErrorAction(this));
    }

    public void weiboLogin(String uid, String accessToken) {
        api.weiboLogin(uid, accessToken, 100)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeiboLoginSuccessAction(this),
                        new WeiboLoginErrorAction(this));
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(String message) {

    }
}
