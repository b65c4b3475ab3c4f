/*
 * Binds each BuyResponse.DataBean into its order row: goods name, price with the currency
 * character appended, creation time, and a paid or unpaid label whose colour is read from the
 * stored Context's resources. Every row forwards taps to the single listener given to
 * setOnItemClickListener, which has to be set before any row can be tapped.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.BuyResponse;

import java.util.List;

/**
 * 我的订单的适配器
 */
public class BuyOrderAdapter extends BaseRecyclerViewAdapter<BuyResponse.DataBean> {

    /**
     * Held only for reading colour resources in bindItem.
     */
    private final Context context;
    private OnItemClickListener listener;

    public BuyOrderAdapter(Context context, List<BuyResponse.DataBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, BuyResponse.DataBean item, int position) {
        View itemLl = baseViewHolder.findView(R.id.ll_order_item);
        TextView nameTv = baseViewHolder.findView(R.id.tv_order_name);
        TextView priceTv = baseViewHolder.findView(R.id.tv_order_price);
        TextView timeTv = baseViewHolder.findView(R.id.tv_order_time);
        TextView statusTv = baseViewHolder.findView(R.id.tv_order_status);

        nameTv.setText(item.getGoodsname());
        // The price string is concatenated as received, with no number formatting.
        priceTv.setText(item.getPrice() + "元");
        timeTv.setText(item.getCreate_time());
        // status "1" 已支付，其他为未支付
        if ("1".equals(item.getStatus())) {
            // Because the literal calls equals, a null status lands in the unpaid branch instead
            // of throwing.
            statusTv.setText("已支付");
            statusTv.setTextColor(context.getResources().getColor(R.color.color_green_main));
        } else {
            statusTv.setText("未支付");
            statusTv.setTextColor(context.getResources().getColor(R.color.color_red_remind));
        }
        // onItemClick takes no arguments, so the receiver learns that a row was tapped but not
        // which order or position.
        itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
