/*
 * Shows the user's current vehicle rental. The presenter loads it by the stored mobile number and
 * hands a SubletBean back through showSublet. That method turns the rental status and end time
 * into remaining-days text and a reminder banner, fills in the merchant name, phone and address,
 * and builds a two-column grid of service icons. A tap on an icon comes back as its drawable ID,
 * and onServerItemClick routes it to a call dialog, a map-navigation dialog or the card shop
 * screen. Both dialogs read the phone and address back from the text views that showSublet filled,
 * so they use whatever the last call set.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.SubletServerAdapter;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.bean.SubletBean;
import com.example.fullenergy.contract.SubletContract;
import com.example.fullenergy.presenter.SubletPresenter;
import com.example.fullenergy.util.DateUtils;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.MapNavigator;
import com.example.fullenergy.util.PhoneUtils;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.view.CardShopActivity;

import java.util.ArrayList;

/**
 * 已租赁
 */
public class HaveRentFragment extends BaseFragment<SubletContract.SubletPresenter>
        implements SubletContract.SubletView {

    /**
     * HaveRentFragment_ViewBinding fills these view fields from fragment_have_rent and sets them
     * back to null on unbind, so they can be used only while the fragment is bound.
     */
    @BindView(R.id.tv_rent_remind)
    TextView tvRentRemind;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.tv_surplus_day)
    TextView tvSurplusDay;
    @BindView(R.id.tv_rent_surplus)
    TextView tvRentSurplus;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_sublet_name)
    TextView tvSubletName;
    @BindView(R.id.tv_sublet_mobile)
    TextView tvSubletMobile;
    @BindView(R.id.tv_sublet_address)
    TextView tvSubletAddress;
    @BindView(R.id.rc_sublet)
    RecyclerView rcSublet;
    /**
     * Drawable IDs that serve twice: they pick the grid icons, and onServerItemClick uses them to
     * tell which item was tapped. The list is rebuilt on every showSublet call.
     */
    private ArrayList<Integer> menuIcons;
    private SubletServerAdapter adapter;

    @Override
    protected void initViews() {
        // initData calls loadSublet on this presenter, so it has to be assigned before initData
        // runs.
        presenter = new SubletPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When no mobile number is stored, no request is made and the page keeps the values from
        // its layout.
        String userMobile = PrefUtils.getString("UserMobile");
        if (!TextUtils.isEmpty(userMobile)) {
            presenter.loadSublet(userMobile);
        }
    }

    /**
     * The argument bundle is empty, and nothing in this class reads it.
     */
    public static HaveRentFragment newInstance() {
        Bundle args = new Bundle();
        HaveRentFragment fragment = new HaveRentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_have_rent;
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clz) {
        launchActivity(clz);
    }

    /**
     * Does nothing when bean is null. Otherwise it fills the rental texts, the reminder banner and
     * the merchant details, then replaces the grid adapter with a new one.
     */
    @Override
    public void showSublet(SubletBean bean) {
        if (bean != null) {
            // Subtracting the stored CheckTime offset shifts the device clock onto the reference
            // clock. If CheckTime was never saved, the offset is 0 and raw device time is used.
            long nowMillis = System.currentTimeMillis() - PrefUtils.getLong("CheckTime", 0L);//当前时间(相对当前服务器)
            // end_time is a string of seconds, so it is multiplied by 1000 to get milliseconds. A
            // null or non-numeric value makes parseLong throw NumberFormatException.
            long endMillis = Long.parseLong(bean.getEnd_time()) * 1000;//租赁截至时间
            String subletEndTime = DateUtils.formatDate(endMillis);
            String status = bean.getStatus();
            // These three icons are always shown. Only an active rental adds a fourth.
            menuIcons = new ArrayList<>();
            menuIcons.add(R.drawable.ic_sublet_add);
            menuIcons.add(R.drawable.ic_sublet_server);//默认会有的服务
            menuIcons.add(R.drawable.ic_sublet_navi);
            // A null status throws NullPointerException here. Any value other than "1", "2" or "3"
            // leaves the time and reminder views as they were and keeps three icons.
            switch (status) {
                case "1"://状态是有效的
                    // Example: 1.5 days left is 129600000 ms, which gives 129600 s, then 36 h,
                    // then 1 day, so the text reads tomorrow.
                    long rentSurplusSecond = (endMillis - nowMillis) / 1000;
                    // Integer division truncates toward zero. A rental that ended 12 hours ago
                    // gives -43200 s, then -12 h, then 0 days, which shows as due today.
                    int rentSurplusDay = (int) (rentSurplusSecond / 3600 / 24);
                    showRemindByDays(rentSurplusDay);
                    tvRentTime.setText("租车结束时间：" + subletEndTime);
                    // Inserting at index 0 puts the buy icon first, so the order is buy, add,
                    // server, navi.
                    menuIcons.add(0, R.drawable.ic_sublet_buy);
                    break;
                case "2"://租赁到期
                    tvRentTime.setText("租车结束时间：" + subletEndTime);
                    tvSurplusDay.setVisibility(View.VISIBLE);
                    tvSurplusDay.setText("租期已到");
                    llRemind.setVisibility(View.VISIBLE);
                    tvRentRemind.setText("您的租期已到，请联系商家续租或归还车辆");
                    break;
                case "3"://商家停租
                    tvRentTime.setText("商户停租时间：" + subletEndTime);
                    tvSurplusDay.setVisibility(View.VISIBLE);
                    tvSurplusDay.setText("商家停租");
                    llRemind.setVisibility(View.VISIBLE);
                    tvRentRemind.setText("您的租期已到，请联系商家续租或归还车辆");
                    break;
            }
            tvSubletName.setText(bean.getBusiness_name());
            tvSubletMobile.setText(bean.getBusiness_mobile());
            tvSubletAddress.setText(bean.getAddress());
            //布局管理器
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            // With two columns, four icons fill two rows, and three icons leave the second row
            // with one item.
            adapter = new SubletServerAdapter(context, menuIcons, R.layout.item_sublet_server);
            rcSublet.setLayoutManager(gridLayoutManager);
            rcSublet.setAdapter(adapter);
            // The adapter reports the tapped item by its drawable resource ID, which is the key
            // onServerItemClick switches on.
            adapter.setOnServerClickListener(new SubletServerAdapter.OnServerClickListener() {
                @Override
                public void onServerClick(int resId) {
                    onServerItemClick(resId);
                }
            });
        }
    }

    /**
     * Each case matches one icon that showSublet put in menuIcons. An ID not listed here does
     * nothing.
     */
    private void onServerItemClick(int resId) {
        switch (resId) {
            case R.drawable.ic_sublet_add:
                // The merchant number is taken from the text view, so it is the value the last
                // showSublet call wrote there.
                String merchant_mobile = tvSubletMobile.getText().toString();
                showCallDialog(merchant_mobile);
                break;
            case R.drawable.ic_sublet_navi:
                showNaviDialog();
                break;
            case R.drawable.ic_sublet_server:
                String service_mobile = "4000000000";
                showCallDialog(service_mobile);
                break;
            case R.drawable.ic_sublet_buy:
                launchActivity(CardShopActivity.class);//购买
                break;
        }
    }

    /**
     * 导航提示框
     */
    private void showNaviDialog() {
        // The dialog opens if any one of the three map packages is installed. With none installed,
        // the address is passed straight to MapNavigator.openAmapSearch.
        if (MapNavigator.isPackageInstalled(context, "com.tencent.map")
                || MapNavigator.isPackageInstalled(context, "com.baidu.BaiduMap")
                || MapNavigator.isPackageInstalled(context, "com.autonavi.minimap")) {
            //打开导航提示框
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setLayoutRes(R.layout.view_alert_navi)
                    .setWidthMatchParent()
                    .setFromBottom(true)
                    .show();
            TextView tvNaviAmap = dialog.findView(R.id.tv_navi_amap);
            TextView tvNaviTencel = dialog.findView(R.id.tv_navi_tencel);
            TextView tvNaviBaidu = dialog.findView(R.id.tv_navi_baidu);
            // Each button whose package is missing is hidden, so only apps that can actually open
            // are offered.
            if (!MapNavigator.isPackageInstalled(context, "com.autonavi.minimap")) {
                tvNaviAmap.setVisibility(View.GONE);
            }
            if (!MapNavigator.isPackageInstalled(context, "com.tencent.map")) {
                tvNaviTencel.setVisibility(View.GONE);
            }
            if (!MapNavigator.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                tvNaviBaidu.setVisibility(View.GONE);
            }
            dialog.setOnClickListener(R.id.tv_navi_amap, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address comes from the text view that showSublet filled.
                    MapNavigator.openAmapPoiSearch(context, tvSubletAddress.getText().toString());
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_navi_tencel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapNavigator.openQqMapSearch(context, tvSubletAddress.getText().toString());
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_navi_baidu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapNavigator.openBaiduMapGeocode(context, tvSubletAddress.getText().toString());
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_navi_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            //未安装地图应用时直接搜索地址
            MapNavigator.openAmapSearch(context, tvSubletAddress.getText().toString());
        }
    }

    /**
     * 打电话dialog
     */
    private void showCallDialog(final String phone) {
        // The number is shown as the dialog message. The horizontal margin is converted from 40 dp
        // to pixels for the current screen density.
        final CustomDialog dialog = new CustomDialog.Builder(context)
                .setLayoutRes(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PhoneUtils.callPhone runs before dismiss, so the call starts while the dialog
                // still holds its context.
                PhoneUtils.callPhone(context, phone);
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
     * Only 0, 1 or 2 remaining days show the banner and a due-day label. Any other value,
     * including a negative day count, hides both. Statuses "2" and "3" set these views visible
     * themselves instead of calling this method.
     */
    private void showRemindByDays(int rentSurplusDay) {
        switch (rentSurplusDay) {
            case 2:
                llRemind.setVisibility(View.VISIBLE);
                tvRentRemind.setText("租车即将到期，请及时续租或归还车辆，以免耽误您后续换电");
                tvSurplusDay.setVisibility(View.VISIBLE);
                tvSurplusDay.setText("后天到期");
                break;
            case 1:
                llRemind.setVisibility(View.VISIBLE);
                tvRentRemind.setText("租车即将到期，请及时续租或归还车辆，以免耽误您后续换电");
                tvSurplusDay.setVisibility(View.VISIBLE);
                tvSurplusDay.setText("明天到期");
                break;
            case 0:
                llRemind.setVisibility(View.VISIBLE);
                tvRentRemind.setText("租车即将到期，请及时续租或归还车辆，以免耽误您后续换电");
                tvSurplusDay.setVisibility(View.VISIBLE);
                tvSurplusDay.setText("今天到期");
                break;
            default:
                llRemind.setVisibility(View.GONE);
                tvSurplusDay.setVisibility(View.GONE);
        }
    }
}
