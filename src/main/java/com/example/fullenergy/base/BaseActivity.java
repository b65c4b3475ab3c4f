/*
 * Base activity for screens that inflate a layout, bind views with ButterKnife and pair with an
 * optional presenter. onCreate runs a fixed sequence: set the layout, style the status bar, bind
 * views, call initViews, register with the exit manager, attach the presenter, call initData, then
 * set up keyboard hiding. onDestroy undoes this by closing the loading dialog, detaching the
 * presenter, unbinding views and unregistering. Subclasses supply the layout id and the two init
 * hooks. They get helpers for starting activities, showing short toasts and managing one reusable
 * loading dialog.
 */
package com.example.fullenergy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.fullenergy.R;
import com.example.fullenergy.http.LoadingDialog;
import com.example.fullenergy.util.AppExitManager;
import com.example.fullenergy.util.ToastUtils;

import me.drakeet.support.toast.ToastCompat;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * T is the presenter type. The presenter field stays null unless a subclass sets it, and
 * attachPresenter and onDestroy skip it in that case.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity implements BaseView{

    private Unbinder unbinder;
    /**
     * Typed self-reference, set in onCreate before initViews. The keyboard touch listener reads
     * it.
     */
    protected BaseActivity activity;
    protected T presenter;

    /**
     * Built on the first showProgress call and reused after that; null until then.
     */
    private LoadingDialog loadingDialog;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the bound views in
        // it.
        setContentView(getLayoutId());
        initStatusBar();//设置状态栏颜色为白色
        unbinder = ButterKnife.bind(this);
        activity = this;

        // initViews runs before attachPresenter, so a presenter a subclass creates here is
        // attached before initData uses it.
        initViews();

        AppExitManager.getInstance().addActivity(this);
        attachPresenter();
        initData();

        setTouchToHideKeyboard();//隐藏键盘，目前为点击屏幕其他地方自动隐藏
        hideKeyboard();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed first so it is not left showing for a destroyed activity.
        dismissProgress();

        if(presenter != null) {
            // detachView clears the view reference and unsubscribes every subscription the
            // presenter recorded.
            presenter.detachView();
            presenter = null;
        }
        // ButterKnife returns Unbinder.EMPTY when there is nothing bound, so that value is skipped
        // rather than unbound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pairs with the addActivity call in onCreate.
        AppExitManager.getInstance().removeActivity(this);
    }

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取布局id
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 绑定presenter
     */
    protected void attachPresenter(){
        if(presenter != null){
            presenter.attachView(this);
        }
    }

    protected void initStatusBar() {
        // On levels below API 23 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            // The light status bar flag makes the icons dark so they stay visible on the white
            // background set above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        /* hide keyboard */
        View view = getWindow().peekDecorView();
        // peekDecorView returns null if the window decor has not been created yet, and the hide
        // call is skipped then.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setTouchToHideKeyboard() {
        View v = this.getWindow().getDecorView().findViewById(android.R.id.content);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture is checked. If an input method is active, the
                // keyboard is hidden and the event is consumed. Otherwise false lets the touch go
                // on to other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /** 启动新的activity */

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivityAndFinish(Class<?> cls){
        launchActivity(cls);
        // The new activity is started before this one finishes.
        finish();
    }

    public void showShortToast(String msg) {
        // API 25 (N_MR1) takes the ToastCompat path; every other level goes through ToastUtils.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
            ToastCompat.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }else {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void showProgress() {
        // The first call builds the dialog and shows it. Later calls reshow the same instance only
        // when it is hidden, so repeated calls never stack dialogs.
        if (loadingDialog == null && this != null){
            loadingDialog = new LoadingDialog.Builder(this).setStyle(R.style.Dialog_Background).build();
            loadingDialog.show();
        }else if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        // Any exception from dismissing is printed and swallowed, so a failure here cannot abort
        // onDestroy.
        try{
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
