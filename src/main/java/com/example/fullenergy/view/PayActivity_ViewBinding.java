/*
 * Connects a PayActivity to its inflated layout. The constructor finds fourteen required views by
 * id and stores them in the activity's fields. Four of them (return, the Alipay row, the WeChat
 * row and the submit button) get a debounced listener that forwards to onViewClicked(View). Those
 * four views are also kept here so unbind can remove their listeners after the activity's fields
 * are cleared, and unbind may run only once; a second call throws.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept apart from target.ivReturn because unbind nulls the activity's fields before it removes
   * listeners; the same applies to the three fields below.
   */
  private View viewIvReturn;

  private View viewLlAliPay;

  private View viewLlWxPay;

  private View viewBtnSubmit;

  /**
   * source must contain every bound id; a missing view or one of the wrong class makes the lookup
   * throw with the description string as its message.
   */
  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // The return control is cast to LinearLayout to match the field type in PayActivity; any other
    // view class at this id would make the cast throw.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener need no extra reference here; unbind only nulls their fields.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardCompany = Utils.findRequiredViewAsType(source, R.id.tv_card_company, "field 'tvCardCompany'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    // Only the rows llAliPay and llWxPay take clicks; the icons inside them are just restyled by
    // selectPayType.
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onViewClicked'");
    target.llAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    viewLlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'ivWxPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'llWxPay' and method 'onViewClicked'");
    target.llWxPay = Utils.castView(view, R.id.ll_wx_pay, "field 'llWxPay'", LinearLayout.class);
    viewLlWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit is debounced too, so two taps landing before the main thread re-enables clicks start
    // a single payment request.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call fails instead of touching views
    // that are no longer bound.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvCardName = null;
    target.tvCardCompany = null;
    target.tvCardNum = null;
    target.tvCardPrice = null;
    target.ivAliPay = null;
    target.llAliPay = null;
    target.ivWxPay = null;
    target.llWxPay = null;
    target.btnSubmit = null;
    target.tvDiscount = null;
    target.tvCostPrice = null;

    // Listeners are removed last, through the views saved in this object, since the activity's
    // fields are already null by now.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlAliPay.setOnClickListener(null);
    viewLlAliPay = null;
    viewLlWxPay.setOnClickListener(null);
    viewLlWxPay = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
