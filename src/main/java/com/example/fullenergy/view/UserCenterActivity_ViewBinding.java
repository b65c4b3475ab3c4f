/*
 * Wires the user center screen's views into the fields of a UserCenterActivity and later releases
 * them. The constructor looks up each view by id under the given root view, checks its class and
 * stores it on the activity. For seven clickable views it also keeps a reference here and sends
 * their clicks to the activity's single onViewClicked handler. unbind must run after the
 * constructor and at most once; it clears the activity's fields and then detaches the click
 * listeners the constructor attached.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private UserCenterActivity target;

  /**
   * Only views that got a click listener are kept in fields like this one, so that unbind can
   * remove the listener again; views bound only for display need no such field.
   */
  private View llReturnView;

  private View llSetView;

  private View ivCenterImgView;

  private View tvCenterPhoneView;

  private View tvCenterPackageView;

  private View tvCardBuyView;

  private View llCardInfoView;

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw View is also needed for the listener and for the field below.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onViewClicked'");
    target.llReturn = Utils.castView(view, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    llReturnView = view;
    // The debouncing listener filters rapid repeated clicks. Every bound click view forwards to
    // the same onViewClicked, which has to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ivBarSet = Utils.findRequiredViewAsType(source, R.id.iv_bar_set, "field 'ivBarSet'", ImageView.class);
    target.tvBarSet = Utils.findRequiredViewAsType(source, R.id.tv_bar_set, "field 'tvBarSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center_img, "field 'ivCenterImg' and method 'onViewClicked'");
    target.ivCenterImg = Utils.castView(view, R.id.iv_center_img, "field 'ivCenterImg'", ImageView.class);
    ivCenterImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_phone, "field 'tvCenterPhone' and method 'onViewClicked'");
    target.tvCenterPhone = Utils.castView(view, R.id.tv_center_phone, "field 'tvCenterPhone'", TextView.class);
    tvCenterPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCenterVip = Utils.findRequiredViewAsType(source, R.id.iv_center_vip, "field 'ivCenterVip'", ImageView.class);
    target.tvCenterVip = Utils.findRequiredViewAsType(source, R.id.tv_center_vip, "field 'tvCenterVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_center_package, "field 'tvCenterPackage' and method 'onViewClicked'");
    target.tvCenterPackage = Utils.castView(view, R.id.tv_center_package, "field 'tvCenterPackage'", TextView.class);
    tvCenterPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvCardStatu = Utils.findRequiredViewAsType(source, R.id.tv_card_statu, "field 'tvCardStatu'", TextView.class);
    target.tvNumSurplus = Utils.findRequiredViewAsType(source, R.id.tv_num_surplus, "field 'tvNumSurplus'", TextView.class);
    target.llNumSurplus = Utils.findRequiredViewAsType(source, R.id.ll_num_surplus, "field 'llNumSurplus'", LinearLayout.class);
    target.tvCardSurplus = Utils.findRequiredViewAsType(source, R.id.tv_card_surplus, "field 'tvCardSurplus'", TextView.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tvCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_buy, "field 'tvCardBuy' and method 'onViewClicked'");
    target.tvCardBuy = Utils.castView(view, R.id.tv_card_buy, "field 'tvCardBuy'", TextView.class);
    tvCardBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCardTime = Utils.findRequiredViewAsType(source, R.id.ll_card_time, "field 'llCardTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_card_info, "field 'llCardInfo' and method 'onViewClicked'");
    target.llCardInfo = Utils.castView(view, R.id.ll_card_info, "field 'llCardInfo'", LinearLayout.class);
    llCardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCenterRentPack = Utils.findRequiredViewAsType(source, R.id.ll_center_rent_pack, "field 'llCenterRentPack'", LinearLayout.class);
    target.tvRentSurplus = Utils.findRequiredViewAsType(source, R.id.tv_rent_surplus, "field 'tvRentSurplus'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.llCenterRent = Utils.findRequiredViewAsType(source, R.id.ll_center_rent, "field 'llCenterRent'", LinearLayout.class);
    // The RecyclerView is only stored here; no adapter or layout manager is set on it.
    target.rcMineYiqi = Utils.findRequiredViewAsType(source, R.id.rc_mine_yiqi, "field 'rcMineYiqi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before any work means a second call finds
    // null and throws instead of clearing twice.
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree, so the views are
    // not held through the activity after unbinding.
    target.llReturn = null;
    target.tvBarTitle = null;
    target.ivBarSet = null;
    target.tvBarSet = null;
    target.llSet = null;
    target.ivCenterImg = null;
    target.tvCenterPhone = null;
    target.ivCenterVip = null;
    target.tvCenterVip = null;
    target.tvCenterPackage = null;
    target.tvCardType = null;
    target.tvCardStatu = null;
    target.tvNumSurplus = null;
    target.llNumSurplus = null;
    target.tvCardSurplus = null;
    target.tvCardTime = null;
    target.tvCardBuy = null;
    target.llCardTime = null;
    target.llCardInfo = null;
    target.llCenterRentPack = null;
    target.tvRentSurplus = null;
    target.tvRentTime = null;
    target.llCenterRent = null;
    target.rcMineYiqi = null;

    // Listeners are removed as well as references because each anonymous listener captures the
    // activity as target and would otherwise keep it reachable from the views.
    llReturnView.setOnClickListener(null);
    llReturnView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    ivCenterImgView.setOnClickListener(null);
    ivCenterImgView = null;
    tvCenterPhoneView.setOnClickListener(null);
    tvCenterPhoneView = null;
    tvCenterPackageView.setOnClickListener(null);
    tvCenterPackageView = null;
    tvCardBuyView.setOnClickListener(null);
    tvCardBuyView = null;
    llCardInfoView.setOnClickListener(null);
    llCardInfoView = null;
  }
}
