/*
 * Row holder that caches findViewById results by id in a SparseArray.
 */
package com.example.fullenergy.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public <T extends View> T findView(int viewId){
        View view = views.get(viewId);
        // A null lookup is stored but reads back as null, so a missing id is searched again on
        // each call.
        if (view == null){
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong T fails with ClassCastException where the
        // result is assigned.
        return (T)view;
    }
}
