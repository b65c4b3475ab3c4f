/*
 * Covers messages and push, the personal centre and profile edits, passwords, identity checks,
 * WeChat binding, updates and feedback. Each test drives real activities against the in-process
 * `server` and checks the fields it stores. The @Before method logs in as MOBILE, so every test
 * starts authenticated. Helpers chain screens (openMain, openCentre, openProfile) by clicking and
 * then following started intents, so that queue must be read in the order the app starts screens.
 * Tests that change process-wide state, such as sticky EventBus events, the WeChat test openid or
 * the SecurityManager, put it back in finally blocks.
 */
package com.example.fullenergy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fullenergy.backend.BackendServer;
import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.holder.ToggleHolder;
import com.example.fullenergy.util.DateUtils;
import com.example.fullenergy.view.AboutActivity;
import com.example.fullenergy.view.AgreementActivity;
import com.example.fullenergy.view.BatteryBindActivity;
import com.example.fullenergy.view.BuyBikeActivity;
import com.example.fullenergy.view.BuyRecordActivity;
import com.example.fullenergy.view.CardPackActivity;
import com.example.fullenergy.view.CardShopActivity;
import com.example.fullenergy.view.ChangeInfoActivity;
import com.example.fullenergy.view.CheckIDActivity;
import com.example.fullenergy.view.ExRecordActivity;
import com.example.fullenergy.view.FindExPwdActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.MsgRecordActivity;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.ResetExPwdActivity;
import com.example.fullenergy.view.ResetLoginPwdActivity;
import com.example.fullenergy.view.ResetPhoneActivity;
import com.example.fullenergy.view.SetActivity;
import com.example.fullenergy.view.SubIDActivity;
import com.example.fullenergy.view.SuggestionActivity;
import com.example.fullenergy.view.UserCenterActivity;
import com.example.fullenergy.view.UserInfoActivity;
import com.example.fullenergy.view.WxInfoActivity;
import com.example.fullenergy.wxapi.WXEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.Permission;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobsTest extends ScreenTestBase {

    /**
     * The account logged in before each test, and the one whose server fields the assertions read.
     */
    private static final String MOBILE = "13800000000";

    // ---- G. messages and push ----

    @Test
    public void messageCentreListsEachTypeAndPagesOnPullUp() {
        BackendServer.User u = server.user(MOBILE);
        // Each pass binds a battery again and raises untieFlag, so every review has a pending
        // request. i > 1 approves, so only the first, oldest, is refused: 1 card message + 8
        // approvals + 1 refusal fill the first page of 10.
        for (int i = 1; i <= 9; i++) {      // nine unbind reviews, the first one refused
            u.batteryId = "8000000000000001";
            u.untieFlag = 1;
            server.reviewUnbind(MOBILE, i > 1, "照片不清晰");
        }
        buyBikeWithGift();                   // card received (type 3)
        click(openMain(), R.id.ll_main_msg);
        MsgRecordActivity msg = follow(MsgRecordActivity.class);
        RecyclerView list = msg.findViewById(R.id.rc_target);
        waitFor(() -> list.getAdapter().getItemCount() == 10);   // one page, newest first
        assertEquals("恭喜！获得换电卡一张", rowText(list, 0, R.id.tv_msg_title));
        assertEquals("获得10次换电卡一张，请至【我的卡包】中查看。", rowText(list, 0, R.id.tv_msg_info));
        assertEquals("申请电池解绑通过", rowText(list, 1, R.id.tv_msg_title));
        assertEquals("申请电池解绑不通过", rowText(list, 9, R.id.tv_msg_title));
        assertEquals("照片不清晰", rowText(list, 9, R.id.tv_msg_result));

        // A card message's info link leads to the card pack, and a refused review's call link
        // brings up the hotline number.
        row(list, 0).findViewById(R.id.tv_msg_info).performClick();
        follow(CardPackActivity.class);
        row(list, 9).findViewById(R.id.tv_msg_call).performClick();
        idle();
        assertEquals("4000000000", dialogText(R.id.tv_alert_msg));

        // pull up: the next page (the promotion) is appended
        ((SmartRefreshLayout) msg.findViewById(R.id.sr_alert_refresh)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View promo = row(list, 10);
        assertEquals("新用户换电优惠", ((TextView) promo.findViewById(R.id.tv_cuxiao_title)).getText().toString());
        promo.findViewById(R.id.iv_cuxiao_img).performClick();
        AgreementActivity page = follow(AgreementActivity.class);
        // The promotion's page address is resolved against the server's base URL.
        assertEquals(server.url() + "page/promo.html", loadedUrl(page));
    }

    @Test
    public void openedPushOfTypeOneOpensTheCardPack() {
        // An opened notification of type "2" starts no screen.
        push("{\"type\":\"2\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        push("{\"type\":\"1\"}");
        Intent opened = startedIntent();
        assertEquals(CardPackActivity.class.getName(), opened.getComponent().getClassName());
        // The card pack is started from a broadcast, outside any activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // ---- H. profile, settings, help ----

    @Test
    public void personalCentreShowsTheUserAndTheMenuOfABikeBuyer() {
        buyBikeWithGift();
        UserCenterActivity center = openCentre();
        // The middle four digits of the number are masked.
        assertEquals("138****0000", text(center, R.id.tv_center_phone));
        assertEquals("10次换电卡", text(center, R.id.tv_card_type));
        assertEquals("10", text(center, R.id.tv_num_surplus));
        assertEquals("买车会员", text(center, R.id.tv_center_vip));
        RecyclerView menu = center.findViewById(R.id.rc_mine_yiqi);
        assertEquals("绑电池", rowText(menu, 1, R.id.tv_yiqi_remind));
        // The expected menu for a bike buyer: six entries, none for rental.
        String[] names = {"我的订单", "我的电池", "换电记录", "我的商城", "买车", "意见反馈"};  // no rental for a buyer
        Class<?>[] screens = {BuyRecordActivity.class, BatteryBindActivity.class, ExRecordActivity.class,
                CardShopActivity.class, BuyBikeActivity.class, SuggestionActivity.class};
        assertEquals(names.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], rowText(menu, i, R.id.tv_yiqi_name));
            // Each entry is tapped in turn, and the next started intent must name the matching
            // screen.
            row(menu, i).findViewById(R.id.ll_yiqi_item).performClick();
            assertEquals(screens[i].getName(), startedIntent().getComponent().getClassName());
        }
        // Logging in as the seeded company admin changes menu row 3 to the company shop.
        loginAs("13800000001");   // a seeded company admin
        assertEquals("企业商城", rowText(openCentre().findViewById(R.id.rc_mine_yiqi), 3, R.id.tv_yiqi_name));

        // opened without the user info while the server can't be reached: settings wait for the info
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        click(launch(UserCenterActivity.class), R.id.ll_set);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void hotlineIsDialledAfterConfirming() {
        click(openMain(), R.id.iv_main_serv);
        assertEquals("4000000000", dialogText(R.id.tv_alert_msg));
        dialogClick(R.id.tv_alert_ok);
        Intent dial = startedIntent();
        // Action and data are joined into one string, so a single assertion shows both on failure.
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        UserInfoActivity profile = openProfile().get();
        ImageView avatar = profile.findViewById(R.id.iv_center_img);
        click(profile, R.id.iv_center_img);
        Intent pick = startedIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the gallery pick back to the profile as a successful activity result.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryImage(640, 480, 0)));
        waitFor(() -> server.user(MOBILE).photo != null);
        // the stand-in holds the scaled JPEG (640x480 sampled down to fit 800x400)
        BufferedImage uploaded = ImageIO.read(new URL(server.user(MOBILE).photo));
        // 640x480 is sampled down by 2 because 480 exceeds the 400 height limit, giving 320x240,
        // which fits 800x400.
        assertEquals(320, uploaded.getWidth());
        assertEquals(240, uploaded.getHeight());
        // The avatar no longer shows the default mine icon, which means the uploaded photo was
        // loaded.
        waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_main_mine);  // the picked photo
    }

    @Test
    public void sexAndRealNameAreSavedAndShownAgain() {
        ActivityController<UserInfoActivity> profile = openProfile();
        UserInfoActivity info = profile.get();
        assertEquals("未填写", text(info, R.id.tv_user_sex));
        click(info, R.id.ll_user_sex);
        // Item 1 of the sex chooser is the female option.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "女".equals(text(info, R.id.tv_user_sex)));   // shown once the server's answer is back
        assertEquals("女", server.user(MOBILE).sex);

        click(info, R.id.ll_user_name);
        // The profile is paused while the edit screen is up, so resume() below runs its reload.
        profile.pause();
        ChangeInfoActivity change = follow(ChangeInfoActivity.class);
        // A padded one-character name is refused with the new-name prompt.
        type(change, R.id.et_change_info, " 张 ");
        click(change, R.id.tv_bar_keep);
        waitForToast("请输入新姓名");
        type(change, R.id.et_change_info, "张三");
        click(change, R.id.tv_bar_keep);
        // Confirms the save in the dialog, after which the edit screen finishes.
        dialogClick(R.id.tv_alert_ok);
        waitFor(change::isFinishing);
        assertEquals("张三", server.user(MOBILE).realname);
        profile.resume();    // back on the profile, which reloads
        waitFor(() -> text(info, R.id.tv_user_name).equals("张三"));
        assertEquals("女", text(info, R.id.tv_user_sex));
    }

    @Test
    public void newPhoneNumberReplacesTheOldOneAndLogsIn() {
        // With the image captcha on, the server keeps the last captcha it issued, so the test can
        // type it.
        server.setImageCaptcha(true);
        UserInfoActivity info = openProfile().get();
        click(info, R.id.ll_user_phone);
        ResetPhoneActivity reset = follow(ResetPhoneActivity.class);
        waitFor(() -> server.lastCaptcha() != null);
        type(reset, R.id.et_new_phone, "13900001111");
        type(reset, R.id.et_img_yzm, server.lastCaptcha());
        click(reset, R.id.tv_send_sm_yzm);
        // After a successful send, the button shows a seconds countdown.
        waitFor(() -> text(reset, R.id.tv_send_sm_yzm).matches("\\d+s.*"));   // the resend countdown
        type(reset, R.id.et_sm_yzm, server.lastSmsCode("13900001111"));
        click(reset, R.id.tv_submit);
        follow(NewLoginActivity.class);
        // The old number is gone and the account moves over with its password. All tokens are
        // dropped, so the app returns to login.
        assertNull(server.user(MOBILE));
        assertEquals("123456", server.user("13900001111").password);
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void loginPasswordIsChangedOnlyWithTheRightOldOne() {
        SetActivity set = openSettings();
        click(set, R.id.ll_set_reset_password);
        ResetLoginPwdActivity reset = follow(ResetLoginPwdActivity.class);
        // A wrong old password is rejected, and the stored password stays unchanged.
        type(reset, R.id.et_old_ex_pwd, "654321");
        type(reset, R.id.et_new_ex_pwd, "abc12345");
        type(reset, R.id.et_new_again, "abc12345");
        click(reset, R.id.tv_reset_submit);
        waitForToast("原密码错误");
        assertEquals("123456", server.user(MOBILE).password);

        type(reset, R.id.et_old_ex_pwd, "123456");
        click(reset, R.id.tv_reset_submit);
        // A successful change logs the user out to the login screen.
        follow(NewLoginActivity.class);
        assertEquals("abc12345", server.user(MOBILE).password);
    }

    @Test
    public void swapPasswordIsSetThenChangedAndRecoveredBySms() {
        // Clears any sticky toggle left by another test, so the first visit sees no swap password,
        // and clears it again afterwards.
        EventBus.getDefault().removeStickyEvent(ToggleHolder.class);
        try {
            SetActivity set = openSettings();
            click(set, R.id.ll_set_reset_phone);
            ResetExPwdActivity first = follow(ResetExPwdActivity.class);
            // The title is "set" because openSettings passes Has_Change_Pwd as 0 and no toggle
            // event is pending.
            assertEquals("设置换电密码", text(first, R.id.tv_bar_title));
            type(first, R.id.et_new_ex_pwd, "246810");
            type(first, R.id.et_new_again, "246810");
            click(first, R.id.tv_reset_submit);
            // Settings is singleTask, so the started intent goes to the open instance through
            // onNewIntent.
            newIntent(set, startedIntent());   // singleTask: the open settings screen comes back
            assertEquals("246810", server.user(MOBILE).exchangePwd);

            click(set, R.id.ll_set_reset_phone);
            ResetExPwdActivity change = follow(ResetExPwdActivity.class);
            assertEquals("修改换电密码", text(change, R.id.tv_bar_title));

            // The forgot link opens recovery by SMS code, with no need for the old swap password.
            click(change, R.id.tv_forget_ex_pwd);
            FindExPwdActivity find = follow(FindExPwdActivity.class);
            click(find, R.id.tv_forget_sm_yzm);
            waitFor(() -> server.lastSmsCode(MOBILE) != null);
            type(find, R.id.et_forget_sm_yzm, server.lastSmsCode(MOBILE));
            type(find, R.id.et_new_ex_pwd, "135790");
            type(find, R.id.et_ex_pwd_again, "135790");
            click(find, R.id.tv_reset_submit);
            newIntent(set, startedIntent());
            assertEquals("135790", server.user(MOBILE).exchangePwd);
            click(set, R.id.ll_set_reset_phone);
            ResetExPwdActivity again = follow(ResetExPwdActivity.class);
            type(again, R.id.et_old_ex_pwd, "135790");
            type(again, R.id.et_new_ex_pwd, "112233");
            type(again, R.id.et_new_again, "112233");
            click(again, R.id.tv_reset_submit);
            newIntent(set, startedIntent());
            assertEquals("112233", server.user(MOBILE).exchangePwd);
            // settings opened afresh with the centre's older flag: the change posted since wins
            click(openSettings(), R.id.ll_set_reset_phone);
            assertEquals("修改换电密码", text(follow(ResetExPwdActivity.class), R.id.tv_bar_title));
        } finally {
            EventBus.getDefault().removeStickyEvent(ToggleHolder.class);
        }
    }

    @Test
    public void identityIsVerifiedWithBothPhotosAndTypedDetails() throws Exception {
        SetActivity set = openSettings();
        click(set, R.id.ll_set_shenfen);
        CheckIDActivity check = follow(CheckIDActivity.class);
        waitFor(() -> check.findViewById(R.id.ll_no_id).getVisibility() == View.VISIBLE);
        click(check, R.id.tv_go_renzheng);
        SubIDActivity sub = follow(SubIDActivity.class);
        // storage and camera are asked for in one prompt, which the user answers yes
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, shadowOf(sub).getLastRequestedPermission().requestedPermissions);
        // Takes the permission prompt's intent off the queue, so the next startedIntent is the
        // album pick.
        startedIntent();   // the prompt
        // Grants the requested permissions, as a user saying yes would.
        onPhone();

        // a photo shared by an app whose provider gives no file path: the user is asked to pick again
        choosePhoto(sub, R.id.iv_photo_front, Uri.parse("content://" + sub.getPackageName() + ".provider/external/shared.jpg"));
        waitForToast("获取失败,请重新选择");

        // photos over 864000 bytes are saved compressed, front and back under their own names
        choosePhoto(sub, R.id.iv_photo_front, galleryImage(1600, 1000, 900000));
        waitForToast("请选择清晰的身份证人像面照片");     // the OCR read nothing: the user types
        choosePhoto(sub, R.id.iv_photo_back, galleryImage(1200, 800, 900000));
        // Saved photos are named by year and month with a _front or _back suffix in the external
        // storage root.
        String month = DateUtils.formatYearMonth(System.currentTimeMillis());
        File root = Environment.getExternalStorageDirectory();
        assertTrue(new File(root, month + "_front.jpg").exists());
        assertTrue(new File(root, month + "_back.jpg").exists());

        type(sub, R.id.et_card_name, "李四");
        type(sub, R.id.et_card_id, "33010619900101123X");
        click(sub, R.id.tv_submit);
        CheckIDActivity done = follow(CheckIDActivity.class);
        waitFor(() -> done.findViewById(R.id.ll_have_id).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(done, R.id.tv_renzheng_name));
        assertEquals("33010619900101123X", text(done, R.id.tv_renzheng_id));
        assertEquals("李四", server.user(MOBILE).identName);
    }

    @Test
    public void weChatIsBoundThroughItsAuthAndUnboundAfterConfirming() {
        // WeChat counts as installed, and the auth flow returns this openid.
        installApp("com.tencent.mm");
        WXAPIFactory.setOpenIdForTest("wx_profile_7");
        try {
            SetActivity set = openSettings();
            click(set, R.id.ll_bind_wx);
            WxInfoActivity wx = follow(WxInfoActivity.class);
            waitFor(() -> text(wx, R.id.tv_wx_name).equals("未绑定"));
            click(wx, R.id.ll_wx_info);
            follow(WXEntryActivity.class);
            waitFor(() -> text(wx, R.id.tv_wx_name).equals("wx_profile_7"));
            assertEquals("wx_profile_7", server.user(MOBILE).openid);

            click(wx, R.id.ll_wx_info);
            assertEquals("确定解除与该微信的绑定吗？", dialogText(R.id.tv_alert_msg));
            dialogClick(R.id.tv_alert_ok);
            waitFor(() -> text(wx, R.id.tv_wx_name).equals("未绑定"));
            assertNull(server.user(MOBILE).openid);
        } finally {
            // Restores the default test openid for later tests.
            WXAPIFactory.setOpenIdForTest("wx_openid_1");
        }
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheAgreements() {
        SetActivity set = openSettings();
        click(set, R.id.ll_set_about);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("V1.0", text(about, R.id.tv_about_version));
        click(about, R.id.ll_about_update);
        waitForToast("当前已是最新版本");

        // Publishes a newer version, so the next update check offers it.
        server.setVersion(2, "2.0", false);
        click(about, R.id.ll_about_update);
        assertEquals("V2.0", dialogText(R.id.tv_alert_msg));
        // Cancel dismisses the offer without starting a download.
        dialogClick(R.id.tv_alert_cancel);

        click(about, R.id.ll_about_privacy);
        AgreementActivity page = follow(AgreementActivity.class);
        assertEquals("隐私协议", text(page, R.id.tv_bar_title));
        assertEquals(server.url() + "page/xieyi_1.html", loadedUrl(page));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        server.setVersion(3, "3.0", false);
        // as on a phone, the public Download folder lies under the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Application app = RuntimeEnvironment.getApplication();
        openMain();
        assertEquals("V3.0", dialogText(R.id.tv_alert_msg));
        dialogClick(R.id.tv_alert_ok);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(server.url() + "download/app.apk", request.getUri().toString());

        // the download completes: this app, signed by the same key
        File apk = new File(request.getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        // The downloaded archive and the installed app report the same signature, which lets the
        // hand-over go ahead.
        Signature[] key = {new Signature("0a0b0c")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = key;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = key;

        SecurityManager before = System.getSecurityManager();
        // A manager that allows everything but turns System.exit into an exception carrying the
        // status, so the exit can be observed without ending the test JVM. The previous manager is
        // restored in finally.
        System.setSecurityManager(new SecurityManager() {   // the app exits after the hand-over
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName()));
            idle();
            // Reached only if the broadcast didn't lead to an exit.
            fail("the app should exit after starting the installer");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        Intent install = startedIntent();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        // The installer receives the app's provider URI for the saved APK, not a file path.
        assertEquals("content://" + app.getPackageName() + ".provider/external/Download/UpdateFullEnergy.apk", install.getDataString());
    }

    @Test
    public void suggestionNeedsATypeAndIsSent() {
        SuggestionActivity screen = launch(SuggestionActivity.class);
        RecyclerView types = screen.findViewById(R.id.rc_suggestion);
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        assertEquals("电池问题", rowText(types, 1, R.id.tv_suggestion_type));
        type(screen, R.id.et_suggestion, "换电柜门打不开");
        // Typing 7 characters leaves 193 of the 200 allowed.
        assertEquals("193字", text(screen, R.id.tv_surplus_suggestion));
        click(screen, R.id.tv_submit_suggestion);
        // Submitting without a selected type is refused, and nothing reaches the server.
        waitForToast("请选择问题类型");
        assertTrue(server.suggestions.isEmpty());

        row(types, 1).findViewById(R.id.ll_item).performClick();
        idle();
        // The selected type is shown as its enabled state, and the others stay disabled.
        assertTrue(row(types, 1).findViewById(R.id.tv_suggestion_type).isEnabled());
        assertFalse(row(types, 0).findViewById(R.id.tv_suggestion_type).isEnabled());
        click(screen, R.id.tv_submit_suggestion);
        waitFor(screen::isFinishing);
        // Row 1 maps to type id "2".
        assertEquals("2", server.suggestions.get(0).typeId);
        assertEquals("换电柜门打不开", server.suggestions.get(0).content);
    }

    // ---- helpers ----

    @Before
    public void loggedIn() {
        // Runs before every test, so each starts logged in as MOBILE.
        loginAs(MOBILE);
    }

    /** The push service's broadcast: the user opened a notification with these extras. */
    private void push(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // The category and package restrict the broadcast to this app's receiver. The extras JSON
        // goes under the push SDK's extra key.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras));
        idle();
    }

    /**
     * Unlike the map tests, this version doesn't wait for markers. It only sets up the phone and
     * launches Main.
     */
    private MainActivity openMain() {
        onPhone();
        return launch(MainActivity.class);
    }

    /** Main ▸ mine: the personal centre, opened with the user info Main fetched. */
    private UserCenterActivity openCentre() {
        tapMine(openMain());
        return follow(UserCenterActivity.class);
    }

    /** Main ▸ mine ▸ avatar: the profile screen, kept controllable to leave and resume it. */
    private ActivityController<UserInfoActivity> openProfile() {
        // Starts the profile through a controller, so a test can pause and resume it.
        click(openCentre(), R.id.iv_center_img);
        Intent next = startedIntent();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        return start(UserInfoActivity.class, next);
    }

    /** Settings, as the personal centre opens them for a user with no swap password. */
    private SetActivity openSettings() {
        // Has_Change_Pwd 0 makes settings treat the user as having no swap password.
        return launch(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)
                .putExtra("Has_Change_Pwd", 0));
    }

    /** The merchant confirms the user's bike order, with a card as a gift. */
    private void buyBikeWithGift() {
        // The order belongs to the first seeded business. confirmBuy's true makes the confirmation
        // include the gift card.
        BackendServer.BikeOrder order = new BackendServer.BikeOrder();
        order.user = server.user(MOBILE);
        order.business = server.businesses.get(0);
        server.bikeOrders.add(order);
        server.confirmBuy(MOBILE, true);
    }

    private String loadedUrl(AgreementActivity page) {
        // The page's WebView reports the last URL it was asked to load.
        return shadowOf((WebView) page.findViewById(R.id.wb_agree_info)).getLastLoadedUrl();
    }

    /** Taps a photo frame, picks "album" and answers with the image. */
    private void choosePhoto(Activity screen, int frame, Uri image) {
        click(screen, frame);
        dialogClick(R.id.tv_album);
        Intent pick = startedIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns the image as the picker's result, then lets the main looper run the handling.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        idle();
    }

    /** A JPEG (padded to at least minBytes) added to the device's gallery (the media provider). */
    private Uri galleryImage(int width, int height, int minBytes) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting the row makes the media provider choose a file path, which is read back
        // through the DATA column.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        file.getParentFile().mkdirs();
        // Writes a black JPEG of the given size to that path.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // Appends zero bytes to reach minBytes. A 0 minimum adds nothing, while 900000 pads the
        // file up to exactly that size.
        if (file.length() < minBytes) {
            Files.write(file.toPath(), new byte[(int) (minBytes - file.length())], StandardOpenOption.APPEND);
        }
        return uri;
    }
}
