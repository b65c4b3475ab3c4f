/*
 * Binds CardBindActivity's fields to its layout views and routes clicks on the return arrow and
 * the submit button to its onViewClicked method. It keeps those two views so unbind can remove
 * their listeners and clear every bound field, once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class CardBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; seeing null on entry means the bindings were already cleared.
   */
  private CardBindActivity target;

  private View viewIvReturn;

  private View viewTvBindCardSubmit;

  @UiThread
  public CardBindActivity_ViewBinding(final CardBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    // The two input fields get no listeners here; the activity attaches its own text watchers to
    // them in initData.
    target.etBindCardNum = Utils.findRequiredViewAsType(source, R.id.et_bind_card_num, "field 'etBindCardNum'", EditText.class);
    target.etBindCardPwd = Utils.findRequiredViewAsType(source, R.id.et_bind_card_pwd, "field 'etBindCardPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_card_submit, "field 'tvBindCardSubmit' and method 'onViewClicked'");
    target.tvBindCardSubmit = Utils.castView(view, R.id.tv_bind_card_submit, "field 'tvBindCardSubmit'", TextView.class);
    viewTvBindCardSubmit = view;
    // Submit clicks reach the same handler as the return arrow, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBindActivity target = this.target;
    // A second call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.etBindCardNum = null;
    target.etBindCardPwd = null;
    target.tvBindCardSubmit = null;

    // Detaching the listeners drops their reference to the activity captured by the anonymous
    // classes.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvBindCardSubmit.setOnClickListener(null);
    viewTvBindCardSubmit = null;
  }
}
