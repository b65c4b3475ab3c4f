/*
 * Settings screen that routes every tap through one click handler, which either finishes, opens
 * another screen, or shows a logout confirmation dialog. Confirming the dialog asks the presenter
 * to log out, and the presenter reports back through onLoggedOut, which wipes the stored
 * credentials and moves to the login screen. A changed-password flag is seeded from the launching
 * intent, then kept current by sticky ToggleHolder events, and forwarded to the reset-phone
 * screen. The EventBus registration made in initData is paired with the unregistration in
 * onDestroy.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.LogoutContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.holder.StateHolder;
import com.example.fullenergy.holder.ToggleHolder;
import com.example.fullenergy.presenter.LogoutPresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends BaseActivity<LogoutContract.LogoutPresenter> implements LogoutContract.LogoutView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.ll_set_reset_phone)
    LinearLayout llSetResetPhone;
    @BindView(R.id.ll_set_reset_password)
    LinearLayout llSetResetPassword;
    @BindView(R.id.ll_set_about)
    LinearLayout llSetAbout;
    @BindView(R.id.ll_set_shenfen)
    LinearLayout llSetShenfen;
    @BindView(R.id.tv_set_logout)
    TextView tvSetLogout;
    @BindView(R.id.ll_bind_wx)
    LinearLayout llBindWx;

    /**
     * Written by initData and onResetPwdEvent, and read only when the reset-phone row is tapped.
     */
    private boolean hasChangedPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initViews() {
        // Only the presenter is built here; logout() relies on it once the dialog is confirmed.
        presenter = new LogoutPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("设置");
        // A missing "Has_Change_Pwd" (the swap-password screens start this one without extras)
        // reads as 0, so the flag is false, and only exactly 1 makes it true.
        hasChangedPwd = getIntent().getIntExtra("Has_Change_Pwd", 0) == 1;
        // Registered after the extra is read, so a sticky ToggleHolder is not overwritten by it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    /**
     * Contract callback for the presenter; it launches without finishing this screen, unlike the
     * login-password and code screens in this document.
     */
    @Override
    public void openActivity(Class<?> clz) {
        launchActivity(clz);
    }

    @OnClick({R.id.iv_return, R.id.ll_set_reset_phone, R.id.ll_set_reset_password, R.id.ll_set_about,
            R.id.ll_set_shenfen, R.id.tv_set_logout, R.id.ll_bind_wx})
    public void onViewClicked(View view) {
        // Only the reset-phone branch puts anything in the bundle; the other branches ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_set_reset_phone:
                StatService.onEvent(activity, "YQ0017", "点击按钮");
                // Forwards the flag under the same key this screen reads from its own intent.
                bundle.putBoolean("Has_Change_Pwd", hasChangedPwd);
                openActivity(ResetExPwdActivity.class, bundle);
                break;
            case R.id.ll_set_reset_password:
                StatService.onEvent(activity, "YQ0018", "点击按钮");
                launchActivity(ResetLoginPwdActivity.class);
                break;
            case R.id.ll_set_about:
                launchActivity(AboutActivity.class);
                break;
            case R.id.ll_set_shenfen:
                launchActivity(CheckIDActivity.class);
                break;
            case R.id.ll_bind_wx:
                launchActivity(WxInfoActivity.class);
                break;
            case R.id.tv_set_logout:
                // Logout is not started here; it waits for the dialog's confirm button.
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        // The builder returns an already shown dialog, and the listeners are attached to that
        // instance afterwards; the 40 dp margin becomes pixels for the screen density, e.g. 120 px
        // at density 3.
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_no_title2)
                .setText(R.id.tv_alert_msg, "是否退出登录")
                .setText(R.id.tv_alert_ok, "退出")
                .setText(R.id.tv_alert_cancel, "取消")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();

        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the request is made, without waiting for
                // onLoggedOut.
                logout();
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * This clears local session state after the presenter's logout call.
     */
    @Override
    public void onLoggedOut() {
        // 清除推送别名，清除sp中保存的登录与密码数据
        JPushInterface.deleteAlias(activity, 0x1001);
        // Stored mobile, password and token are overwritten with empty strings rather than
        // removed.
        PrefUtils.putString("UserMobile", "");
        PrefUtils.putString("UserPassword", "");
        PrefUtils.putString("Token", "");
        // Posts a StateHolder carrying true for any subscriber tracking the login state.
        EventBus.getDefault().post(new StateHolder(true));
        // Clears the analytics user id that StartActivity sets from UserMobile.
        StatService.setUserId(this, null);
        // Finishing here means Back from the login screen does not return to settings.
        openActivityAndFinish(NewLoginActivity.class);
    }

    private void logout() {
        presenter.logout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData; without it the bus would keep a reference to the
        // destroyed activity and keep calling onResetPwdEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because it is sticky, the latest ToggleHolder posted before registration is delivered on the
     * main thread as soon as initData registers, replacing the flag read from the intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onResetPwdEvent(ToggleHolder holder) {
        hasChangedPwd = holder.getValue();
    }
}
