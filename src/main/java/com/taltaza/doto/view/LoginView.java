package com.taltaza.doto.view;

/**
 * 登录页面
 */
public interface LoginView extends BaseView {

    void showLoading();

    void onWarning(String type);

    void onInfo(String type);

    /**
     * 登录成功
     *
     * @param nickname the nickname of the user who signed in
     */
    void onLoginSuccess(String nickname);

    /**
     * 登录失败
     *
     * @param message error message
     */
    void showLoginError(String message);
}
