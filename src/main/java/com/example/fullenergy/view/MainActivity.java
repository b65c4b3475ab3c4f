/*
 * Runs the home screen: it hosts a map fragment, shows a menu of icons, and sends each tap to a
 * login, purchase, binding, message or scan screen. Login state comes from the stored "Token"
 * preference and is later confirmed by the user info the presenter delivers to showUserInfo. When
 * that info changes, updateMenuByUserInfo sets which icons are visible and writes flags to
 * preferences, and the scan branch of onViewClicked reads those flags back. A scan travels through
 * startQrScan, onActivityResult and handleQrResult, then goes to the presenter or an offline
 * screen. initMapFragment must run before onResume or onKeyDown, because both of them use
 * mapFragment.
 */
package com.example.fullenergy.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.QRBean;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.contract.MainContract;
import com.example.fullenergy.fragment.MapFragment;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryManager;
import com.example.fullenergy.holder.BooleanHolder;
import com.example.fullenergy.holder.FlagHolder;
import com.example.fullenergy.holder.StateHolder;
import com.example.fullenergy.presenter.UserCenterPresenter;
import com.example.fullenergy.util.AppExitManager;
import com.example.fullenergy.util.AppUpdater;
import com.example.fullenergy.util.AppVersion;
import com.example.fullenergy.util.ClickGuard;
import com.example.fullenergy.util.DateUtils;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.PermissionUtils;
import com.example.fullenergy.util.PhoneUtils;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：地图及功能菜单
 */
public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {

    @BindView(R.id.ll_main_card)
    LinearLayout llMainCard;
    @BindView(R.id.tv_main_renzheng)
    TextView tvMainRenzheng;
    @BindView(R.id.iv_main_msg)
    ImageView ivMainMsg;
    /**
     * Red-dot badge. onGetUserInfo shows it when the server bubble flag is 1 and
     * shouldShowRemindIcon agrees. It is hidden only in resetView, which also records when it was
     * cleared.
     */
    @BindView(R.id.iv_icon_remind)
    ImageView ivIconRemind;
    @BindView(R.id.fl_main_mine)
    FrameLayout flMainMine;
    @BindView(R.id.iv_main_location)
    ImageView ivMainLocation;
    @BindView(R.id.iv_main_mine)
    ImageView ivMainMine;
    @BindView(R.id.tv_main_mine)
    TextView tvMainMine;
    @BindView(R.id.ll_main_msg)
    LinearLayout llMainMsg;
    @BindView(R.id.ll_main_nav)
    LinearLayout llMainNav;
    /**
     * Identity-verification banner. It is visible only when onGetUserInfo reports ident flag 0
     * while logged in. The close icon, a later onGetUserInfo, or the logged-out branch of
     * showUserInfo hides it again.
     */
    @BindView(R.id.ll_main_renzheng)
    LinearLayout llMainRenzheng;
    @BindView(R.id.iv_main_close_renzheng)
    ImageView ivMainCloseRenzheng;
    @BindView(R.id.ll_main_map)
    LinearLayout llMainMap;
    @BindView(R.id.iv_main_auto)
    ImageView ivMainAuto;
    @BindView(R.id.iv_main_scan)
    ImageView ivMainScan;
    @BindView(R.id.iv_main_serv)
    ImageView ivMainServ;
    /**
     * The buy-card, buy-bike and bind-battery icons are shown or hidden together by
     * updateMenuByUserInfo, and by the logged-out branch of showUserInfo.
     */
    @BindView(R.id.iv_main_buy_card)
    ImageView ivMainBuyCard;
    @BindView(R.id.iv_main_buy_bike)
    ImageView ivMainBuyBike;
    @BindView(R.id.iv_main_bind_bat)
    ImageView ivMainBindBat;

    /**
     * Set by onNewIntent and cleared by onResume, so the token re-check and locate request in
     * onResume run once per new intent, not on every resume.
     */
    private boolean isNewIntent;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * exit hint.
     */
    private long lastBackPressTime = 0;
    /**
     * True from initData until the first showUserInfo call, which clears it and starts the single
     * version check.
     */
    private boolean isFirstLoad;
    /**
     * The last bean passed to showUserInfo, kept so unchanged data does not redraw the menu. Null
     * forces a redraw, and onLogout sets it back to null.
     */
    private UserInfoBean userInfo;
    /**
     * Created on the first JSON-looking scan result and reused for later ones.
     */
    private Gson gson;
    /**
     * Limits the agreement dialog to one showing per activity instance. This holds even though the
     * "Agreement" preference stays false until the user taps accept.
     */
    private boolean isAgreementPending;
    /**
     * Created on the first scan tap and reused to query stored battery-exchange records.
     */
    private ReplaceBatteryManager exchangeRecordManager;
    /**
     * Recomputed from the token in initData and in onResume after a new intent, and from the user
     * info bean in showUserInfo. Taps on gated menu items check it.
     */
    private boolean isLoggedIn;
    /**
     * Created in initMapFragment. onResume and onKeyDown call into it directly.
     */
    private MapFragment mapFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Every later presenter call goes to this instance: loadUserInfo, checkVersion,
        // submitCabinetToken and uploadVersion.
        presenter = new UserCenterPresenter();
    }

    @Override
    protected void initData() {
        isFirstLoad = true;
        isAgreementPending = true;
        // Registration lets onGetUserInfo and onLogout receive events on the main thread. It is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        //判断登录状态
        if (!TextUtils.isEmpty(PrefUtils.getString("Token"))) {
            isLoggedIn = true;
        }
        if (isLoggedIn) {
            //获取登录用户手机号,设置给百度统计
            StatService.setUserId(this, PrefUtils.getString("UserMobile", ""));
            //按需上传版本号
            uploadVersionIfNeeded();
        }
        // Android 6.0 及以上申请定位、相机和存储权限
        requestPermissions();
        // The map is added right after permissions are requested, without waiting for the user's
        // answer, so it must cope with location still being denied.
        initMapFragment();
    }

    //初始化地图
    private void initMapFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A new instance is never added yet, so on this path the isAdded branch below always runs
        // and the fragment goes into ll_main_map.
        mapFragment = new MapFragment();
        if (!mapFragment.isAdded()) {
            //先移除当前的fragment
            getSupportFragmentManager().beginTransaction().remove(mapFragment).commit();
            transaction.add(R.id.ll_main_map, mapFragment);
        }
        transaction.show(mapFragment);
        // Commits even if the activity state was already saved, accepting that the change can be
        // lost if that state is restored.
        transaction.commitAllowingStateLoss();//提交事务
    }

    //是否需要展示Icon提醒
    private boolean shouldShowRemindIcon() {
        // Written by resetView when the badge is cleared. The default 0 means it has never been
        // cleared.
        long time = PrefUtils.getLong("Show_Icon_Time", 0L);
        //如果Show_Icon_Time为0,说明从来没有显示
        if (time == 0) {
            return true;
        } else {
            //表示本次翻红点的时间
            long currentTime = System.currentTimeMillis() - PrefUtils.getLong("CheckTime", 0L);
            int spShowDayOfYear = DateUtils.getDayOfYear(time);
            int currentDayOfYear = DateUtils.getDayOfYear(currentTime);
            return spShowDayOfYear != currentDayOfYear;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a flag is set here. The work waits until onResume, which follows onNewIntent.
        isNewIntent = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取用户信息
        if (!mapFragment.isCabinetDialogShowing()) {
            presenter.loadUserInfo(true);
        }
        // Ordinary resumes stop here. The rest runs only once after onNewIntent.
        if (!isNewIntent) {
            return;
        }
        isNewIntent = false;
        // The token is re-read because a login or logout may have happened on another screen while
        // this one was in the background.
        if (!TextUtils.isEmpty(PrefUtils.getString("Token"))) {
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }
        if (isLoggedIn) {
            //按需上传版本号
            uploadVersionIfNeeded();
            // Posting FlagHolder(true) does the same as tapping the locate icon, asking the map to
            // centre on the user.
            if (PermissionUtils.checkLocationPermission(activity)) {
                //通知地图定位
                EventBus.getDefault().post(new FlagHolder(true));
            } else {
                //提示打开定位权限
                showShortToast("请先打开定位权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showToast(String msg) {
        // The next three methods let the presenter show toasts and open screens through this
        // activity's helpers.
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clz) {
        launchActivity(clz);
    }

    @Override
    public void navigateTo(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    @Override
    public void showVersion(VersionBean data) {
        // A null answer from the version check is ignored.
        if (data == null) {
            return;
        }
        //如果服务器版本大于当前apk版本需要更新此时需要下载apk
        if (Integer.parseInt(data.getVersion()) > AppVersion.getVersionCode()) {
            startAppUpdate(data.getVersion_name(), data.getDownUrl(), data.getIs_force());
        }
    }

    @Override
    public void resetView() {
        // Time is recorded only when the badge was actually visible, so a call while it is hidden
        // does not push the next showing to another day.
        if (ivIconRemind.getVisibility() == View.VISIBLE) {
            //表示本次翻红点的时间
            long markTime = System.currentTimeMillis() - PrefUtils.getLong("CheckTime", 0L);
            ivIconRemind.setVisibility(View.GONE);
            PrefUtils.putLong("Show_Icon_Time", markTime);
        }
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // A null bean or one with an empty mobile is treated as logged out. The menu falls back to
        // the buy-bike icon only and the default avatar.
        if (bean == null || TextUtils.isEmpty(bean.getMobile())) {
            isLoggedIn = false;
            ivMainMine.setImageResource(R.drawable.ic_main_mine);
            llMainRenzheng.setVisibility(View.GONE);
            ivMainBindBat.setVisibility(View.GONE);
            ivMainBuyCard.setVisibility(View.GONE);
            ivMainBuyBike.setVisibility(View.VISIBLE);
            //判断是否有弹出过,或者弹过一次之后,第二次进入
            if (!PrefUtils.getBoolean("Agreement", false) && isAgreementPending) {
                isAgreementPending = false;
                showAgreementDialog();
            }
        } else {
            isLoggedIn = true;
            // The menu is redrawn only when nothing is cached or a field used for the menu
            // differs. The using-card objects are compared through their toString output.
            if (userInfo == null || !TextUtils.equals(userInfo.getPhoto(), bean.getPhoto())
                    || userInfo.getRent_flag() != bean.getRent_flag()
                    || userInfo.getBuy_flag() != bean.getBuy_flag()
                    || userInfo.getBind_flag() != bean.getBind_flag()
                    || !userInfo.getUsing_card().toString().equals(bean.getUsing_card().toString())
                    || userInfo.getSmall_flag() != bean.getSmall_flag()
                    || userInfo.getSmall_admin_flag() != bean.getSmall_admin_flag()) {
                //刷新UI数据
                updateMenuByUserInfo(bean);
            }
        }
        // The bean is cached even in the logged-out case. A later bean is then compared field by
        // field against it, unless onLogout has cleared it.
        this.userInfo = bean;
        // The version is checked once per activity instance, on the first user info, whether or not
        // it is empty.
        if (isFirstLoad) {
            isFirstLoad = false;
            presenter.checkVersion();
        }
    }

    @OnClick({R.id.iv_main_location, R.id.ll_main_renzheng, R.id.iv_main_scan, R.id.iv_main_auto,
            R.id.iv_main_buy_card, R.id.iv_main_serv, R.id.iv_main_buy_bike,R.id.iv_main_bind_bat,
            R.id.iv_main_close_renzheng, R.id.ll_main_msg, R.id.fl_main_mine})
    public void onViewClicked(View view) {
        // Items that need a login send logged-out users to NewLoginActivity. The bind-battery icon
        // instead does nothing when logged out.
        switch (view.getId()) {
            case R.id.ll_main_renzheng://立即认证
                if (isLoggedIn) {
                    StatService.onEvent(activity, "YQ0004", "点击按钮");
                    launchActivity(CheckIDActivity.class);
                } else {
                    launchActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_main_location: //定位
                if (PermissionUtils.checkLocationPermission(activity)) {
                    //通知地图定位
                    EventBus.getDefault().post(new FlagHolder(true));
                } else {
                    //提示打开定位权限
                    showShortToast("请先打开定位权限");
                }
                break;
            case R.id.iv_main_auto: //刷新
                if (PermissionUtils.checkLocationPermission(activity)) {
                    //通知地图刷新
                    EventBus.getDefault().post(new BooleanHolder(true));
                } else {
                    showShortToast("请先打开定位权限");
                }
                break;
            case R.id.iv_main_scan: //扫码换电
                if (isLoggedIn) {
                    //判断是否转租
                    if (PrefUtils.getInt("Sublet_Flag", 0) == 2) {
                        // A sublet flag of 2 is stored by updateMenuByUserInfo. It blocks scanning
                        // before any permission or record check runs.
                        showCannotSwapDialog();
                        return;
                    }
                    //提示打开存储和相机权限
                    if (!PermissionUtils.checkStorageAndCameraPermission(activity)) {
                        showShortToast("请在权限管理中打开读写存储和相机权限");
                        return;
                    }
                    //判断换电列表中未同步记录数是否大于4条
                    if (exchangeRecordManager == null) {
                        exchangeRecordManager = new ReplaceBatteryManager(activity);
                    }
                    // Only records stored under the current mobile number are counted. That number
                    // is written by onGetUserInfo.
                    List<ReplaceBatteryBean> recordList = exchangeRecordManager.queryByMobile(PrefUtils.getString("UserMobile"));
                    //先移除已经同步的
                    for (int i = recordList.size() - 1; i >= 0; i--) {
                        if (recordList.get(i).getState() == 1) {
                            recordList.remove(i);
                        }
                    }
                    if (recordList.size() > 4) {
                        //提示需要同步后才能继续换电
                        showSyncDialog();
                    } else {
                        //判断是否是企业管理员和企业用户
                        boolean isCompanyAdmin = PrefUtils.getBoolean("Is_Company_Admin", false);
                        boolean isCompanyUser = PrefUtils.getBoolean("Is_Company_User", false);
                        //是否提示绑定电池
                        boolean isRemindBind = PrefUtils.getBoolean("Is_Remind_Bind", false);
                        // The bind reminder applies only to users who are neither company admin
                        // nor company user and have not confirmed it before. Its OK button saves
                        // Is_Remind_Bind and starts the same scan.
                        if (!isRemindBind && !isCompanyAdmin && !isCompanyUser) {
                            //提示绑定电池
                            showBindRemindDialog();
                        } else {
                            StatService.onEvent(activity, "YQ0007", "点击按钮");
                            startQrScan();
                        }
                    }
                } else {
                    launchActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_main_serv: //联系客服
                StatService.onEvent(activity, "YQ0008", "点击按钮");
                // dialPhone first asks for confirmation in a dialog; nothing is dialled until the
                // user taps OK.
                dialPhone("4000000000");
                break;
            case R.id.iv_main_buy_card://订阅套餐
                // Requires a cached bean as well as the login flag, so a tap before the first user
                // info load goes to the login screen.
                if (isLoggedIn && userInfo != null) {
                    //跳转到套餐购买界面
                    StatService.onEvent(activity, "YQ0006", "点击按钮");
                    launchActivity(CardShopActivity.class);
                } else {
                    launchActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_main_buy_bike: //购买车辆
                StatService.onEvent(activity, "YQ0005", "点击按钮");
                if (isLoggedIn && userInfo != null) {
                    Bundle bundle = new Bundle();
                    // The cached buy flag is passed so BuyBikeActivity receives the state that
                    // drove the menu.
                    bundle.putInt("Buy_Flag", userInfo.getBuy_flag());
                    openActivity(BuyBikeActivity.class, bundle);
                } else {
                    launchActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_main_bind_bat://绑定电池
                if (isLoggedIn) {
                    // Opens binding only when the cached bean says no battery is bound. Any other
                    // state, or a missing bean, makes the tap do nothing.
                    if (userInfo != null && userInfo.getBind_flag() == 0) {
                        launchActivity(BatteryBindActivity.class);
                    }
                }
                break;
            case R.id.iv_main_close_renzheng:
                // Hidden only until the next onGetUserInfo, which shows it again if ident flag is
                // still 0 while logged in.
                llMainRenzheng.setVisibility(View.GONE);
                break;
            case R.id.ll_main_msg:
                if (isLoggedIn) {
                    launchActivity(MsgRecordActivity.class);
                } else {
                    launchActivity(NewLoginActivity.class);
                }
                break;
            case R.id.fl_main_mine:
                // Rapid repeated taps are dropped, so only one user info load starts.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Unlike onResume, this passes false to loadUserInfo.
                presenter.loadUserInfo(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8193 is the request code set in startQrScan. Only those results are examined here.
        if (requestCode == 8193) {
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            if (result != null) {
                // Null contents, as when the scan returns without a code, are ignored. Surrounding
                // whitespace is trimmed before parsing.
                if (result.getContents() != null) {
                    handleQrResult(result.getContents().trim());
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfo(UserAndCabinetResponse response) {
        // The banner shows only for an unverified user who is logged in. Any other ident flag
        // hides it.
        if (response.getIdent_flag() == 0) {
            if (isLoggedIn) {
                llMainRenzheng.setVisibility(View.VISIBLE);
            } else {
                llMainRenzheng.setVisibility(View.GONE);
            }
        } else {
            llMainRenzheng.setVisibility(View.GONE);
        }
        //消息Icon
        if (response.getMessageCenter_flag() == 1) {
            ivMainMsg.setImageResource(R.drawable.ic_main_msg);
        } else {
            ivMainMsg.setImageResource(R.drawable.ic_main_msg2);
        }
        // This path can only show the badge, never hide it. Hiding happens only in resetView.
        if (response.getBubble_flag() == 1) {
            if (shouldShowRemindIcon()) {
                ivIconRemind.setVisibility(View.VISIBLE);
            }
        }
        // The mobile is cached for the exchange-record query, the version upload check and the
        // statistics user id. An empty value keeps the old one.
        String mobile = response.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            PrefUtils.putString("UserMobile", mobile);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // While the cabinet dialog is open, back only closes it and returns false.
            if (mapFragment.isCabinetDialogShowing()) {
                mapFragment.dismissCabinetDialog();
                return false;
            } else {
                // Two presses within 2000 ms exit. For example, a press at 10000 shows the hint,
                // then 11500 exits, but 12500 would show the hint again and restart the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showShortToast("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppExitManager.getInstance().exitApp();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //登录或退出时有变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StateHolder event) {
        // A true value drops the cached bean, so the next showUserInfo treats any bean as changed
        // and redraws the menu.
        if (event.getValue()) {
            userInfo = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        //仅在存在父Activity时调用父类实现
        if (getParent() != null) {
            super.onAttachedToWindow();
        }
    }

    /**
     * 显示用户协议对话框
     */
    private void showAgreementDialog() {
        // The dialog is not cancelable, so only its buttons close it. Html.fromHtml renders the
        // mixed-colour notice text.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_agreement)
                .setText(R.id.tv_agree_xueyi, Html.fromHtml("<font color='#555555'>欢迎使用“示例应用”！我们非常重视您的个人信息和隐私保护。在您使用“示例应用”之前,请仔细阅读</font><font color='#00BE83'>《示例应用隐私政策》</font><font color='#555555'>,我们将严格按照经您同意的各项条款使用您的个人信息,以便为您提供更好的服务。</font>"))
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 50))
                .setCancelable(false)
                .setAnimation(R.style.anim_out_left_top)
                .show();
        dialog.setOnClickListener(R.id.iv_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining exits the whole app through AppExitManager without saving anything.
                AppExitManager.getInstance().exitApp();
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.iv_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is saved, which stops showUserInfo from offering the dialog again on
                // later launches.
                PrefUtils.putBoolean("Agreement", true);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_agree_xueyi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Title", "隐私协议");
                // The policy page URL is built from AppConfig.BASE_URL. The dialog stays open
                // underneath while it is viewed.
                bundle.putString("Url", AppConfig.BASE_URL + "page/xieyi_1.html");
                openActivity(AgreementActivity.class, bundle);
            }
        });
    }

    /**
     * 转租期间不能扫码
     */
    private void showCannotSwapDialog() {
        // Shown from the scan tap when Sublet_Flag is 2. Its OK button leads to RentBikeActivity
        // for the rental details.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "无法换电")
                .setText(R.id.tv_alert_msg, "当前租车已到期，且尚未还车请联系商家续租或归还车辆")
                .setText(R.id.tv_alert_ok, "查看详情")
                .setText(R.id.tv_alert_cancel, "取消")
                .setWidthMatchParent()
                .setHorizontalMargin(ScreenUtil.dip2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(RentBikeActivity.class);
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
     * 购买车辆对话框
     */
    private void showBuyBikeDialog() {
        // Opened only from the default branch of updateMenuByUserInfo, guarded by the BuyBike
        // preference.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_buy)
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 50))
                .setCancelable(false)
                .setAnimation(R.style.anim_out_right_top)
                .show();
        dialog.setOnClickListener(R.id.iv_buy_bike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(activity, "YQ0003", "点击按钮");
                launchActivity(BuyBikeActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.iv_close_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开始扫码
     */
    private void startQrScan() {
        // Starts the ZXing scan with this app's CaptureActivity. The request code must stay in
        // step with the check in onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setPrompt("扫码电柜二维码"); //底部的提示文字
        integrator.setRequestCode(8193);
        integrator.setBeepEnabled(true);     //扫码成功时响铃
        integrator.addExtra("isOpenFlash", false);  //不打开闪光灯
        integrator.setCaptureActivity(CaptureActivity.class).initiateScan();
    }

    /**
     * 处理扫码识别结果
     *
     * @param qrCode 扫码识别结果
     */
    private void handleQrResult(String qrCode) {
        // 含有data和type字段的JSON格式二维码
        if (qrCode.contains("data") && qrCode.contains("type")) {
            if (gson == null) {
                gson = new Gson();
            }
            // The Gson instance is created on first use and reused for later scans. Text that only
            // contains both words is submitted as a cabinet number, as below.
            QRBean qrBean;
            try {
                // Parsing JSON text maps its type and data fields into QRBean. Malformed text
                // falls back to submitting the raw string.
                qrBean = gson.fromJson(qrCode, QRBean.class);
            } catch (JsonSyntaxException e) {
                presenter.submitCabinetToken(qrCode, PrefUtils.getString("Token"));
                return;
            }
            int type = qrBean.getType(); //数据类型：0：线上电柜、1：线下电柜
            String data = qrBean.getData(); //电柜编号
            // Type 1 opens the offline-cabinet screen with the code. Type 0 submits the code
            // together with the stored token. Any other type value is ignored.
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("Offline_Code", data);
                openActivity(UnlineActivity.class, bundle);
            } else if (type == 0) {
                presenter.submitCabinetToken(data, PrefUtils.getString("Token"));
            }
        } else {
            // 其他格式直接作为电柜编号提交
            presenter.submitCabinetToken(qrCode, PrefUtils.getString("Token"));
        }
    }

    /**
     * 首次提醒，绑定电池
     */
    private void showBindRemindDialog() {
        // Not cancelable and wired only to OK. The reminder therefore ends with saving
        // Is_Remind_Bind and going on to the scan.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_bind3)
                .setWidthMatchParent()
                .setCancelable(false)
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.putBoolean("Is_Remind_Bind", true);
                dialog.dismiss();
                startQrScan();
            }
        });
    }

    /**
     * 未同步，点击同步
     */
    private void showSyncDialog() {
        // Shown when more than 4 unsynced exchange records exist. OK opens ExRecordActivity, where
        // the records can be synced.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "无法换电")
                .setText(R.id.tv_alert_msg, "你有多条未同步的换电数据，暂时无法换电，请同步数据后才能继续换电")
                .setText(R.id.tv_alert_ok, "去同步")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(ExRecordActivity.class);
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
     * 开始更新app
     *
     * @param versionName 版本名
     * @param url         :app下载地址
     * @param isForce     是否是强制更新
     */
    private void startAppUpdate(String versionName, String url, String isForce) {
        // The download receiver is registered on the shared AppUpdater before the dialog appears.
        // isForce is passed through as the server string.
        AppUpdater.getInstance().registerDownloadReceiver();
        AppUpdater.getInstance().showUpdateDialog(this, versionName, url, isForce);
    }

    /**
     * 确认后调用系统拨打电话
     */
    private void dialPhone(final String phone) {
        // The number is shown as the dialog message. PhoneUtils is called only after OK.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到拨打电话页面
                PhoneUtils.callPhone(activity, phone);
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
     * 设置Menu信息，依赖于userInfo
     *
     * @param userInfo 用户信息
     */
    private void updateMenuByUserInfo(UserInfoBean userInfo) {
        //设置头像Icon
        if (!TextUtils.isEmpty(userInfo.getPhoto())) {
            // The default avatar serves as placeholder and error image, so a failed load still
            // shows an icon. The photo is circle-cropped.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_main_mine)
                    .error(R.drawable.ic_main_mine)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(this).load(userInfo.getPhoto()).apply(options).into(ivMainMine);
        } else {
            ivMainMine.setImageResource(R.drawable.ic_main_mine);
        }

        //依次按购车、租车、企业管理员、企业用户、转租状态决定菜单显示

        int sublet_flag = userInfo.getSubletFlag();
        // Stored before any branch returns, so the scan tap sees the current sublet state for
        // every user type.
        PrefUtils.putInt("Sublet_Flag", sublet_flag);

        // Branches are checked in priority order: buy, rent, company admin, company user, then
        // sublet. A user with both buy and rent flags set takes the buy branch. The boolean flags
        // are only ever written as true here.
        boolean buy_flag = userInfo.getBuy_flag() == 1;
        if (buy_flag) {
            PrefUtils.putBoolean("Buy_Flag", buy_flag);
            ivMainBuyBike.setVisibility(View.GONE);
            // 有在用的卡则隐藏购卡入口
            if (userInfo.getUsing_card().getType() != null) {
                ivMainBuyCard.setVisibility(View.GONE);
            } else {
                ivMainBuyCard.setVisibility(View.VISIBLE);
            }
            if (userInfo.getBind_flag() == 1) {
                ivMainBindBat.setVisibility(View.GONE);
            } else {
                ivMainBindBat.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The rent branch leaves the buy-card icon as it was.
        boolean rent_flag = userInfo.getRent_flag() == 1;
        if (rent_flag) {
            PrefUtils.putBoolean("Rent_Flag", rent_flag);
            ivMainBuyBike.setVisibility(View.GONE);
            if (userInfo.getBind_flag() == 1) {
                ivMainBindBat.setVisibility(View.GONE);
            } else {
                ivMainBindBat.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Company admins get only the buy-card entry, and only when no card is in use.
        // Is_Company_Admin also lets them skip the bind reminder when scanning.
        boolean is_company_admin = userInfo.getSmall_admin_flag() == 1;
        if (is_company_admin) {
            PrefUtils.putBoolean("Is_Company_Admin", is_company_admin);
            //不显示购买车辆和绑定电池
            ivMainBuyBike.setVisibility(View.GONE);
            ivMainBindBat.setVisibility(View.GONE);
            //显示购买卡，如果管理员没有卡
            if (userInfo.getUsing_card().getType() != null) {
                ivMainBuyCard.setVisibility(View.GONE);
            } else {
                ivMainBuyCard.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Company users see no purchase or binding icons. Is_Company_User lets them skip the bind
        // reminder when scanning.
        boolean is_company_user = userInfo.getSmall_flag() == 1;
        if (is_company_user) {
            PrefUtils.putBoolean("Is_Company_User", is_company_user);
            //不显示任何菜单
            ivMainBindBat.setVisibility(View.GONE);
            ivMainBuyBike.setVisibility(View.GONE);
            ivMainBuyCard.setVisibility(View.GONE);
            return;
        }

        // Sublet flag 1 shows the card and bind icons in the same way as the buy branch.
        if (sublet_flag == 1) {
            ivMainBuyBike.setVisibility(View.GONE);
            if (userInfo.getUsing_card().getType() != null) {
                //已买卡
                ivMainBuyCard.setVisibility(View.GONE);
            } else {
                //没有在用的卡
                ivMainBuyCard.setVisibility(View.VISIBLE);
            }
            if (userInfo.getBind_flag() == 1) {
                //已经绑定电池
                ivMainBindBat.setVisibility(View.GONE);
            } else {
                //没有绑定
                ivMainBindBat.setVisibility(View.VISIBLE);
            }
        } else if (sublet_flag == 2) {
            // With flag 2 every menu icon is hidden, and the scan tap shows showCannotSwapDialog.
            PrefUtils.putInt("Sublet_Flag", sublet_flag);
            ivMainBuyBike.setVisibility(View.GONE);
            ivMainBuyCard.setVisibility(View.GONE);
            ivMainBindBat.setVisibility(View.GONE);
        } else {
            //展示购买车辆，首次弹出购车对话框
            ivMainBuyBike.setVisibility(View.VISIBLE);
            ivMainBindBat.setVisibility(View.GONE);
            ivMainBuyCard.setVisibility(View.GONE);
            // The preference is set before the dialog is shown, so it appears at most once while
            // that preference lasts.
            if (!PrefUtils.getBoolean("BuyBike", false)) {
                //防止弹出多次
                PrefUtils.putBoolean("BuyBike", true);
                showBuyBikeDialog();
            }
        }
    }

    /**
     * 当前版本未上传过时上传版本号
     */
    private void uploadVersionIfNeeded() {
        // Uploads only when a mobile is stored and the saved "uploadVersion" differs from the
        // current version name.
        if (!TextUtils.isEmpty(PrefUtils.getString("UserMobile"))
                && !PrefUtils.getString("uploadVersion").equals(AppVersion.getVersionName())) {
            presenter.uploadVersion();
        }
    }

    // Android 6.0 及以上申请定位、相机和存储权限
    private void requestPermissions() {
        // Runtime permissions exist only from API 23. On older systems nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int locationPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
            int cameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> list = new ArrayList<>();
            if (locationPermission == PackageManager.PERMISSION_DENIED) {
                list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (writePermission == PackageManager.PERMISSION_DENIED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // When all three permissions are already granted, no request dialog is shown.
            if (list.size() == 0) {
                return;
            }
            String[] permissions = list.toArray(new String[list.size()]);
            // Only the denied permissions are requested together, under request code 1.
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }
}
