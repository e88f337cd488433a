/*
 * Sign-in screen offering two third-party logins through the Umeng share API. A throttled button
 * click disables that button and starts an OAuth request; SignAuthListener receives the result,
 * re-enables the buttons on cancel or error, and on success passes the user id and token to
 * LoginPresenter. The LoginView callbacks onLoginSuccess and showLoginError handle the login
 * outcome. onActivityResult forwards to the share API so it can finish the authorization, and the
 * activity registers with ActivityStack on creation and removes itself on destroy.
 */
package com.taltaza.doto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltaza.doto.R;
import com.taltaza.doto.api.ApiFactory;
import com.taltaza.doto.api.UserApi;
import com.taltaza.doto.app.ActivityStack;
import com.taltaza.doto.constant.GlobalFlags;
import com.taltaza.doto.presenter.LoginPresenter;
import com.taltaza.doto.ui.base.BaseActivity;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.view.LoginView;
import com.taltaza.doto.widget.IOSButton;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.UMShareAPI;

import java.util.concurrent.TimeUnit;

public class SignActivity extends BaseActivity implements LoginView {
    /**
     * Shared by both login buttons and created with the activity, so it exists before onCreate
     * runs.
     */
    UMAuthListener authListener = new SignAuthListener(this);

    /**
     * Package-visible for the click and auth listeners; null until initShare runs in onCreate.
     */
    UMShareAPI shareApi;
    private UserApi userApi;
    /**
     * Read by SignAuthListener to pass on the credentials; set by initPresenter.
     */
    LoginPresenter presenter;

    @Bind(R.id.img_dialog_close)
    ImageView img_dialog_close;
    @Bind(R.id.btn_wechat_sign_in)
    IOSButton btn_wechat_sign_in;
    @Bind(R.id.btn_weibo_sign_in)
    IOSButton btn_weibo_sign_in;

    private void initPresenter() {
        userApi = ApiFactory.createApi(UserApi.class);
        presenter = new LoginPresenter(userApi, this);
    }

    private void initButtons() {
        btn_wechat_sign_in.setDrawableLeftText("  微信登录", 2130903061);
        // throttleFirst passes the first click and drops further clicks for 3000 ms, so a double
        // tap starts only one login.
        RxView.clicks(btn_wechat_sign_in).throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new WechatSignClickListener(this));

        btn_weibo_sign_in.setDrawableLeftText("  微博登录", 2130903062);
        RxView.clicks(btn_weibo_sign_in).throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new WeiboSignClickListener(this));
    }

    private void initShare() {
        shareApi = UMShareAPI.get(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since the platform rejects window feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(2130968622);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);

        // initButtons subscribes before shareApi and presenter are set, which works because clicks
        // only arrive after onCreate returns.
        initButtons();
        initShare();
        initPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Shows a toast and returns when SHARE_MEDIA.WEIXIN is not installed; otherwise the OAuth
     * result goes to authListener.
     */
    public void startWechatLogin() {
        if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            CommonUtils.showShortToast(this, "您还没有安装微信!");
            return;
        }
        shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    public void onWarning(String type) {

    }

    @OnClick(R.id.img_dialog_close)
    public void close() {
        finish();
    }

    /**
     * Greets the user by the nickname passed in and closes the screen.
     */
    @Override
    public void onLoginSuccess(String nickname) {
        GlobalFlags.debug = true;
        btn_wechat_sign_in.setEnabled(true);
        CommonUtils.showShortToast(this, nickname + ",欢迎您使用多图!");
        finish();
    }

    @Override
    public void onInfo(String type) {

    }

    @Override
    public void showLoginError(String message) {
        // As when the auth itself fails: tell the user and let them try again.
        CommonUtils.showShortToast(this, message);
        btn_wechat_sign_in.setEnabled(true);
        btn_weibo_sign_in.setEnabled(true);
    }

    /**
     * The share API needs the result of the authorization it launched to deliver the callback to
     * authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the addActivity call in onCreate.
        ActivityStack.getInstance().removeActivity(this);
    }
}
