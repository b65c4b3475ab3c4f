/*
 * Connects CardPayActivity's fields and click handler to the inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it on the target.
 * Clicks on the return and submit views go to onViewClicked through debouncing listeners. unbind
 * reverses this: it clears the target reference, nulls every bound field and detaches both
 * listeners, and it may run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class CardPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CardPayActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been nulled.
   */
  private View ivReturnView;

  /**
   * Same role as ivReturnView, for the submit view.
   */
  private View tvSubmitView;

  @UiThread
  public CardPayActivity_ViewBinding(CardPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the layout lacks the id, so
    // every id here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable task, posted
    // to the main thread, has run. A quick double tap therefore does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; a view of another class raises an
    // exception naming the field.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wvCardInfo = Utils.findRequiredViewAsType(source, R.id.wv_card_info, "field 'wvCardInfo'", WebView.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.iv_load_error, "field 'ivLoadError'", ImageView.class);
    target.llWebParent = Utils.findRequiredViewAsType(source, R.id.ll_web_parent, "field 'llWebParent'", LinearLayout.class);
    target.llCardPay = Utils.findRequiredViewAsType(source, R.id.ll_card_pay, "field 'llCardPay'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPayActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvCardPrice = null;
    target.tvSubmit = null;
    target.wvCardInfo = null;
    target.ivLoadError = null;
    target.llWebParent = null;
    target.llCardPay = null;
    target.tvDiscount = null;
    target.tvCostPrice = null;

    // Listeners are removed through the kept references because the target's fields were already
    // nulled above.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
