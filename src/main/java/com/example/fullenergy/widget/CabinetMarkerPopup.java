/*
 * Shows a bottom-anchored popup describing one cabinet from a UserAndCabinetResponse list, with
 * its name, address and distance from the user's stored location. show() inflates the layout,
 * fills the views, wires the click handlers and displays the window. Those handlers lead to a
 * map-app chooser, the cabinet detail screen or a call confirmation dialog built with
 * CustomDialog. The popupWindow field is replaced on every show() call and is what dismiss() and
 * isShowing() act on.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.util.DateUtils;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.MapNavigator;
import com.example.fullenergy.util.PhoneUtils;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.view.CabinetInfoActivity;

public class CabinetMarkerPopup {

    private Context context;
    /**
     * Null until show() runs, so dismiss() requires a prior show() while isShowing() tolerates the
     * null.
     */
    private PopupWindow popupWindow;
    /**
     * Invoked from the window's dismiss listener without a null check, so it must be set through
     * setDismissCallback before the popup is ever dismissed.
     */
    private DismissCallback dismissCallback;

    public CabinetMarkerPopup(Context context) {
        this.context = context;
    }

    public void show(final UserAndCabinetResponse.ListsBean item) {
        // 初始化 popup contentView 并赋值
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_popupwindow_marker, null);
        // 创建 popupWindow
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvFlag = contentView.findViewById(R.id.tv_marker_flag);
        TextView tvName = contentView.findViewById(R.id.tv_marker_name);
        TextView tvInfo = contentView.findViewById(R.id.tv_marker_info);
        TextView tvAddress = contentView.findViewById(R.id.tv_marker_address);
        final TextView tvNum = contentView.findViewById(R.id.tv_marker_num);
        final TextView tvMobile = contentView.findViewById(R.id.tv_marker_num_info);
        ImageView ivCall = contentView.findViewById(R.id.iv_marker_call);
        TextView tvCall = contentView.findViewById(R.id.tv_marker_call);
        TextView tvDistance = contentView.findViewById(R.id.tv_marker_distance);
        ImageView ivNav = contentView.findViewById(R.id.iv_marker_nav);
        TextView tvSurplusNum = contentView.findViewById(R.id.tv_surplus_num);
        TextView tvSurplusKuai = contentView.findViewById(R.id.tv_surplus_kuai);
        // Distance runs from the user position held by MyApplication to the cabinet, with getWei()
        // in the latitude slot and getJing() in the longitude slot; every navigation call below
        // passes them in the same order.
        String distance = MapNavigator.calculateDistanceText(MyApplication.getUserLatitude(), MyApplication.getUserLongitude(),
                item.getWei(), item.getJing());
        // Flag "1" gets the full card with navigation, detail and call controls plus the surplus
        // count; any other flag hides those and reuses the mobile field to show the cabinet
        // number.
        if (item.getFlag().equals("1")) {
            ivNav.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.VISIBLE);
            tvCall.setVisibility(View.VISIBLE);
            tvFlag.setText("");
            tvSurplusNum.setVisibility(View.VISIBLE);
            tvSurplusKuai.setVisibility(View.VISIBLE);
            tvSurplusNum.setText(item.getSurplus() + "");
            tvNum.setText("");
            long timeNow = System.currentTimeMillis();                     //当前时间戳
            long timePre = PrefUtils.getLong("CheckTime", 0L);            //获取保存的时间戳
            long timeGap = timeNow - timePre;                              //时间差
            // DateUtils.formatHour turns the time elapsed since the CheckTime preference (0 when
            // never saved) into a string that is parsed as an integer hour; Integer.parseInt
            // throws if that string is not numeric.
            int hour = Integer.parseInt(DateUtils.formatHour(timeGap));
            // The range is 9 inclusive to 20 exclusive, so an hour of 19 shows the number and 20
            // clears it.
            if (hour < 20 && hour >= 9) {                                  // 此时间段内显示手机号，其他时间不显示
                tvMobile.setText(item.getMobile());
            }else {
                tvMobile.setText("");
            }
        } else {
            ivNav.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            ivCall.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);
            tvFlag.setText("");
            tvSurplusNum.setVisibility(View.GONE);
            tvSurplusKuai.setVisibility(View.GONE);
            tvNum.setText("");
            // The call controls are hidden in this branch, so this value is never handed to the
            // call dialog.
            tvMobile.setText(item.getCabinet_number());
        }
        tvDistance.setText(distance);             // 计算距离
        tvName.setText(item.getCabinet_name());
        tvAddress.setText(item.getAddress());

        // The popup is dismissed right after the chooser opens, which also fires the dismiss
        // callback.
        ivNav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationDialog(item);
                dismiss();
            }
        });

        // Opens the detail screen keyed by the cabinet id under the Cabinet_Id extra; unlike
        // navigation, the popup stays open.
        tvInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CabinetInfoActivity.class);
                intent.putExtra("Cabinet_Id", item.getId());
                context.startActivity(intent);
            }
        });

        // Reads the number from the view at click time, so outside the 9 to 20 hour range the
        // dialog receives an empty string.
        tvCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(tvMobile.getText().toString());
            }
        });

        // These overwrite the WRAP_CONTENT size passed to the constructor and must run before
        // showAtLocation to apply to this display; the MATCH_PARENT width stretches the card
        // across the screen.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popup_select_vertical);

        // With zero offsets the card sits flush against the bottom edge, centred horizontally.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Registered after showing, it still fires on every later dismissal, whether from
        // dismiss() or from the navigation click.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissCallback.onDismissed();
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    /**
     * Asks for confirmation before dialing: OK hands the number to PhoneUtils.callPhone and closes
     * the dialog, Cancel only closes it. The dialog's side margin is 40dp converted to pixels for
     * the device density.
     */
    private void showCallDialog(final String phone) {
        final CustomDialog dialog =
                new CustomDialog.Builder(context)
                        .setLayoutRes(R.layout.view_alert_server)
                        .setText(R.id.tv_alert_title, "")
                        .setText(R.id.tv_alert_msg, phone)
                        .setWidthMatchParent()
                        .setHorizontalMargin(DensityUtils.dp2px(context, 40.0F))
                        .show();

        dialog.setOnClickListener(R.id.tv_alert_ok, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.callPhone(context, phone);
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_alert_cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks by package name which of three map apps are installed. If at least one is, a bottom
     * sheet offers only the installed ones, and each row opens that app's route from the user to
     * the cabinet and then closes the sheet. If none is installed, it goes straight to
     * MapNavigator.openAmapNavigation without a chooser.
     */
    private void showNavigationDialog(final UserAndCabinetResponse.ListsBean item) {
        boolean isInstall_tencent = MapNavigator.isPackageInstalled(context, "com.tencent.map");
        boolean isInstall_baidu = MapNavigator.isPackageInstalled(context, "com.baidu.BaiduMap");
        boolean isInstall_amap = MapNavigator.isPackageInstalled(context, "com.autonavi.minimap");

        if (isInstall_tencent || isInstall_baidu || isInstall_amap) {
            final CustomDialog dialog =
                    new CustomDialog.Builder(context)
                            .setLayoutRes(R.layout.view_alert_navi)
                            .setWidthMatchParent()
                            .setFromBottom(true)
                            .show();

            TextView tv_amap = dialog.findView(R.id.tv_navi_amap);
            TextView tv_tencel = dialog.findView(R.id.tv_navi_tencel);
            TextView tv_baidu = dialog.findView(R.id.tv_navi_baidu);

            // Each missing app's row is removed, so with a single app installed only that option
            // and cancel remain.
            if (!isInstall_amap) {
                tv_amap.setVisibility(View.GONE);
            }
            if (!isInstall_tencent) {
                tv_tencel.setVisibility(View.GONE);
            }
            if (!isInstall_baidu) {
                tv_baidu.setVisibility(View.GONE);
            }

            dialog.setOnClickListener(R.id.tv_navi_amap, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapNavigator.openAmapRoute(context,
                            MyApplication.getUserLatitude(), MyApplication.getUserLongitude(),
                            item.getWei(), item.getJing());
                    dialog.dismiss();
                }
            });

            dialog.setOnClickListener(R.id.tv_navi_tencel, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapNavigator.openQqMapRoute(context,
                            MyApplication.getUserLatitude(), MyApplication.getUserLongitude(),
                            item.getWei(), item.getJing());
                    dialog.dismiss();
                }
            });

            dialog.setOnClickListener(R.id.tv_navi_baidu, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapNavigator.openBaiduMapRoute(context,
                            MyApplication.getUserLatitude(), MyApplication.getUserLongitude(),
                            item.getWei(), item.getJing());
                    dialog.dismiss();
                }
            });

            dialog.setOnClickListener(R.id.tv_navi_cancel, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            //百度、高德、腾讯地图均未安装
            MapNavigator.openAmapNavigation(context,
                    MyApplication.getUserLatitude(), MyApplication.getUserLongitude(), "",
                    item.getWei(), item.getJing(), "");
        }
    }

    /**
     * Replaces any earlier callback; only the most recent one is invoked on dismissal.
     */
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
