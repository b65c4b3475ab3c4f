/*
 * Binds one battery-swap record per row: end time, new battery and cabinet name go straight into
 * text views, and the record's type string picks the label text, its color and whether the upload
 * status icon and text appear. Type "1" shows the label alone, "2" and "3" show the same offline
 * label in orange plus a synced or unsynced status, and an empty or null type hides the label and
 * both status views.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.ExchageBean;

import java.util.List;

/**
 * 换电记录的适配器
 */
public class ExRecordAdapter extends BaseRecyclerViewAdapter<ExchageBean> {

    /**
     * Kept to look up color resources each time a row is bound.
     */
    private final Context context;

    public ExRecordAdapter(Context context, List<ExchageBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, ExchageBean item, int position) {
        TextView timeTv = baseViewHolder.findView(R.id.tv_ex_time);
        TextView addressTv = baseViewHolder.findView(R.id.tv_ex_address);
        TextView numTv = baseViewHolder.findView(R.id.tv_ex_num);
        TextView typeTv = baseViewHolder.findView(R.id.tv_ex_type);
        ImageView uploadIv = baseViewHolder.findView(R.id.iv_upload_status);
        TextView uploadTv = baseViewHolder.findView(R.id.tv_upload_status);

        timeTv.setText(item.getEnd_time());
        numTv.setText(item.getNew_battery());
        addressTv.setText(item.getCabinet_name());
        String type = item.getType();
        // INVISIBLE rather than GONE keeps the hidden views' space, so a row with no type keeps
        // the same height as typed rows.
        if (TextUtils.isEmpty(type)) {
            typeTv.setVisibility(View.INVISIBLE);
            uploadIv.setVisibility(View.INVISIBLE);
            uploadTv.setVisibility(View.INVISIBLE);
        } else {
            // A recycled row may have hidden the label for an empty type.
            typeTv.setVisibility(View.VISIBLE);
            // Each case sets both the visibility and the content of the upload views, because a
            // recycled holder still carries the previous row's state; a holder last bound as "2"
            // and reused for "1" has its status views set back to GONE here.
            switch (type) {
                case "1":
                    typeTv.setText("正常换电");
                    typeTv.setTextColor(context.getResources().getColor(R.color.color_green_main));
                    // GONE removes the status views' space entirely for a normal swap.
                    uploadIv.setVisibility(View.GONE);
                    uploadTv.setVisibility(View.GONE);
                    break;
                case "2":
                    typeTv.setText("离线换电");
                    typeTv.setTextColor(context.getResources().getColor(R.color.color_orange_buy));
                    uploadIv.setVisibility(View.VISIBLE);
                    uploadTv.setVisibility(View.VISIBLE);
                    // Types "2" and "3" differ only in this icon and the status text below.
                    uploadIv.setImageResource(R.drawable.ic_check_enable);
                    uploadTv.setText("数据已同步");
                    break;
                case "3":
                    typeTv.setText("离线换电");
                    typeTv.setTextColor(context.getResources().getColor(R.color.color_orange_buy));
                    uploadIv.setVisibility(View.VISIBLE);
                    uploadTv.setVisibility(View.VISIBLE);
                    uploadIv.setImageResource(R.drawable.ic_unload_offline);
                    uploadTv.setText("数据未同步");
                    break;
            }
        }
    }
}
