/*
 * Fills shop rows with a card package's name, company and price, and shows the original price
 * struck through for discounted packages. Two click targets report the bound CardInfoBean to one
 * OnCardClickListener: the buy button goes to onBuyClick and the row goes to onDetailClick. The
 * listener has to be set through setOnCardClickListener before any row can be tapped.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CardInfoBean;

import java.util.List;

/**
 * 商城换电卡的适配器
 */
public class CardShopAdapter extends BaseRecyclerViewAdapter<CardInfoBean> {

    private OnCardClickListener listener;

    public CardShopAdapter(Context context, List<CardInfoBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, final CardInfoBean item, int position) {
        View itemLl = baseViewHolder.findView(R.id.ll_shop_item);
        TextView nameTv = baseViewHolder.findView(R.id.tv_shop_name);
        TextView companyTv = baseViewHolder.findView(R.id.tv_shop_company);
        TextView priceTv = baseViewHolder.findView(R.id.tv_shop_price);
        TextView costTv = baseViewHolder.findView(R.id.tv_shop_cost_price);
        TextView buyTv = baseViewHolder.findView(R.id.tv_shop_buy);

        nameTv.setText(item.getGoodsname());
        companyTv.setText(item.getCompany());
        priceTv.setText(item.getPrice() + "元");
        // 有优惠时显示划线原价
        if ("1".equals(item.getTrue_discount()) && !TextUtils.isEmpty(item.getCost_price())) {
            // Requires true_discount to equal "1" exactly and cost_price to be non-empty;
            // TextUtils.isEmpty treats null as empty too.
            costTv.setVisibility(View.VISIBLE);
            costTv.setText(item.getCost_price() + " 元");
            // ORs the strike-through bit into the paint's current flags, so antialiasing and other
            // existing flags are kept.
            costTv.getPaint().setFlags(costTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            costTv.setVisibility(View.GONE);
        }

        // item is final so that both anonymous listeners capture the package of this bind;
        // rebinding a recycled row replaces them.
        buyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBuyClick(item);
            }
        });
        itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(item);
            }
        });
    }

    public interface OnCardClickListener {
        void onBuyClick(CardInfoBean bean);

        void onDetailClick(CardInfoBean bean);
    }
}
