/*
 * Butter Knife binding for SuggestionActivity. The constructor looks up each annotated view by id
 * in the source view and casts it into the activity's field. It also hooks the three clickable
 * views to onViewClicked through debouncing listeners, and keeps its own references to those three
 * views. unbind uses those references to detach the listeners after nulling the activity fields.
 * unbind may run once; a second call throws because target is already null.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private SuggestionActivity target;

  private View ivReturnView;
  private View tvCallServerView;
  private View tvSubmitSuggestionView;

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView checks the found view is a LinearLayout before assigning it, so a layout type
    // mismatch fails here rather than later.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener ignores further clicks until its re-enable has run on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and cast in
    // one step.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.rcSuggestion = Utils.findRequiredViewAsType(source, R.id.rc_suggestion, "field 'rcSuggestion'", RecyclerView.class);
    target.tvSurplusSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_surplus_suggestion, "field 'tvSurplusSuggestion'", TextView.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_call_server, "field 'tvCallServer' and method 'onViewClicked'");
    target.tvCallServer = Utils.castView(view, R.id.tv_call_server, "field 'tvCallServer'", TextView.class);
    tvCallServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_suggestion, "field 'tvSubmitSuggestion' and method 'onViewClicked'");
    target.tvSubmitSuggestion = Utils.castView(view, R.id.tv_submit_suggestion, "field 'tvSubmitSuggestion'", TextView.class);
    tvSubmitSuggestionView = view;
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
    SuggestionActivity target = this.target;
    // Guards against a double unbind, which would otherwise touch the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.rcSuggestion = null;
    target.tvSurplusSuggestion = null;
    target.etSuggestion = null;
    target.tvCallServer = null;
    target.tvSubmitSuggestion = null;

    // Listeners are cleared through the views kept here, since the activity's own fields were
    // nulled just above.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvCallServerView.setOnClickListener(null);
    tvCallServerView = null;
    tvSubmitSuggestionView.setOnClickListener(null);
    tvSubmitSuggestionView = null;
  }
}
