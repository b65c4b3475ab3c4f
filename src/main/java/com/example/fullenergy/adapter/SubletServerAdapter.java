/*
 * Each list item is an Integer drawable resource id: the row shows that drawable, and tapping it
 * passes the same id to the OnServerClickListener set through setOnServerClickListener, which is
 * read at click time.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;

import java.util.List;

/**
 * 服务列表的适配器
 */
public class SubletServerAdapter extends BaseRecyclerViewAdapter<Integer> {

    private final Context context;
    private OnServerClickListener listener;

    public SubletServerAdapter(Context context, List<Integer> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, final Integer item, int position) {
        ImageView serverImg = baseViewHolder.findView(R.id.iv_sublet_server_itme);
        // The Integer is unboxed to an int both here as the resource id and in the click callback
        // below.
        serverImg.setImageDrawable(context.getResources().getDrawable(item));
        serverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onServerClick(item);
            }
        });
    }

    public void setOnServerClickListener(OnServerClickListener listener) {
        this.listener = listener;
    }

    public interface OnServerClickListener {
        void onServerClick(int id);
    }
}
