/*
 * Adapter for a single-layout list. Every row is inflated from one layout id into a
 * BaseViewHolder. Binding passes the holder, the item at that position and the position to the
 * subclass's bindItem.
 */
package com.example.fullenergy.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<T> data;
    private Context context;
    private int layoutId;
    private boolean enabled = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        // The inflater is created once from the given context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // viewType is not used, so every row gets the same layout.
        return new BaseViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public void bindViewHolder(BaseViewHolder baseViewHolder, int position){
        bindItem(baseViewHolder, data.get(position), position);
    }

    public void setData(List<T> data) {
        // Only swaps the list reference; the RecyclerView is not told to refresh.
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    protected abstract void bindItem(BaseViewHolder holder, T item, int position);
}
