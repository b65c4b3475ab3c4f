/*
 * Renders message-center entries, where every row holds a shared text card, a promotion card and a
 * confirm/cancel button pair, and the message type decides which of them show and what they say.
 * Type "1" reports the result of a battery unbind review, "2" is a promotion whose image Glide
 * loads, "3" announces a swap card reward, and "4" is a vehicle return request whose buttons
 * appear only while it can still be answered. Taps on the call text, the promotion image, the body
 * text and the two buttons are forwarded to the MsgActionListener set through
 * setMsgActionListener, and the buttons send the message id with status 1 or 2.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CenterMsgResponse;
import com.example.fullenergy.util.DateUtils;

import java.util.List;

/**
 * 消息的适配器
 */
public class MsgRecordAdapter extends BaseRecyclerViewAdapter<CenterMsgResponse.DataBean> {

    private final Context context;
    /**
     * Shared by every row; the click handlers read this field when clicked, so a listener set
     * after binding still receives events.
     */
    private MsgActionListener listener;

    public MsgRecordAdapter(Context context, List<CenterMsgResponse.DataBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, final CenterMsgResponse.DataBean item, int position) {
        LinearLayout allLl = baseViewHolder.findView(R.id.ll_item_all);
        TextView timeTv = baseViewHolder.findView(R.id.tv_msg_time);

        //绑定
        LinearLayout bindLl = baseViewHolder.findView(R.id.ll_bind_msg);
        TextView bindTitleTv = baseViewHolder.findView(R.id.tv_msg_title);
        TextView bindTimeTv = baseViewHolder.findView(R.id.tv_msg_time2);
        TextView bindBatteryTv = baseViewHolder.findView(R.id.tv_msg_info);
        TextView bindTips = baseViewHolder.findView(R.id.tv_msg_result);
        TextView bindCallTv = baseViewHolder.findView(R.id.tv_msg_call);


        //促销
        LinearLayout promptLl = baseViewHolder.findView(R.id.ll_cuxiao_msg);
        TextView promptTv = baseViewHolder.findView(R.id.tv_cuxiao_title);
        ImageView promptIv = baseViewHolder.findView(R.id.iv_cuxiao_img);

        //退车
        LinearLayout exitBackLl = baseViewHolder.findView(R.id.ll_back_btn);
        TextView exitBackConfirmTv = baseViewHolder.findView(R.id.tv_back_confirm);
        TextView exitBackCancelTv = baseViewHolder.findView(R.id.tv_back_cancel);

        String type = item.getType();
        if (!TextUtils.isEmpty(type)) {
            String createTime = item.getCreate_time();
            // If today's date string from DateUtils appears inside create_time, the header shows
            // the word for today instead of the full timestamp; this relies on create_time
            // containing a date in the same format formatDate produces.
            String curDate = DateUtils.formatDate(System.currentTimeMillis());
            timeTv.setText(createTime.contains(curDate) ? "今天" : createTime);
            switch (type) {
                case "1":
                    promptLl.setVisibility(View.GONE);
                    bindLl.setVisibility(View.VISIBLE);
                    bindTimeTv.setText(createTime);

                    // Only "1" counts as passed, which hides the reason tip; any other value takes
                    // the rejection branch and shows the reason text under the body.
                    if (item.getUntie_pass().equals("1")) {
                        bindTitleTv.setText("申请电池解绑通过");
                        bindTitleTv.setTextColor(context.getResources().getColor(R.color.color_text_msg5));
                        bindBatteryTv.setText("您申请将电池【" + item.getBattery() + "】解绑经后台 审核已通过，您可以重新绑定新的电池了。");
                        bindTips.setVisibility(View.GONE);
                    } else {
                        bindTitleTv.setText("申请电池解绑不通过");
                        bindTitleTv.setTextColor(context.getResources().getColor(R.color.color_red_remind));
                        bindBatteryTv.setText("您申请将电池【" + item.getBattery() + "】解绑经后台 审核未通过，原因如下：");
                        bindTips.setVisibility(View.VISIBLE);
                        bindTips.setText(item.getReason());
                    }

                    // A disabled TextView does not fire its click listener, so the body's
                    // onContentClick only reaches the listener for type "3", the card reward,
                    // where the body is enabled.
                    bindBatteryTv.setEnabled(false);
                    bindCallTv.setVisibility(View.VISIBLE);

                    exitBackLl.setVisibility(View.GONE);
                    break;
                case "2":
                    bindLl.setVisibility(View.GONE);
                    promptLl.setVisibility(View.VISIBLE);
                    promptTv.setText(item.getTitle());
                    // The logo serves as both placeholder and error image, so it shows while
                    // loading and stays when the load fails.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.ic_logo)
                            .error(R.drawable.ic_logo);
                    // The thumb value is a path appended to AppConfig.BASE_URL to form the full
                    // image address.
                    Glide.with(context).load(AppConfig.BASE_URL + item.getThumb()).apply(options).into(promptIv);
                    break;
                case "3":
                    bindLl.setVisibility(View.VISIBLE);
                    promptLl.setVisibility(View.GONE);

                    bindTimeTv.setText(createTime);
                    bindTitleTv.setText("恭喜！获得换电卡一张");
                    bindTitleTv.setTextColor(context.getResources().getColor(R.color.color_text_msg5));
                    bindBatteryTv.setText("获得" + item.getCard_name() + "一张，请至【我的卡包】中查看。");
                    bindTips.setVisibility(View.GONE);
                    bindCallTv.setVisibility(View.GONE);

                    bindBatteryTv.setEnabled(true);
                    exitBackLl.setVisibility(View.GONE);
                    break;
                case "4":
                    bindLl.setVisibility(View.VISIBLE);
                    promptLl.setVisibility(View.GONE);

                    //退车
                    bindTimeTv.setText(createTime);
                    bindTitleTv.setText("退车确认");
                    bindTitleTv.setTextColor(context.getResources().getColor(R.color.color_text_msg5));
                    bindBatteryTv.setEnabled(false);
                    // A has_give of "1" adds the sentence saying the card gifted with the vehicle
                    // will be taken back.
                    if (item.getHas_give().equals("1")) {
                        bindBatteryTv.setText("是否确认退车？退车后即无法使用换电服务，并会回收买车时赠送的换电卡。");
                    } else {
                        bindBatteryTv.setText("是否确认退车？退车后即无法使用换电服务。");
                    }
                    bindCallTv.setVisibility(View.GONE);

                    // The value "1" is the branch where the request can still be answered; any
                    // other value shows the expired tip and hides the buttons.
                    if (item.getOverdue().equals("1")) {
                        // Apply status "1" means unanswered and shows the buttons, "2" records a
                        // confirmation and "3" a refusal, each shown as a tip instead.
                        if (item.getApply_status().equals("1")) {
                            exitBackLl.setVisibility(View.VISIBLE);
                            bindTips.setVisibility(View.GONE);
                        } else if (item.getApply_status().equals("2")) {
                            exitBackLl.setVisibility(View.GONE);
                            bindTips.setVisibility(View.VISIBLE);
                            bindTips.setText("已确认退车");
                        } else if (item.getApply_status().equals("3")) {
                            exitBackLl.setVisibility(View.GONE);
                            bindTips.setVisibility(View.VISIBLE);
                            bindTips.setText("已选择暂不退车");
                        }
                    } else {
                        bindTips.setVisibility(View.VISIBLE);
                        exitBackLl.setVisibility(View.GONE);
                        bindTips.setText("该消息已过期，如需退车请通知商家重新发起退车申请。");
                    }
                    break;
            }
        }

        // Handlers are attached again on every bind so each captures the current item; a recycled
        // holder then reports the new row's url and id rather than the old one's.
        bindCallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCallClick();
            }
        });

        promptIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(item.getUrl());
            }
        });

        bindBatteryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContentClick();
            }
        });

        exitBackConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 is sent for confirm and 2 for cancel, both with the message id.
                listener.onRefundAction(item.getId(), 1);
            }
        });

        exitBackCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefundAction(item.getId(), 2);
            }
        });
    }

    public void setMsgActionListener(MsgActionListener listener) {
        this.listener = listener;
    }

    public interface MsgActionListener {
        void onCallClick();

        void onImageClick(String url);

        void onContentClick();

        void onRefundAction(String id, int status);
    }

}
