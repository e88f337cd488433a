/*
 * Account settings screen showing the signed-in user's avatar and nickname, a switch for
 * SHARE_MEDIA.SINA binding, and a logout entry. onCreate binds views, styles the toolbar and
 * attaches the switch listener, then loads the user from SessionStore and syncs the switch. Switch
 * clicks either authorize directly or open an unbind dialog, and the dialog listeners call back
 * into refreshBindState, shareApi and authListener, which are package-visible for them.
 * Authorization results reach the share API through onActivityResult.
 */
package com.taltaza.doto.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltaza.doto.R;
import com.taltaza.doto.image.ImageLoader;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.session.SessionStore;
import com.taltaza.doto.ui.base.BaseActivity;
import com.taltaza.doto.util.CommonUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.UMShareAPI;

public class UserSettingActivity extends BaseActivity {
    int toolbarColorRes = 2131427358;
    Handler handler = new Handler();
    UMShareAPI shareApi;
    /**
     * Shared by the switch, unbind and logout listeners, so every SHARE_MEDIA.SINA authorize or
     * revoke reports to one place.
     */
    UMAuthListener authListener = new ShareAuthListener(this);

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_user_avatar)
    ImageView img_user_avatar;
    @Bind(R.id.txt_user_nick)
    TextView txt_user_nick;
    @Bind(R.id.txt_exit)
    TextView txt_exit;
    @Bind(R.id.bind_weibo_user)
    SwitchCompat bind_weibo_user;

    private void loadUser() {
        SessionStore store = SessionStore.getInstance();
        User user = store.getUser();
        // Set before the user check, since the switch and dialog listeners read it either way.
        shareApi = UMShareAPI.get(this);
        // With no signed-in user the nickname, avatar and switch keep their layout defaults.
        if (user == null) return;

        txt_user_nick.setText(user.getNickname());
        ImageLoader.loadCircle(user.getPortraitUrl(), img_user_avatar);
        refreshBindState();
    }

    /**
     * Sets the switch from the share API's current authorization, not from its own toggled state;
     * called after loading and when unbinding is cancelled.
     */
    final void refreshBindState() {
        if (shareApi.isAuthorize(this, SHARE_MEDIA.SINA)) {
            bind_weibo_user.setChecked(true);
        } else {
            bind_weibo_user.setChecked(false);
        }
    }

    private void initToolbar() {
        // The status bar is tinted first; on Lollipop and later it is also drawn in the toolbar's
        // color below.
        CommonUtils.tintStatusBar(this, toolbarColorRes);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(2131099670);
        toolbar.setBackgroundResource(toolbarColorRes);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(toolbarColorRes));
        }

        // A click listener, not a change listener, so the setChecked calls in refreshBindState do
        // not start authorizing or unbinding.
        bind_weibo_user.setOnClickListener(new WeiboBindSwitchListener(this));
    }

    @OnClick(R.id.txt_exit)
    public void exit() {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        // The negative button only dismisses; the positive button runs LogoutConfirmListener.
        new AlertDialog.Builder(this)
                .setMessage("您确定要退出登录吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new LogoutConfirmListener(this))
                .show();
    }

    /**
     * Package-visible for WeiboBindSwitchListener; cancel resyncs the switch and confirm revokes
     * the authorization.
     */
    final void showUnbindDialog() {
        new AlertDialog.Builder(this)
                .setMessage("您确定要解除绑定吗?")
                .setNegativeButton("取消", new UnbindCancelListener(this))
                .setPositiveButton("确定", new UnbindConfirmListener(this))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968606);
        ButterKnife.bind(this);

        // Both run after ButterKnife.bind, which fills the view fields they use.
        initToolbar();
        loadUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share API can complete authorizations started from the bind switch.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
