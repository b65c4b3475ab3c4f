/*
 * Shows a list of service entries, each with an icon, a name and an optional reminder, and reports
 * taps through OnItemClickListener. The entry's id does two jobs: it is the drawable resource id
 * for the icon and the value passed to the listener. setData keeps only entries whose visibility
 * is View.VISIBLE before handing the list to the base adapter, so hidden entries never become
 * rows.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.MineYiQiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务列表的适配器
 */
public class MineYiQiAdapter extends BaseRecyclerViewAdapter<MineYiQiBean> {

    private final Context context;
    /**
     * Read when a row is clicked, not when it is bound, so setting it after binding still takes
     * effect.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MineYiQiAdapter(Context context, List<MineYiQiBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, final MineYiQiBean item, int position) {
        LinearLayout layout = baseViewHolder.findView(R.id.ll_yiqi_item);
        ImageView iconImg = baseViewHolder.findView(R.id.iv_yiqi_icon);
        TextView nameTv = baseViewHolder.findView(R.id.tv_yiqi_name);
        TextView remindTv = baseViewHolder.findView(R.id.tv_yiqi_remind);

        // The VISIBLE branch also restores a reminder that a recycled row had hidden.
        if (item.isShowRemind()) {
            remindTv.setVisibility(View.VISIBLE);
            remindTv.setText(item.getRemind());
        } else {
            remindTv.setVisibility(View.GONE);
        }

        String name = item.getName();

        // The item id is used directly as a drawable resource id.
        iconImg.setImageDrawable(context.getResources().getDrawable(item.getId()));
        nameTv.setText(name);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item.getId());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    /**
     * Builds a new list rather than removing from the given one; five entries with two marked GONE
     * or INVISIBLE yield three rows, and an empty input yields no rows.
     */
    @Override
    public void setData(List<MineYiQiBean> data) {

        //只保留可见的条目
        List<MineYiQiBean> newList = new ArrayList<>();
        for (MineYiQiBean item : data) {
            if (item.getVisibility() == View.VISIBLE) {
                newList.add(item);
            }
        }

        super.setData(newList);
    }
}
