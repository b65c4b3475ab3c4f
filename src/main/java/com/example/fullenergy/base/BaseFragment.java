/*
 * Base fragment that inflates its layout, binds views with ButterKnife and pairs with an optional
 * presenter, tied to the view lifecycle. onCreateView inflates and binds, resolves a context, then
 * calls initViews, attachPresenter and initData in that order. onDestroyView walks the view tree
 * to release background drawables and child views, closes the loading dialog, detaches the
 * presenter and unbinds. Helpers start activities through the host, show short toasts and manage
 * one reusable loading dialog.
 */
package com.example.fullenergy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.fullenergy.R;
import com.example.fullenergy.http.LoadingDialog;
import com.example.fullenergy.util.ToastUtils;

import me.drakeet.support.toast.ToastCompat;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment implements BaseView {
    /**
     * Kept from onCreateView so onDestroyView can walk and clear the tree.
     */
    private View rootView;

    /**
     * Set in onCreateView; null before the first view is created.
     */
    protected Context context;

    private LoadingDialog loadingDialog;

    private Unbinder unbinder;

    protected T presenter;



    //绑定butterknife
    //加载布局
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定布局文件,获取根视图
        rootView = inflater.inflate(getLayoutId(), container, false);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, rootView);
        //获取Context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // getContext is used from API 23 on; older levels take the host activity, which is
            // also a Context.
            context = getContext();
        }else {
            context = getActivity();
        }

        //初始化视图
        initViews();
        // Runs after initViews so a presenter created there is attached before initData reads it.
        attachPresenter();
        //初始化数据
        initData(savedInstanceState);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected void attachPresenter(){
        if (presenter != null){
            presenter.attachView(this);
        }
    }

    public View getRootView(){
        return rootView;
    }

    public Context getAttachedContext(){
        return context;
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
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
        // Finishes the host activity after launching, which removes this fragment along with it.
        getActivity().finish();
    }

    public void showShortToast(String msg) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
            ToastCompat.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }else {
            ToastUtils.show(context, msg);
        }
    }

    @Override
    public void showProgress() {
        if (loadingDialog == null && context != null){
            // The builder takes the host activity; the context check only decides whether the
            // dialog is created.
            loadingDialog = new LoadingDialog.Builder(getActivity()).setStyle(R.style.Dialog_Background).build();
            loadingDialog.show();
        }else if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        try{
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //释放资源
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is still referenced here, so the whole tree can be walked.
        clearViews(getRootView());
        dismissProgress();
        if(presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 释放视图
     * @param v
     */
    private void clearViews(View v){
        // v must be non-null. onDestroyView passes the root saved in onCreateView.
        if (v.getBackground() != null){
            // Clearing the callback stops the drawable from referencing the view.
            v.getBackground().setCallback(null);
        }
        // An AdapterView's children come from its adapter, and its removeAllViews throws
        // UnsupportedOperationException, so those subtrees are left as they are.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)){
            // Children are visited before removeAllViews, so the child count stays fixed during
            // the loop.
            for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++){
                clearViews(((ViewGroup)v).getChildAt(i));
            }
            ((ViewGroup)v).removeAllViews();
        }

    }
}
