/*
 * Error handler for the WeChat login request: logs the throwable and shows a fixed login-failure
 * message on the LoginView if that view is still reachable.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.view.LoginView;

import rx.functions.Action1;

class WeixinLoginErrorAction implements Action1<Throwable> {

    final LoginPresenter presenter;

    WeixinLoginErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void onWechatError(Throwable t) {
        AppLogger.error(t, "weixin_login");
        LoginView view = presenter.getView();
        if (view != null) {
            view.showLoginError("登录失败!");
        }
    }

    @Override
    public void call(Throwable throwable) {
        onWechatError(throwable);
    }
}
