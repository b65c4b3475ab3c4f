/*
 * Connects MainActivity's nineteen layout views to its fields, and for eleven of them sends clicks
 * to the activity's single onViewClicked method. The constructor finds each view by id under
 * source and casts it to the field's declared widget type. Views that take clicks are also stored
 * in private fields here, so that unbind can remove their listeners after it has nulled the
 * activity's own references. The binding is meant for the UI thread once the layout is inflated.
 * unbind clears fields first and listeners second, and a repeat call throws instead of running
 * again.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Set to null only by unbind; a null value here marks the bindings as cleared and makes a
     * later unbind throw.
     */
    private MainActivity target;
    /**
     * One field per clickable view, eleven in all. They exist only so unbind can still detach
     * listeners once the target's fields are nulled.
     */
    private View llMainMsgView;
    private View ivMainCloseRenzhengView;
    private View llMainRenzhengView;
    private View ivMainBuyBikeView;
    private View ivMainBuyCardView;
    private View ivMainBindBatView;
    private View ivMainLocationView;
    private View ivMainServView;
    private View ivMainScanView;
    private View ivMainAutoView;
    private View flMainMineView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Display-only views are found and cast in one step and not kept here, since they have no
        // listener to remove.
        target.llMainMap = Utils.findRequiredViewAsType(source, R.id.ll_main_map, "field 'llMainMap'", LinearLayout.class);
        target.ivMainMine = Utils.findRequiredViewAsType(source, R.id.iv_main_mine, "field 'ivMainMine'", ImageView.class);
        target.tvMainMine = Utils.findRequiredViewAsType(source, R.id.tv_main_mine, "field 'tvMainMine'", TextView.class);
        target.ivMainMsg = Utils.findRequiredViewAsType(source, R.id.iv_main_msg, "field 'ivMainMsg'", ImageView.class);
        // findRequiredView fails with this description if source lacks the id. A layout missing
        // any of the nineteen ids fails on entry instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.ll_main_msg, "field 'llMainMsg' and method 'onViewClicked'");
        // castView fails if the found view is not a LinearLayout, so the field's declared type
        // must match the layout's widget.
        target.llMainMsg = Utils.castView(view, R.id.ll_main_msg, "field 'llMainMsg'", LinearLayout.class);
        llMainMsgView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while another is still
        // being handled. A rapid double tap on, say, the scan icon calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners call the same method, so MainActivity has to tell them
                // apart by the id of the clicked view.
                target.onViewClicked(p0);
            }
        });
        // The text view next to the clickable close icon and layout below gets no listener of its
        // own, so taps on it reach only its clickable parent, if any.
        target.tvMainRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_main_renzheng, "field 'tvMainRenzheng'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_main_close_renzheng, "field 'ivMainCloseRenzheng' and method 'onViewClicked'");
        target.ivMainCloseRenzheng = Utils.castView(view, R.id.iv_main_close_renzheng, "field 'ivMainCloseRenzheng'", ImageView.class);
        ivMainCloseRenzhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_renzheng, "field 'llMainRenzheng' and method 'onViewClicked'");
        target.llMainRenzheng = Utils.castView(view, R.id.ll_main_renzheng, "field 'llMainRenzheng'", LinearLayout.class);
        llMainRenzhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_buy_bike, "field 'ivMainBuyBike' and method 'onViewClicked'");
        target.ivMainBuyBike = Utils.castView(view, R.id.iv_main_buy_bike, "field 'ivMainBuyBike'", ImageView.class);
        ivMainBuyBikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_buy_card, "field 'ivMainBuyCard' and method 'onViewClicked'");
        target.ivMainBuyCard = Utils.castView(view, R.id.iv_main_buy_card, "field 'ivMainBuyCard'", ImageView.class);
        ivMainBuyCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_bind_bat, "field 'ivMainBindBat' and method 'onViewClicked'");
        target.ivMainBindBat = Utils.castView(view, R.id.iv_main_bind_bat, "field 'ivMainBindBat'", ImageView.class);
        ivMainBindBatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llMainCard, llMainNav and ivIconRemind are only found and cast; touches on them do not
        // reach onViewClicked through this binding.
        target.llMainCard = Utils.findRequiredViewAsType(source, R.id.ll_main_card, "field 'llMainCard'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_main_location, "field 'ivMainLocation' and method 'onViewClicked'");
        target.ivMainLocation = Utils.castView(view, R.id.iv_main_location, "field 'ivMainLocation'", ImageView.class);
        ivMainLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_serv, "field 'ivMainServ' and method 'onViewClicked'");
        target.ivMainServ = Utils.castView(view, R.id.iv_main_serv, "field 'ivMainServ'", ImageView.class);
        ivMainServView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMainNav = Utils.findRequiredViewAsType(source, R.id.ll_main_nav, "field 'llMainNav'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_main_scan, "field 'ivMainScan' and method 'onViewClicked'");
        target.ivMainScan = Utils.castView(view, R.id.iv_main_scan, "field 'ivMainScan'", ImageView.class);
        ivMainScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_auto, "field 'ivMainAuto' and method 'onViewClicked'");
        target.ivMainAuto = Utils.castView(view, R.id.iv_main_auto, "field 'ivMainAuto'", ImageView.class);
        ivMainAutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivIconRemind = Utils.findRequiredViewAsType(source, R.id.iv_icon_remind, "field 'ivIconRemind'", ImageView.class);
        // Bound as a FrameLayout; changing its type in the layout makes castView fail.
        view = Utils.findRequiredView(source, R.id.fl_main_mine, "field 'flMainMine' and method 'onViewClicked'");
        target.flMainMine = Utils.castView(view, R.id.fl_main_mine, "field 'flMainMine'", FrameLayout.class);
        flMainMineView = view;
        // The last listener is set only after all earlier lookups succeed. A missing id stops the
        // constructor partway, with some fields already assigned.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Fails on a second call; the listener fields below would already be null and would
        // otherwise cause a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard trips on any later call, even if the steps below are
        // interrupted.
        this.target = null;

        // Dropping the activity's references lets the views be freed. Code in MainActivity that
        // runs after unbind must expect these fields to be null.
        target.llMainMap = null;
        target.ivMainMine = null;
        target.tvMainMine = null;
        target.ivMainMsg = null;
        target.llMainMsg = null;
        target.tvMainRenzheng = null;
        target.ivMainCloseRenzheng = null;
        target.llMainRenzheng = null;
        target.ivMainBuyBike = null;
        target.ivMainBuyCard = null;
        target.ivMainBindBat = null;
        target.llMainCard = null;
        target.ivMainLocation = null;
        target.ivMainServ = null;
        target.llMainNav = null;
        target.ivMainScan = null;
        target.ivMainAuto = null;
        target.ivIconRemind = null;
        target.flMainMine = null;

        // Every listener captures target. Clearing them means a view that outlives the activity no
        // longer holds the activity, and a late click cannot call onViewClicked on it.
        llMainMsgView.setOnClickListener(null);
        llMainMsgView = null;
        ivMainCloseRenzhengView.setOnClickListener(null);
        ivMainCloseRenzhengView = null;
        llMainRenzhengView.setOnClickListener(null);
        llMainRenzhengView = null;
        ivMainBuyBikeView.setOnClickListener(null);
        ivMainBuyBikeView = null;
        ivMainBuyCardView.setOnClickListener(null);
        ivMainBuyCardView = null;
        ivMainBindBatView.setOnClickListener(null);
        ivMainBindBatView = null;
        ivMainLocationView.setOnClickListener(null);
        ivMainLocationView = null;
        ivMainServView.setOnClickListener(null);
        ivMainServView = null;
        ivMainScanView.setOnClickListener(null);
        ivMainScanView = null;
        ivMainAutoView.setOnClickListener(null);
        ivMainAutoView = null;
        flMainMineView.setOnClickListener(null);
        // After this, every field of the binding is null and the object cannot be reused; a new
        // binding is needed for a fresh layout.
        flMainMineView = null;
    }
}
