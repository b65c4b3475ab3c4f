/*
 * Drives the account flows end to end by launching real screens, typing into their fields,
 * clicking, and checking both the server object and PrefUtils afterwards. Before each test,
 * consent is stored and onPhone is called. Tests then chain screens with follow, which hands back
 * the activity of the named class that the previous step opened. Failure tests check that no
 * activity was started, that Token stays empty and that server data is unchanged. Helpers at the
 * bottom find views inside the login fragments, fill the five code boxes and wrap WeChat login so
 * the openid override is always put back.
 */
package com.example.fullenergy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.fragment.LoginPwFragment;
import com.example.fullenergy.fragment.LoginSmFragment;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.AgreementActivity;
import com.example.fullenergy.view.BindMobileActivity;
import com.example.fullenergy.view.ForgetPwdActivity;
import com.example.fullenergy.view.LoginActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.RegisterActivity;
import com.example.fullenergy.view.ResetPwdActivity;
import com.example.fullenergy.view.SetActivity;
import com.example.fullenergy.view.SetLoginPwdActivity;
import com.example.fullenergy.view.SmInputActivity;
import com.example.fullenergy.view.StartActivity;
import com.example.fullenergy.view.UserCenterActivity;
import com.example.fullenergy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up and account jobs (jobs.md §1 A) driven through the app's screens against the backend stand-in. */
public class AccountJobsTest extends ScreenTestBase {

    private static final String MOBILE = "13800000000";   // seeded, password 123456
    /**
     * NEW starts with no account, so an SMS login with it takes the first-login path to
     * SetLoginPwdActivity; weChatLoginOfUserWithoutPassword adds it itself with a null password.
     */
    private static final String NEW = "13912345678";

    @Before
    public void freshInstall() {
        // logged out, consent given; with the location fix Main's map loads the home data (which caches the user's mobile)
        PrefUtils.putBoolean("Agreement", true);
        // Runs after the consent flag is written; firstRunConsentDialog overwrites the flag with
        // false to get the dialog back.
        onPhone();
    }

    // A1 error path: the server can't be reached from the splash -> login screen
    @Test
    public void splashWithoutServerOpensLogin() {
        // Port 1 on loopback is expected to refuse connections, so the splash's request fails and
        // it falls back to the login screen.
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        launch(StartActivity.class);
        // Only the started intent's component is checked; the login activity itself is not built
        // here.
        assertEquals(NewLoginActivity.class.getName(), startedIntent().getComponent().getClassName());
    }

    // A2: first run logged out: consent dialog, its link opens the privacy page, yes stores consent
    @Test
    public void firstRunConsentDialog() {
        PrefUtils.putBoolean("Agreement", false);
        launch(MainActivity.class);
        dialogClick(R.id.tv_agree_xueyi);
        AgreementActivity page = follow(AgreementActivity.class);
        assertEquals("隐私协议", text(page, R.id.tv_bar_title));
        // The page URL is built from server.url(), so the privacy page path is resolved against
        // the base URL rather than being a fixed host.
        assertEquals(server.url() + "page/xieyi_1.html", shadowOf((WebView) page.findViewById(R.id.wb_agree_info)).getLastLoadedUrl());
        dialogClick(R.id.iv_yes);
        // shownDialog giving null shows that the consent dialog was dismissed by the yes tap, not
        // merely hidden behind the agreement page.
        assertNull(shownDialog(R.id.iv_yes));
        assertTrue(PrefUtils.getBoolean("Agreement", false));
    }

    // A3: Main ▸ mine (logged out) ▸ login screen ▸ password mode ▸ log in ▸ Main
    @Test
    public void passwordLoginFromMain() {
        NewLoginActivity login = openLoginFromMain();
        // The mode link toggles between SMS and password login, and its text afterwards names the
        // mode you would switch back to.
        click(login, R.id.tv_login_mode);
        assertEquals("验证码登录/注册", text(login, R.id.tv_login_mode));
        View pw = fragmentView(login, LoginPwFragment.class);
        typeIn(pw, R.id.et_login_admin, MOBILE);
        typeIn(pw, R.id.et_login_pwd, "123456");
        // In the password fragment, the bt_get_sm id belongs to the submit button, so this click
        // sends the login.
        clickIn(pw, R.id.bt_get_sm);
        assertLoggedInOnMain(MOBILE);
        assertEquals("", PrefUtils.getString("UserPassword"));   // the password isn't kept on the phone
    }

    @Test
    public void passwordLoginMistakes() {
        NewLoginActivity login = launch(NewLoginActivity.class);
        click(login, R.id.tv_login_mode);
        View pw = fragmentView(login, LoginPwFragment.class);
        // Seven digits fail a local check, which is why lastToast can be read at once here; the
        // wrong-password case below must wait for the server's reply instead.
        typeIn(pw, R.id.et_login_admin, "1380000");
        typeIn(pw, R.id.et_login_pwd, "123456");
        clickIn(pw, R.id.bt_get_sm);
        assertEquals("请输入11位手机号码", lastToast());
        typeIn(pw, R.id.et_login_admin, MOBILE);
        typeIn(pw, R.id.et_login_pwd, "654321");
        clickIn(pw, R.id.bt_get_sm);
        waitForToast("手机号或密码错误");
        // A null next started activity means the rejected login opened no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", PrefUtils.getString("Token"));
    }

    // A4: login screen (SMS mode, the default) ▸ send code ▸ five boxes ▸ Main
    @Test
    public void smsLoginOfExistingUser() {
        NewLoginActivity login = openLoginFromMain();
        SmInputActivity input = sendSmsCode(login, MOBILE);
        assertEquals("验证码已发送至+86 " + MOBILE, text(input, R.id.tv_sm_mobile));
        typeCode(input, server.lastSmsCode(MOBILE));
        assertLoggedInOnMain(MOBILE);
    }

    @Test
    public void smsLoginMistakes() {
        NewLoginActivity login = launch(NewLoginActivity.class);
        View sm = fragmentView(login, LoginSmFragment.class);
        typeIn(sm, R.id.et_login_admin, "1380000000");
        // With ten digits the send button stays disabled, so no click is tried.
        assertFalse(sm.findViewById(R.id.bt_get_sm).isEnabled());
        // Eleven digits enable the button but the leading 2 is rejected, and that rejection is
        // awaited rather than read at once.
        typeIn(sm, R.id.et_login_admin, "23800000000");
        clickIn(sm, R.id.bt_get_sm);
        waitForToast("请输入正确的手机号");
        SmInputActivity input = sendSmsCode(login, MOBILE);
        String code = server.lastSmsCode(MOBILE);
        // Picks a code sure to differ from the one sent: 11111 when the real code is 00000,
        // otherwise 00000.
        typeCode(input, code.equals("00000") ? "11111" : "00000");
        waitForToast("验证码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", PrefUtils.getString("Token"));
    }

    // A4 new user + A5: the SMS login of a new number asks for a password (login/setLoginPwd) ▸ Main
    @Test
    public void smsFirstLoginSetsLoginPassword() {
        NewLoginActivity login = openLoginFromMain();
        SmInputActivity input = sendSmsCode(login, NEW);
        typeCode(input, server.lastSmsCode(NEW));
        SetLoginPwdActivity set = follow(SetLoginPwdActivity.class);
        type(set, R.id.et_pwd, "abc12345");
        type(set, R.id.et_pwd_again, "abc12345");
        click(set, R.id.tv_submit);
        waitForToast("设置成功");
        // Reading the password back from the server proves the submit reached it, not just that a
        // toast appeared.
        assertEquals("abc12345", server.user(NEW).password);
        assertLoggedInOnMain(NEW);
    }

    @Test
    public void setLoginPasswordMistakes() {
        // SetLoginPwdActivity is started directly with the UserMobile extra that the SMS flow
        // would otherwise supply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetLoginPwdActivity.class).putExtra("UserMobile", NEW);
        SetLoginPwdActivity set = launch(SetLoginPwdActivity.class, intent);
        // A three-character first entry trips the length rule, so the mismatch with the second box
        // is not reported yet.
        type(set, R.id.et_pwd, "abc");
        type(set, R.id.et_pwd_again, "abc12345");
        click(set, R.id.tv_submit);
        assertEquals("请输入6位以上登录密码", lastToast());
        // Now both entries are eight characters but end in 6 and 5, so the length check passes and
        // the mismatch message follows.
        type(set, R.id.et_pwd, "abc12346");
        click(set, R.id.tv_submit);
        assertEquals("两次密码不一致，请重新输入", lastToast());
    }

    // A6: WeChat stand-in answers sendReq into WXEntryActivity -> TextHolder -> login screen -> 100 ▸ Main
    @Test
    public void weChatLoginOfBoundUser() {
        // Binding the openid to the seeded user makes the WeChat login resolve to that account.
        server.user(MOBILE).openid = "wx_bound";
        NewLoginActivity login = openLoginFromMain();
        WXEntryActivity entry = weChatLogin(login, "wx_bound");
        // WXEntryActivity only relays the answer, so it must already be finishing once the login
        // screen takes over.
        assertTrue(entry.isFinishing());
        assertLoggedInOnMain(MOBILE);
    }

    // A6 code 101: WeChat bound to a user without a password -> set password screen
    @Test
    public void weChatLoginOfUserWithoutPassword() {
        // A user with a null password and a bound openid gives the case where WeChat login asks
        // for a password first.
        server.addUser(NEW, null).openid = "wx_nopwd";
        weChatLogin(launch(NewLoginActivity.class), "wx_nopwd");
        SetLoginPwdActivity set = follow(SetLoginPwdActivity.class);
        assertEquals(NEW, set.getIntent().getStringExtra("UserMobile"));
        // No token is stored yet, because login only completes after the password is set.
        assertEquals("", PrefUtils.getString("Token"));
    }

    // A6 code 102 + A7: a new WeChat account binds a phone number ▸ Main
    @Test
    public void weChatFirstLoginBindsPhone() {
        weChatLogin(openLoginFromMain(), "wx_new");
        BindMobileActivity bind = follow(BindMobileActivity.class);
        type(bind, R.id.et_mobile, MOBILE);
        click(bind, R.id.tv_get_sm_yzm);
        waitForToast("验证码已发送");
        type(bind, R.id.et_sm_code, server.lastSmsCode(MOBILE));
        click(bind, R.id.tv_submit);
        waitForToast("登录成功");
        assertEquals("wx_new", server.user(MOBILE).openid);
        assertLoggedInOnMain(MOBILE);
    }

    @Test
    public void bindPhoneMistakes() {
        // MOBILE already holds another openid, so binding wx_new to it later must be refused.
        server.user(MOBILE).openid = "wx_other";
        weChatLogin(launch(NewLoginActivity.class), "wx_new");
        BindMobileActivity bind = follow(BindMobileActivity.class);
        // A seven-digit number fails the local check at submit, before any code is sent.
        type(bind, R.id.et_mobile, "1380000");
        type(bind, R.id.et_sm_code, "12345");
        click(bind, R.id.tv_submit);
        assertEquals("手机号不能为空", lastToast());
        type(bind, R.id.et_mobile, MOBILE);
        click(bind, R.id.tv_get_sm_yzm);
        waitForToast("验证码已发送");
        type(bind, R.id.et_sm_code, server.lastSmsCode(MOBILE));
        click(bind, R.id.tv_submit);
        assertEquals("该手机号已绑定其他微信", dialogText(R.id.tv_alert_title));
        // The refused bind leaves the server's openid and the phone's token untouched.
        assertEquals("wx_other", server.user(MOBILE).openid);
        assertEquals("", PrefUtils.getString("Token"));
    }

    // A8: login (password mode) ▸ forgot ▸ image captcha + SMS code ▸ new password ▸ it logs in
    @Test
    public void forgottenPasswordIsReset() {
        // With image captcha on, the forget screen shows the captcha row and fetches a captcha;
        // the wait below makes sure one was issued before it is typed.
        server.setImageCaptcha(true);
        NewLoginActivity login = openLoginFromMain();
        click(login, R.id.tv_login_mode);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_img_yzm).getVisibility());
        waitFor(() -> server.lastCaptcha() != null);
        type(forget, R.id.et_forget_phone, MOBILE);
        type(forget, R.id.et_forget_img_yzm, server.lastCaptcha());
        click(forget, R.id.tv_forget_sm_yzm);
        waitForToast("验证码已发送");
        type(forget, R.id.et_forget_sm_yzm, server.lastSmsCode(MOBILE));
        click(forget, R.id.bt_forget_submit);
        ResetPwdActivity reset = follow(ResetPwdActivity.class);
        type(reset, R.id.et_reset_pwd, "newpass1");
        type(reset, R.id.et_reset_pwd_again, "newpass1");
        click(reset, R.id.bt_reset_pwd_submit);
        waitForToast("密码已重置");
        assertEquals("newpass1", server.user(MOBILE).password);
        // A successful reset returns to the login screen.
        follow(NewLoginActivity.class);
    }

    @Test
    public void forgottenPasswordMistakes() {
        server.setImageCaptcha(true);
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        waitFor(() -> server.lastCaptcha() != null);
        type(forget, R.id.et_forget_phone, MOBILE);
        // Same trick as for the SMS code: 1111 when the real captcha is 0000, otherwise 0000.
        type(forget, R.id.et_forget_img_yzm, server.lastCaptcha().equals("0000") ? "1111" : "0000");
        click(forget, R.id.tv_forget_sm_yzm);
        waitForToast("图形验证码错误");
        // The wrong captcha must stop the flow before any SMS code is issued for the number.
        assertNull(server.lastSmsCode(MOBILE));
        // ResetPwdActivity is started directly with the ResetPwdMobile extra that the forget
        // screen would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class).putExtra("ResetPwdMobile", MOBILE);
        ResetPwdActivity reset = launch(ResetPwdActivity.class, intent);
        type(reset, R.id.et_reset_pwd, "newpass1");
        type(reset, R.id.et_reset_pwd_again, "newpass2");
        click(reset, R.id.bt_reset_pwd_submit);
        assertEquals("两次密码不一样", lastToast());
        // The mismatched reset leaves the seeded password in place.
        assertEquals("123456", server.user(MOBILE).password);
    }

    // A9 (reached only from LoginActivity, which nothing starts): register ▸ login screen
    @Test
    public void registerWithTheForm() {
        server.setImageCaptcha(true);
        click(launch(LoginActivity.class), R.id.tv_register);
        RegisterActivity reg = follow(RegisterActivity.class);
        waitFor(() -> server.lastCaptcha() != null);
        type(reg, R.id.et_register_phone, NEW);
        type(reg, R.id.et_register_img_yzm, server.lastCaptcha());
        click(reg, R.id.tv_register_sm_yzm);
        waitForToast("验证码已发送");
        type(reg, R.id.et_register_sm_yzm, server.lastSmsCode(NEW));
        type(reg, R.id.et_register_pwd, "reg12345");
        // The mismatch is tried first, so one form run covers both the error and the success.
        type(reg, R.id.et_register_pwd_again, "reg12346");
        click(reg, R.id.bt_register_submit);
        assertEquals("两次密码不一样", lastToast());
        type(reg, R.id.et_register_pwd_again, "reg12345");
        click(reg, R.id.bt_register_submit);
        waitForToast("注册成功");
        follow(NewLoginActivity.class);
        assertEquals("reg12345", server.user(NEW).password);
    }

    // A10: LoginActivity, when started, logs in ▸ Main
    @Test
    public void legacyLoginScreen() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_admin, MOBILE);
        // Five characters are one short of the minimum, so the toast comes before any request.
        type(login, R.id.et_login_pwd, "12345");
        click(login, R.id.bt_login_submit);
        assertEquals("请输入6位以上密码", lastToast());
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.bt_login_submit);
        assertLoggedInOnMain(MOBILE);
    }

    // A11: Main ▸ mine ▸ settings ▸ log out ▸ confirm: token dropped, prefs cleared, alias deleted, login screen
    @Test
    public void logoutFromSettings() {
        loginAs(MOBILE);
        // The token is read before logout so the server's token map can be checked after it is
        // dropped.
        String token = PrefUtils.getString("Token");
        tapMine(launch(MainActivity.class));
        UserCenterActivity center = follow(UserCenterActivity.class);
        click(center, R.id.ll_set);
        SetActivity set = follow(SetActivity.class);
        click(set, R.id.tv_set_logout);
        assertEquals("是否退出登录", dialogText(R.id.tv_alert_msg));
        dialogClick(R.id.tv_alert_ok);
        follow(NewLoginActivity.class);
        assertFalse(server.tokens.containsKey(token));
        assertEquals("", PrefUtils.getString("Token"));
        assertEquals("", PrefUtils.getString("UserMobile"));
        // The alias deletion is seen only through the JPushInterface log tag, by a message
        // starting with deleteAlias.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.startsWith("deleteAlias")));
    }

    // ---- helpers ----

    private NewLoginActivity openLoginFromMain() {
        // Logged out, the mine tab opens the login screen instead of the user center.
        tapMine(launch(MainActivity.class));
        return follow(NewLoginActivity.class);
    }

    private SmInputActivity sendSmsCode(NewLoginActivity login, String mobile) {
        // SMS mode is the default, so the SMS fragment's view is there without switching modes.
        View sm = fragmentView(login, LoginSmFragment.class);
        typeIn(sm, R.id.et_login_admin, mobile);
        clickIn(sm, R.id.bt_get_sm);
        return follow(SmInputActivity.class);
    }

    /** Taps WeChat login on a phone with WeChat installed, signed in as openid; the stand-in answers into WXEntryActivity. */
    private WXEntryActivity weChatLogin(NewLoginActivity login, String openid) {
        // WeChat is shown as installed first, so the app offers WeChat login instead of refusing
        // it.
        installApp("com.tencent.mm");
        WXAPIFactory.setOpenIdForTest(openid);
        try {
            click(login, R.id.ll_wx_login);
            return follow(WXEntryActivity.class);
        } finally {
            // The finally block restores the default openid even if the click or follow fails, so
            // one test's openid cannot leak into another.
            WXAPIFactory.setOpenIdForTest("wx_openid_1");
        }
    }

    private void assertLoggedInOnMain(String mobile) {
        follow(MainActivity.class);
        // The stored token must map on the server to the same mobile, showing the phone holds a
        // live session for that user.
        String token = PrefUtils.getString("Token");
        assertEquals(mobile, server.tokens.get(token).mobile);
        // UserMobile is written later than the token, so it is polled rather than read once.
        waitFor(() -> mobile.equals(PrefUtils.getString("UserMobile")));
        // a logged-in plain user is offered a bike on Main once
        dialogView(R.id.iv_buy_bike);
    }

    private void typeCode(Activity a, String code) {
        // Each box takes one character, so code needs at least five characters or substring
        // throws.
        int[] boxes = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five};
        for (int i = 0; i < boxes.length; i++) {
            type(a, boxes[i], code.substring(i, i + 1));
        }
    }

    private View fragmentView(FragmentActivity a, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment of the class; none found fails the test with the
        // class name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private void typeIn(View parent, int id, String s) {
        ((TextView) parent.findViewById(id)).setText(s);
        // Idling after setText lets text watchers and posted work run, such as the code that
        // enables the send button.
        idle();
    }

    private void clickIn(View parent, int id) {
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(parent.findViewById(id).performClick());
        idle();
    }
}
