/*
 * Shows one battery cabinet's details and lets the user navigate to it, copy its number or call
 * it. initData reads the cabinet id from the Cabinet_Id extra and asks the presenter to load it.
 * The loaded cabinet arrives in showCabinet, which fills the text views, chooses the phone number
 * from the current hour, saves the cabinet coordinates in MyApplication and builds the image
 * banner. The click handlers then work from that state: navigation reads the saved user and
 * cabinet coordinates, copying uses the number in tvCabinetNum, and calling uses whatever number
 * tvCabinetPhone shows.
 */
package com.example.fullenergy.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CabinetInfo;
import com.example.fullenergy.contract.CabinetContract;
import com.example.fullenergy.presenter.CabinetInfoPresenter;
import com.example.fullenergy.util.DateUtils;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.MapNavigator;
import com.example.fullenergy.util.PhoneUtils;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.widget.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电柜详情
 */
public class CabinetInfoActivity extends BaseActivity<CabinetContract.CabinetPresenter> implements CabinetContract.CabinetView {


    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_cabinet_name)
    TextView tvCabinetName;
    @BindView(R.id.tv_cabinet_num)
    TextView tvCabinetNum;
    @BindView(R.id.tv_copy_cabinet)
    TextView tvCopyCabinet;
    @BindView(R.id.tv_cabinet_km)
    TextView tvCabinetKm;
    @BindView(R.id.ll_cabinet_nav)
    LinearLayout llCabinetNav;
    @BindView(R.id.tv_qty_full)
    TextView tvQtyFull;
    @BindView(R.id.tv_qty_80)
    TextView tvQty80;
    @BindView(R.id.tv_qty_50)
    TextView tvQty50;
    @BindView(R.id.tv_bat_total_exchange)
    TextView tvBatTotalExchange;
    @BindView(R.id.tv_cabinet_phone)
    TextView tvCabinetPhone;
    @BindView(R.id.tv_marker_call)
    TextView tvMarkerCall;
    @BindView(R.id.tv_cabinet_address)
    TextView tvCabinetAddress;
    @BindView(R.id.tv_cabinet_open_time)
    TextView tvCabinetOpenTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cabinet_info;
    }

    @Override
    protected void initViews() {
        // initData is the first code here to use presenter, so presenter must be set before
        // initData runs.
        presenter = new CabinetInfoPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("电柜详情");

        Intent intent = getIntent();
        String cabinetId = intent.getStringExtra("Cabinet_Id");
        // getStringExtra gives null when the launching intent carries no Cabinet_Id string; in
        // that case nothing is requested and the screen keeps only its title.
        if (cabinetId != null) {
            //获取电柜详情
            presenter.loadCabinet(cabinetId);
        }
    }


    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    /**
     * Stores getJing() through setCabinetLongitude and getWei() through setCabinetLatitude. The
     * distance text and every navigation handler read them back via
     * getCabinetLatitude/getCabinetLongitude, so the setter and getter pairs must stay matched.
     */
    @Override
    public void showCabinet(CabinetInfo cabinet) {
        //保存电柜经纬度
        MyApplication.setCabinetLongitude(cabinet.getJing());
        MyApplication.setCabinetLatitude(cabinet.getWei());
        //剩余电池数量
        String full = "<font color='#00BE83'><big>" + cabinet.getSurplus() + "</big></font> 块<br>100%电量";
        String eighty = "<font color='#ff2a2a'><big>" + cabinet.getSurplus_eighty() + "</big></font> 块<br>81~90%电量";
        String fifty = "<font color='#ff2a2a'><big>" + cabinet.getSurplus_fifty() + "</big></font> 块<br>50~80%电量";
        tvQtyFull.setText(Html.fromHtml(full));
        tvQty80.setText(Html.fromHtml(eighty));
        tvQty50.setText(Html.fromHtml(fifty));

        // tvCabinetName and tvCabinetNum take the getter values directly, but the next lines
        // prefix a label by string concatenation, so a null value there would print as the text
        // null.
        tvCabinetName.setText(cabinet.getCabinet_name());
        tvCabinetNum.setText(cabinet.getCabinet_number());
        tvBatTotalExchange.setText("历史换电：" + cabinet.getReplace_num());
        tvCabinetAddress.setText("电柜地址：" + cabinet.getAddress());
        tvCabinetOpenTime.setText("营业时间：" + cabinet.getStart_time() + "-" + cabinet.getEnd_time());


        //站点电话打开或关闭
        // 当前时间
        long checkTime = PrefUtils.getLong("CheckTime", 0L);
        // serverTime is the current device time minus the value stored under CheckTime. When
        // nothing is stored the default is 0, so the device clock is used unchanged.
        long curTime = System.currentTimeMillis();
        long serverTime = curTime - checkTime;
        String hour = DateUtils.formatHour(serverTime);
        // Integer.parseInt throws NumberFormatException if formatHour returns anything other than
        // digits.
        int time = Integer.parseInt(hour);
        // The cabinet's own number is shown only for hours 9 through 19. An hour of 14 shows it,
        // while 8 or 20 shows the fixed number in the else branch.
        if (time < 20 && time >= 9) {
            tvCabinetPhone.setText(cabinet.getMobile());
        } else {
            tvCabinetPhone.setText("4000000000");
        }

        //距离公里显示
        String userLat = MyApplication.getUserLatitude();
        String userLon = MyApplication.getUserLongitude();
        String cabinetLat = MyApplication.getCabinetLatitude();
        String cabinetLon = MyApplication.getCabinetLongitude();
        // Uses the user's latitude and longitude plus the two strings stored at the top of this
        // method.
        tvCabinetKm.setText(MapNavigator.calculateDistanceText(userLat, userLon, cabinetLat, cabinetLon));
        //电柜图片加载
        initBanner(cabinet.getImgSet());
    }

    @OnClick({R.id.iv_return, R.id.ll_cabinet_nav, R.id.tv_copy_cabinet, R.id.tv_marker_call})
    public void onViewClicked(View view) {
        // Only the four ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_cabinet_nav:
                //导航
                //判断是否安装了地图
                boolean hasTencent = MapNavigator.isPackageInstalled(activity, "com.tencent.map");  //腾讯地图
                boolean hasBaidu = MapNavigator.isPackageInstalled(activity, "com.baidu.BaiduMap");  //百度地图
                boolean hasAmap = MapNavigator.isPackageInstalled(activity, "com.autonavi.minimap");  //高德地图
                // If at least one of the three map packages is installed, the user picks an app in
                // showNaviDialog. Otherwise the request goes straight to
                // MapNavigator.openAmapNavigation with the saved coordinates and fixed start and
                // end labels.
                if (hasTencent || hasBaidu || hasAmap) {
                    if (activity.isFinishing()) {
                        return;       // 防止窗口已销毁时仍尝试显示对话框
                    }
                    showNaviDialog();
                } else {
                    // 未安装任何地图应用
                    String userLat = MyApplication.getUserLatitude();
                    String userLon = MyApplication.getUserLongitude();
                    String cabinetLat = MyApplication.getCabinetLatitude();
                    String cabinetLon = MyApplication.getCabinetLongitude();
                    MapNavigator.openAmapNavigation(activity, userLat, userLon, "起点", cabinetLat, cabinetLon, "目的地");
                }
                break;
            case R.id.tv_copy_cabinet://复制编号
                // Copies the number as currently displayed: whatever showCabinet last set, or the
                // view's initial text if no cabinet has loaded yet.
                String text = tvCabinetNum.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", text);
                // setPrimaryClip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip);
                // The toast appears only when the clipboard holds the copied number after
                // setPrimaryClip (ClipData's string form hides its text from Android 12 on).
                if (clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(text)) {
                    showShortToast("复制" + text + "成功");
                }
                break;
            case R.id.tv_marker_call://点击呼叫
                // Passes the displayed number, so outside the 9-to-19 window the dialog offers the
                // fixed number instead of the cabinet's own.
                showCallDialog(tvCabinetPhone.getText().toString());

                break;
        }
    }

    /**
     * Shows a dialog with phone as its message. OK dials through PhoneUtils.callPhone and then
     * closes the dialog; cancel only closes it. The OK listener captures phone, so it dials the
     * number shown when the dialog opened.
     */
    private void showCallDialog(String phone) {
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_server)
                .setText(R.id.tv_alert_title, "站点电话")
                .setText(R.id.tv_alert_msg, phone)// 电话号码
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();

        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //服务电话
                PhoneUtils.callPhone(CabinetInfoActivity.this.activity, phone);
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

    @Override
    public void openActivity(Class<?> target) {
        // Starting another screen through the view interface also finishes this one.
        openActivityAndFinish(target);
    }



    /**
     * Fills the banner with one page per URL; with two URLs it gets two pages. A null or empty
     * list becomes a one-element list holding null, so the banner still gets a single page.
     */
    private void initBanner(List<String> imgUrlList) {
        if (imgUrlList == null || imgUrlList.size() == 0) {
            imgUrlList = new ArrayList<>();
            imgUrlList.add(null);
        }
        if (convenientBanner == null)
            convenientBanner = new ConvenientBanner<String>(this);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetworkImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.view_convenient_banner;
            }
        }, imgUrlList);
        // The first drawable marks unselected pages and the second marks the current page.
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Checks the three map packages again rather than relying on the caller. With no map app
     * installed it falls back to the same MapNavigator.openAmapNavigation call as onViewClicked.
     * Otherwise it opens a bottom dialog that lists only the installed apps.
     */
    private void showNaviDialog() {
        // 检查是否有可用的地图应用
        boolean hasMap = MapNavigator.isPackageInstalled(activity, "com.tencent.map") ||
                MapNavigator.isPackageInstalled(activity, "com.baidu.BaiduMap") ||
                MapNavigator.isPackageInstalled(activity, "com.autonavi.minimap");

        if (!hasMap) {
            // 没有安装任何地图应用
            String userLat = MyApplication.getUserLatitude();
            String userLon = MyApplication.getUserLongitude();
            String cabinetLat = MyApplication.getCabinetLatitude();
            String cabinetLon = MyApplication.getCabinetLongitude();
            MapNavigator.openAmapNavigation(activity, userLat, userLon, "起点", cabinetLat, cabinetLon, "目的地");
        } else {
            //导航弹窗
            CustomDialog dialog = new CustomDialog.Builder(activity)
                    .setLayoutRes(R.layout.view_alert_navi)
                    .setWidthMatchParent()
                    .setFromBottom(true)
                    .show();

            // The three option views are looked up in the shown dialog so that options for missing
            // apps can be hidden; the cancel option always stays visible.
            TextView tvAmap = dialog.findViewById(R.id.tv_navi_amap);
            TextView tvTencel = dialog.findViewById(R.id.tv_navi_tencel);
            TextView tvBaidu = dialog.findViewById(R.id.tv_navi_baidu);

            // 只显示已安装的地图应用
            if (!MapNavigator.isPackageInstalled(activity, "com.autonavi.minimap")) {
                tvAmap.setVisibility(View.GONE);
            }
            if (!MapNavigator.isPackageInstalled(activity, "com.tencent.map")) {
                tvTencel.setVisibility(View.GONE);
            }
            if (!MapNavigator.isPackageInstalled(activity, "com.baidu.BaiduMap")) {
                tvBaidu.setVisibility(View.GONE);
            }

            // Each route reads the stored user and cabinet coordinates when clicked, not when the
            // dialog is built.
            dialog.setOnClickListener(R.id.tv_navi_amap, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用高德地图
                    String userLat = MyApplication.getUserLatitude();
                    String userLon = MyApplication.getUserLongitude();
                    String cabinetLat = MyApplication.getCabinetLatitude();
                    String cabinetLon = MyApplication.getCabinetLongitude();

                    MapNavigator.openAmapRoute(activity, userLat, userLon, cabinetLat, cabinetLon);

                    // The dialog closes only after the route request has been handed to
                    // MapNavigator.
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_navi_tencel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用腾讯地图
                    String userLat = MyApplication.getUserLatitude();
                    String userLon = MyApplication.getUserLongitude();
                    String cabinetLat = MyApplication.getCabinetLatitude();
                    String cabinetLon = MyApplication.getCabinetLongitude();

                    MapNavigator.openQqMapRoute(activity, userLat, userLon, cabinetLat, cabinetLon);

                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_navi_baidu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用百度地图
                    String userLat = MyApplication.getUserLatitude();
                    String userLon = MyApplication.getUserLongitude();
                    String cabinetLat = MyApplication.getCabinetLatitude();
                    String cabinetLon = MyApplication.getCabinetLongitude();

                    MapNavigator.openBaiduMapRoute(activity, userLat, userLon, cabinetLat, cabinetLon);

                    dialog.dismiss();
                }
            });
            // Cancel closes the dialog without navigating.
            dialog.setOnClickListener(R.id.tv_navi_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        // Only calls BaseActivity's onDestroy; nothing extra is released here.
        super.onDestroy();
    }

}
