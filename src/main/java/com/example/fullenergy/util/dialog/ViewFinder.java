/*
 * Finds views inside one dialog root and caches them by ID in weak references. Repeated lookups
 * skip findViewById while the views can still be collected. The root comes from inflating a layout
 * resource or from setRootView, and findView, setText and setOnClickListener all need it set
 * first.
 */
package com.example.fullenergy.util.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 辅助控制器-减少对于业务的依赖，解耦
 */
class ViewFinder {
    //缓存view提高操作效率--sparseArray性能优于Hashmap
    private SparseArray<WeakReference<View>> viewCache;

    private View rootView = null;

    public ViewFinder() {
        viewCache = new SparseArray<>();
    }

    public ViewFinder(Context context, int viewRes) {
        this();
        // Because the parent is null, the root's own layout_ attributes are not turned into layout
        // params here.
        rootView = LayoutInflater.from(context).inflate(viewRes, null);

    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView mTextView = findView(viewId);
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    public <T extends View> T findView(int viewId) {
        WeakReference<View> weakReference = viewCache.get(viewId);
        View view = null;
        //缓存为空或者对象已经被内存回收了
        if (weakReference != null) {
            view = weakReference.get();
        }
        // A missing cache entry and a collected reference both fall back to searching the root. A
        // view that is not found is not cached, so it is searched for again on the next call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            if (view != null) {
                //添加到缓存中
                viewCache.put(viewId, new WeakReference<>(view));
            }
        }
        // The cast is unchecked, so a view of another type shows up as a ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public View getRootView() {
        return rootView;
    }
}
