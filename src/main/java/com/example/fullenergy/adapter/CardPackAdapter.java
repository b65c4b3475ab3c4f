/*
 * Renders each of the user's cards as a row whose kind label, remaining text, expiry line and
 * background drawable are chosen by the card's type string. The type is compared as text, so a
 * null type matches none of the branches. The name is set for every card, and everything else
 * comes from the matching branch.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CardPackResponse;

import java.util.List;

/**
 * 卡包（换电卡、用卡记录）的适配器，显示方式同个人中心的当前换电卡
 */
public class CardPackAdapter extends BaseRecyclerViewAdapter<CardPackResponse.ListsBean> {

    public CardPackAdapter(Context context, List<CardPackResponse.ListsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, CardPackResponse.ListsBean item, int position) {
        View itemLl = baseViewHolder.findView(R.id.ll_pack_item);
        TextView nameTv = baseViewHolder.findView(R.id.tv_pack_name);
        TextView kindTv = baseViewHolder.findView(R.id.tv_pack_kind);
        TextView surplusTv = baseViewHolder.findView(R.id.tv_pack_surplus);
        TextView timeTv = baseViewHolder.findView(R.id.tv_pack_time);

        nameTv.setText(item.getCard_name());
        String type = item.getType();
        // "1" 次卡，"2" 时间卡，"3" 次数+时间
        if ("1".equals(type)) {
            kindTv.setText("次卡");
            surplusTv.setText("剩余 " + item.getSurplus_num() + " 次");
            // A count card shows no expiry, so the line is hidden; the other branches set it
            // visible again because rows are recycled.
            timeTv.setVisibility(View.GONE);
            itemLl.setBackgroundResource(R.drawable.bg_card_num);
        } else if ("2".equals(type)) {
            kindTv.setText("时间卡");
            // time_area is an int appended directly, so a value of 30 yields the validity sentence
            // with 30 days.
            surplusTv.setText("有效期" + item.getTime_area() + "天内无限次换电");
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText("有效期: " + item.getEx_time());
            itemLl.setBackgroundResource(R.drawable.bg_card_time);
        } else if ("3".equals(type)) {
            kindTv.setText("次数时间卡");
            // Type "3" shows a remaining count like type "1" and also the expiry, on its own
            // background.
            surplusTv.setText("剩余 " + item.getSurplus_num() + " 次");
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText("有效期截止: " + item.getEx_time());
            itemLl.setBackgroundResource(R.drawable.bg_card_time_num);
        }
    }
}
