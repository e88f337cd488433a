/*
 * Runs sign-in and logout end to end under Robolectric. A click on SignActivity's WeChat button
 * goes through the social SDK's authorization and a login against the stub server, and ends with a
 * saved session. Logout starts from UserSettingActivity's confirm dialog and is checked on
 * PlazaActivity's bottom bar. Each test starts signed out because setUp clears the shared
 * SessionStore user.
 */
package com.taltaza.doto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.taltaza.doto.R;
import com.taltaza.doto.TestSupport;
import com.taltaza.doto.db2.UserRepository;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.session.SessionStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import io.realm.Realm;
import stubserver.StubServer;

/**
 * Sign-in through SignActivity (WeChat, LoginPresenter, the backend stand-in) and logout through
 * UserSettingActivity's dialog, as the plaza's bottom bar sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndLogoutTest {
    /**
     * Set to null once a test has stopped the server itself, so tearDown skips a second stop.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Clears the session user first so that a user saved by an earlier test can't carry into
        // this one.
        SessionStore.getInstance().clearUser();
        TestSupport.preloadProgressDrawable();
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * When asked, installs a package named com.tencent.mm, which is the package
     * UMShareAPI.isInstall looks up for WeChat. It then builds SignActivity and clicks its WeChat
     * button; the caller waits for whatever follows.
     */
    private SignActivity clickWechat(boolean wechatInstalled) {
        if (wechatInstalled) {
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        }
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        activity.btn_wechat_sign_in.performClick();
        return activity;
    }

    @Test
    public void wechatSignInEndsSignedInWelcomedAndClosed() {
        String oldToken = SessionStore.getInstance().getToken();
        final SignActivity activity = clickWechat(true);
        // The activity finishes only at the end of a successful login, so waiting on isFinishing
        // waits for the whole chain.
        TestSupport.waitUntil(activity::isFinishing);

        User user = SessionStore.getInstance().getUser();
        assertNotNull(user);
        String token = SessionStore.getInstance().getToken();
        assertFalse(token == null || token.isEmpty());
        // The token must be a new one, not one left over from before the click.
        assertNotEquals(oldToken, token);
        User saved = new UserRepository(Realm.getDefaultInstance()).findUser(user.getUserId());
        assertEquals(user.getNickname(), saved.getNickname());
        assertEquals(user.getNickname() + ",欢迎您使用多图!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatSignInWithoutWechatStartsNothing() {
        SignActivity activity = clickWechat(false);
        // No network call is awaited here; idling the main looper is enough for the toast to
        // appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您还没有安装微信!", ShadowToast.getTextOfLatestToast());
        // The SDK's authorization (which would start WeChat) never began.
        assertFalse(activity.shareApi.isAuthorize(activity, SHARE_MEDIA.WEIXIN));
    }

    @Test
    public void failedLoginShowsMessageAndEnablesButtons() {
        // With the server stopped, the login request fails; the field is nulled so tearDown
        // doesn't stop it again.
        server.stop();
        server = null;
        final SignActivity activity = clickWechat(true);
        TestSupport.waitUntil(() -> "登录失败!".equals(ShadowToast.getTextOfLatestToast()));

        // After a failure the button can be used again, the screen stays open and no user is
        // stored.
        assertTrue(activity.btn_wechat_sign_in.isEnabled());
        assertFalse(activity.isFinishing());
        assertNull(SessionStore.getInstance().getUser());
    }

    @Test
    public void logoutAfterDialogShowsLoginOnPlaza() {
        User user = new User();
        user.setUserId("1");
        user.setNickname("小明");
        SessionStore.getInstance().saveUser(user);
        ActivityController<PlazaActivity> plaza = Robolectric.buildActivity(PlazaActivity.class).setup();
        TextView bottomNick = plaza.get().findViewById(R.id.bottom_view).findViewById(R.id.txt_user_nick);
        assertEquals("小明", bottomNick.getText().toString());
        // The plaza is paused so that resuming it later is what has to bring the bottom bar up to
        // date.
        plaza.pause();

        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals("小明", settings.txt_user_nick.getText().toString());
        settings.txt_exit.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Showing the dialog alone must not sign the user out; only the positive button does.
        assertNotNull(SessionStore.getInstance().getUser());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirm click posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(SessionStore.getInstance().getUser());
        assertTrue(settings.isFinishing());
        plaza.resume();
        assertEquals("登录", bottomNick.getText().toString());
    }

    @Test
    public void weiboSwitchWithoutSessionUserBindsWeibo() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.bind_weibo_user.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // UMShareAPI.doOauthVerify sets the Sina authorized flag that isAuthorize reads, so true
        // here means the switch ran Weibo authorization.
        assertTrue(settings.shareApi.isAuthorize(settings, SHARE_MEDIA.SINA));
        assertTrue(settings.bind_weibo_user.isChecked());
    }
}
