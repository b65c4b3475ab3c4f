/*
 * Shows feedback categories as a single-choice list, where a row's text view is enabled only when
 * its isSelected flag is 1. Tapping a row first reports its id to the OnSuggestionSelectListener,
 * then marks only that position as selected, clears every other item and calls
 * notifyDataSetChanged so all rows rebind with the new flags.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.SuggestionBean;

import java.util.List;

/**
 * 意见适配器
 */
public class SuggestionAdapter extends BaseRecyclerViewAdapter<SuggestionBean> {

    private final Context context;
    private OnSuggestionSelectListener listener;

    public void setOnSuggestionSelectListener(OnSuggestionSelectListener listener) {
        this.listener = listener;
    }

    public SuggestionAdapter(Context context, List<SuggestionBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, final SuggestionBean item, final int position) {
        LinearLayout itemLl = baseViewHolder.findView(R.id.ll_item);
        TextView typeTv = baseViewHolder.findView(R.id.tv_suggestion_type);

        typeTv.setText(item.getName());
        // Only the value 1 counts as selected; 0 or any other value shows the row unselected.
        typeTv.setEnabled(item.getIsSelected() == 1 ? true : false);

        itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the flags change, so it cannot read the new
                // selection from the adapter's data.
                listener.onSuggestionSelected(item.getId());

                List<SuggestionBean> list = getData();
                // With three rows and a tap at position 2 the flags become 0, 0, 1; the position
                // was captured at bind time, and notifyDataSetChanged rebinds every row so the
                // captured positions stay current.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setIsSelected(1);
                    } else {
                        list.get(i).setIsSelected(0);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnSuggestionSelectListener {
        void onSuggestionSelected(String id);
    }
}
