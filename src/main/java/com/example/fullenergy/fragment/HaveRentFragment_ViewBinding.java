/*
 * Connects each annotated view field of HaveRentFragment to its view in the inflated layout, and
 * disconnects them again. The constructor looks up every ID once and assigns it. unbind clears the
 * fields and can succeed only once per binding.
 */
package com.example.fullenergy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class HaveRentFragment_ViewBinding implements Unbinder {
  private HaveRentFragment target;

  /**
   * Each lookup throws when the ID is missing from source or the view is not of the stated class.
   * The quoted field name appears in that error message.
   */
  @UiThread
  public HaveRentFragment_ViewBinding(HaveRentFragment target, View source) {
    this.target = target;

    target.tvRentRemind = Utils.findRequiredViewAsType(source, R.id.tv_rent_remind, "field 'tvRentRemind'", TextView.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvSurplusDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_day, "field 'tvSurplusDay'", TextView.class);
    target.tvRentSurplus = Utils.findRequiredViewAsType(source, R.id.tv_rent_surplus, "field 'tvRentSurplus'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.tvSubletName = Utils.findRequiredViewAsType(source, R.id.tv_sublet_name, "field 'tvSubletName'", TextView.class);
    target.tvSubletMobile = Utils.findRequiredViewAsType(source, R.id.tv_sublet_mobile, "field 'tvSubletMobile'", TextView.class);
    target.tvSubletAddress = Utils.findRequiredViewAsType(source, R.id.tv_sublet_address, "field 'tvSubletAddress'", TextView.class);
    target.rcSublet = Utils.findRequiredViewAsType(source, R.id.rc_sublet, "field 'rcSublet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveRentFragment target = this.target;
    // A second call finds target already null and throws, so the fields are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be freed while the fragment object lives on. The
    // fragment must not touch these fields after this point.
    target.tvRentRemind = null;
    target.llRemind = null;
    target.tvSurplusDay = null;
    target.tvRentSurplus = null;
    target.tvRentTime = null;
    target.tvSubletName = null;
    target.tvSubletMobile = null;
    target.tvSubletAddress = null;
    target.rcSublet = null;
  }
}
