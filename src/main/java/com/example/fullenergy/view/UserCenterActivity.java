/*
 * Shows the personal-center screen: the avatar and masked phone number, the panel for the current
 * swap card, a membership badge, and a three-column grid of seven menu entries. User info comes
 * from one of two places. It can arrive in the launching intent's extras, in which case it is
 * shown at once. Otherwise the presenter loads it on resume and hands it back through
 * showUserInfo. showUserInfo stores the bean in userInfo, which the click handlers read later, and
 * writes flags to PrefUtils that the rent menu handler and shouldRemindRenew read back. Menu taps
 * reach onMenuClicked as the icon drawable id of the tapped entry.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.MineYiQiAdapter;
import com.example.fullenergy.contract.UserInfoContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.MineYiQiBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.presenter.UserInfoPresenter;
import com.example.fullenergy.util.DateUtils;
import com.example.fullenergy.util.PermissionUtils;
import com.example.fullenergy.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The views are bound by ButterKnife annotations. presenter, activity, launchActivity,
 * showShortToast and the two-argument openActivity are all used here without being declared in
 * this class.
 */
public class UserCenterActivity extends BaseActivity<UserInfoContract.UserInfoPresenter> implements UserInfoContract.UserInfoView {
    @BindView(R.id.iv_bar_set)
    ImageView ivBarSet;
    @BindView(R.id.tv_bar_set)
    TextView tvBarSet;
    @BindView(R.id.iv_center_img)
    ImageView ivCenterImg;
    @BindView(R.id.tv_center_phone)
    TextView tvCenterPhone;
    @BindView(R.id.ll_card_info)
    LinearLayout llCardInfo;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.ll_num_surplus)
    LinearLayout llNumSurplus;
    @BindView(R.id.tv_num_surplus)
    TextView tvNumSurplus;
    @BindView(R.id.tv_center_vip)
    TextView tvCenterVip;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.iv_center_vip)
    ImageView ivCenterVip;
    @BindView(R.id.tv_card_surplus)
    TextView tvCardSurplus;
    @BindView(R.id.ll_card_time)
    LinearLayout llCardTime;
    @BindView(R.id.tv_card_time)
    TextView tvCardTime;
    @BindView(R.id.tv_card_statu)
    TextView tvCardStatu;
    @BindView(R.id.tv_card_buy)
    TextView tvCardBuy;
    @BindView(R.id.tv_center_package)
    TextView tvCenterPackage;
    @BindView(R.id.rc_mine_yiqi)
    RecyclerView rcMineYiqi;
    @BindView(R.id.ll_center_rent_pack)
    LinearLayout llCenterRentPack;
    @BindView(R.id.tv_rent_surplus)
    TextView tvRentSurplus;
    @BindView(R.id.ll_center_rent)
    LinearLayout llCenterRent;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;

    /**
     * Holds the last bean shown; it stays null until the extras or the presenter supply one. The
     * ll_set, avatar, phone and menu handlers all read it.
     */
    private UserInfoBean userInfo;
    //私有变量
    private MineYiQiAdapter mineAdapter;
    /**
     * Entries are addressed by position in showUserInfo, following the order built in initData: 1
     * is the battery entry, 3 the shop, 4 buy car and 5 rent car. Reordering the list in initData
     * changes which entries those calls affect.
     */
    private List<MineYiQiBean> menuItems;
    // 为true时跳过下一次onResume中的用户信息刷新
    private boolean skipNextRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initViews() {
        // onResume calls presenter.loadUserInfo unless a refresh is skipped, so the presenter must
        // be assigned before the first resume.
        presenter = new UserInfoPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("个人中心");

        //初始化菜单Menu
        menuItems = new ArrayList<>();
        menuItems.add(new MineYiQiBean(R.drawable.ic_center_list, "我的订单"));
        menuItems.add(new MineYiQiBean(R.drawable.ic_center_bat, "我的电池"));
        menuItems.add(new MineYiQiBean(R.drawable.ic_center_exchange, "换电记录"));
        menuItems.add(new MineYiQiBean(R.drawable.ic_center_shop, "我的商城"));
        menuItems.add(new MineYiQiBean(R.drawable.ic_center_buy, "买车"));
        menuItems.add(new MineYiQiBean(R.drawable.ic_center_rent, "我要租车"));
        menuItems.add(new MineYiQiBean(R.drawable.ic_center_suggestion, "意见反馈"));
        //菜单适配器
        GridLayoutManager glm = new GridLayoutManager(this, 3);
        mineAdapter = new MineYiQiAdapter(this, menuItems, R.layout.item_mine_yiqi);
        rcMineYiqi.setLayoutManager(glm);
        rcMineYiqi.setAdapter(mineAdapter);
        // onMenuClicked switches on drawable ids, so the id passed here must be the icon resource
        // of the tapped entry.
        mineAdapter.setOnItemClickListener(new MineYiQiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                UserCenterActivity.this.onMenuClicked(id);
            }
        });

        //获取传递参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInfo = (UserInfoBean) bundle.getSerializable("UserInfo");
            // If extras exist but hold no "UserInfo", this returns before skipNextRefresh is set,
            // so onResume still loads the info from the presenter.
            if (userInfo == null) return;

            //界面显示
            showUserInfo(userInfo);

            //设置Request标志
            skipNextRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: after extras set the flag, the first resume clears it and skips loading, and
        // the second resume calls loadUserInfo. Without extras, every resume loads.
        if (skipNextRefresh) {
            skipNextRefresh = false;
        } else {
            presenter.loadUserInfo();
        }
    }

    //View层接口实现
    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> clazz) {
        launchActivity(clazz);
    }

    /**
     * ll_card_info and tv_center_package share one branch, and so do the phone text and the
     * avatar. Each case ends with break, so a single tap opens at most one screen.
     */
    @OnClick({R.id.ll_return, R.id.ll_set, R.id.iv_center_img, R.id.tv_center_phone, R.id.ll_card_info, R.id.tv_card_buy, R.id.tv_center_package})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.ll_set:
                // The change-password flag comes from the last loaded user info and is passed on
                // to the settings screen, so the tap waits until the info has loaded.
                if (userInfo == null) {
                    break;
                }
                int changePwd = userInfo.getHas_change_pwd();
                bundle = new Bundle();
                bundle.putInt("Has_Change_Pwd", changePwd);
                openActivity(SetActivity.class, bundle);
                break;
            case R.id.tv_center_phone:
            case R.id.iv_center_img:
                bundle = new Bundle();
                // The bean goes out under the same "UserInfo" key that initData reads from its
                // extras.
                bundle.putSerializable("UserInfo", userInfo);
                openActivity(UserInfoActivity.class, bundle);
                break;
            case R.id.ll_card_info:
            case R.id.tv_center_package:
                StatService.onEvent(activity, "YQ0010", "点击按钮");
                launchActivity(CardPackActivity.class);
                break;
            case R.id.tv_card_buy:
                launchActivity(CardShopActivity.class);
                break;
        }
    }

    /**
     * Dispatches on the drawable ids used in initData. An id that matches no case does nothing.
     */
    private void onMenuClicked(int iconId) {
        Bundle bundle;
        switch (iconId) {
            case R.drawable.ic_center_list:
                //我的订单
                StatService.onEvent(activity, "YQ0011", "点击按钮");
                launchActivity(BuyRecordActivity.class);
                break;
            case R.drawable.ic_center_bat:
                //我的电池
                StatService.onEvent(activity, "YQ0012", "点击按钮");
                // With a bound battery, its id and untie flag are passed to the battery screen;
                // without one, the bind screen opens with no extras.
                if (userInfo.getBind_battery() != null) {
                    String batId = userInfo.getBind_battery().getBattery_id();
                    int untieFlag = userInfo.getBind_battery().getUntie_flag();
                    bundle = new Bundle();
                    bundle.putString("Battery_Id", batId);
                    bundle.putInt("Untie_Flag", untieFlag);
                    openActivity(MyBatteryActivity.class, bundle);
                } else {
                    //未绑定电池，跳转绑定页面
                    launchActivity(BatteryBindActivity.class);
                }
                break;
            case R.drawable.ic_center_exchange:
                // The permission check returns before the stat event is logged, so a denied tap
                // records no event and opens nothing.
                if (!PermissionUtils.checkStoragePermission(activity)) {
                    showShortToast("请在权限管理中打开读写存储权限");
                    return;
                }
                //换电记录
                StatService.onEvent(activity, "YQ0013", "点击按钮");
                launchActivity(ExRecordActivity.class);
                break;
            case R.drawable.ic_center_shop:
                //我的商城
                StatService.onEvent(activity, "YQ0014", "点击按钮");
                launchActivity(CardShopActivity.class);
                break;
            case R.drawable.ic_center_buy:
                //买车
                StatService.onEvent(activity, "YQ0015", "点击按钮");
                bundle = new Bundle();
                // The buy flag is read from the loaded bean at tap time, not from the "Buy_Flag"
                // preference.
                bundle.putInt("Buy_Flag", userInfo.getBuy_flag());
                openActivity(BuyBikeActivity.class, bundle);
                break;
            case R.drawable.ic_center_rent:
                //我要租车
                if (PrefUtils.getInt("Sublet_Flag", 0) == 1) {
                    long now = System.currentTimeMillis();
                    long show = now - PrefUtils.getLong("CheckTime", 0L);
                    PrefUtils.putLong("Show_Sublet_Time", show);
                }
                launchActivity(RentBikeActivity.class);
                break;
            case R.drawable.ic_center_suggestion:
                //意见反馈
                StatService.onEvent(activity, "YQ0020", "点击按钮");
                launchActivity(SuggestionActivity.class);
                break;
        }
    }

    //用用户信息填充View
    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // The stored bean is what the click handlers read, so each presenter refresh also changes
        // what later taps pass on.
        this.userInfo = userInfo;

        //显示用户头像
        String photoUrl = userInfo.getPhoto();
        // A non-empty URL is loaded through Glide with a circular crop, and the default icon
        // serves as both placeholder and error image. A null or empty URL sets the default icon
        // directly.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_main_mine)
                    .error(R.drawable.ic_main_mine)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .circleCrop();
            Glide.with(UserCenterActivity.this).load(photoUrl).apply(options).into(ivCenterImg);
        } else {
            ivCenterImg.setImageResource(R.drawable.ic_main_mine);
        }

        //显示手机号
        String phoneNum = userInfo.getMobile();
        // The unmasked number is saved to preferences before masking; only the displayed text is
        // starred.
        PrefUtils.putString("UserMobile", phoneNum);
        char[] phoneChar = phoneNum.toCharArray();
        // Characters at indexes 3 to 6 become '*'. For example, "13812345678" becomes
        // "138****5678". A shorter string is masked only as far as it reaches: "12345" becomes
        // "123**".
        for (int j = 0; j < phoneChar.length; j++) {
            if (j > 2 && j < 7) {
                phoneChar[j] = '*';
            }
        }
        phoneNum = String.valueOf(phoneChar);
        tvCenterPhone.setText(phoneNum);

        //当前使用的换电卡
        UserInfoBean.UsingCardBean card = userInfo.getUsing_card();
        //是否购车
        boolean isBuyFlag = userInfo.getBuy_flag() == 1;
        //是否租车
        int subletFlag = userInfo.getSubletFlag();
        // Sublet_Flag is rewritten on every refresh, and onMenuClicked reads it for the rent
        // entry.
        PrefUtils.putInt("Sublet_Flag", subletFlag);
        // A non-null card type is treated as having a card. Type "1" shows the remaining count,
        // "2" shows the valid days and the expiry, and "3" shows the count together with the
        // expiry deadline. Any other type only sets the name, the status and the buy button,
        // leaving the remaining views as they were.
        if (card.getType() != null) {
            tvCardStatu.setVisibility(View.VISIBLE);
            tvCardType.setText(card.getCard_name());
            tvCardBuy.setVisibility(View.GONE);
            if (card.getType().equals("1")) {
                tvCardSurplus.setVisibility(View.GONE);
                llNumSurplus.setVisibility(View.VISIBLE);
                tvCardTime.setVisibility(View.GONE);
                tvNumSurplus.setText(card.getSurplus_num());
                llCardInfo.setBackgroundResource(R.drawable.bg_card_num);
            } else if (card.getType().equals("2")) {
                tvCardSurplus.setVisibility(View.VISIBLE);
                llNumSurplus.setVisibility(View.GONE);
                tvCardTime.setVisibility(View.VISIBLE);
                tvCardSurplus.setText("有效期" + card.getTime_area() + "天内无限次换电");
                tvCardTime.setText("有效期: " + card.getEx_time());
                tvCardTime.setVisibility(View.VISIBLE);
                llCardInfo.setBackgroundResource(R.drawable.bg_card_time);
            } else if (card.getType().equals("3")) {
                llNumSurplus.setVisibility(View.GONE);
                tvCardSurplus.setVisibility(View.GONE);
                llNumSurplus.setVisibility(View.VISIBLE);
                tvCardTime.setVisibility(View.VISIBLE);
                tvNumSurplus.setText(card.getSurplus_num());
                tvCardTime.setText("有效期截止: " + card.getEx_time());
                llCardInfo.setBackgroundResource(R.drawable.bg_card_time_num);
            }
        } else {
            tvCardType.setText("您暂无换电卡");
            llNumSurplus.setVisibility(View.GONE);
            tvCardStatu.setVisibility(View.GONE);
            llCardInfo.setBackgroundResource(R.drawable.bg_card_none);
            // Buy members without a card get the buy button, and the time row stays visible with
            // its text INVISIBLE so it keeps its space. Everyone else has both hidden.
            if (isBuyFlag) {
                llCardTime.setVisibility(View.VISIBLE);
                tvCardTime.setText("");
                tvCardTime.setVisibility(View.INVISIBLE);
                tvCardBuy.setVisibility(View.VISIBLE);
            } else {
                llCardTime.setVisibility(View.GONE);
                tvCardBuy.setVisibility(View.GONE);
            }
        }

        //渲染会员服务
        if (isBuyFlag) {
            // The preference booleans in these branches are written only when true, so this method
            // never sets them back to false.
            PrefUtils.putBoolean("Buy_Flag", isBuyFlag);
            tvCenterVip.setText("买车会员");
            ivCenterVip.setImageResource(R.drawable.ic_center_vip_buy);
            llCenterRent.setVisibility(View.GONE);
            menuItems.get(5).setVisibility(1);
            // A bind_bubble of 1 puts the battery-binding remind text on the battery entry at
            // index 1.
            Boolean isBuyBind = userInfo.getBind_bubble() == 1;
            if (isBuyBind) {
                menuItems.get(1).setShowRemind(true);
                menuItems.get(1).setRemind("绑电池");
            }
            mineAdapter.setData(menuItems);
            mineAdapter.notifyDataSetChanged();
            return;
        }

        boolean isRentCard = userInfo.getRent_flag() == 1;
        if (isRentCard) {
            PrefUtils.putBoolean("Rent_Flag", isRentCard);
            tvCenterVip.setText("租车会员");
            ivCenterVip.setImageResource(R.drawable.ic_center_vip_buy);
            menuItems.get(3).setVisibility(1);
            menuItems.get(4).setVisibility(1);
            menuItems.get(5).setVisibility(1);
            llCenterRent.setVisibility(View.VISIBLE);
            // The rent-card bean supplies the end date shown in the rent panel.
            UserInfoBean.UsingRentCardBean rentCard = userInfo.getUsing_rent_card();
            tvRentSurplus.setText("租车有效期内您可以无限次换电");
            tvRentTime.setText("有效期：" + rentCard.getEnd_time());
            mineAdapter.setData(menuItems);
            mineAdapter.notifyDataSetChanged();
            return;
        }

        boolean isCompanyAdmin = userInfo.getSmall_admin_flag() == 1;
        if (isCompanyAdmin) {
            PrefUtils.putBoolean("Is_Company_Admin", isCompanyAdmin);
            tvCenterVip.setText("企业用户");
            ivCenterVip.setImageResource(R.drawable.ic_center_vip_company);
            llCenterRent.setVisibility(View.GONE);
            // Company admins get index 3 renamed to the company shop, with its flag set to 0
            // instead of 1.
            menuItems.get(3).setVisibility(0);
            menuItems.get(3).setName("企业商城");
            menuItems.get(4).setVisibility(1);
            menuItems.get(5).setVisibility(1);
            mineAdapter.setData(menuItems);
            mineAdapter.notifyDataSetChanged();
            return;
        }

        boolean isCompanyUser = userInfo.getSmall_flag() == 1;
        if (isCompanyUser) {
            PrefUtils.putBoolean("Is_Company_User", isCompanyUser);
            tvCenterVip.setText("企业用户");
            ivCenterVip.setImageResource(R.drawable.ic_center_vip_company);
            llCenterRent.setVisibility(View.GONE);
            menuItems.get(3).setVisibility(1);
            menuItems.get(4).setVisibility(1);
            menuItems.get(5).setVisibility(1);
            mineAdapter.setData(menuItems);
            mineAdapter.notifyDataSetChanged();
            return;
        }

        // Active sublet members, with flag 1, get the rent entry renamed and possibly a renew
        // reminder. The end date comes from the using_sublet bean.
        boolean isSublet = subletFlag == 1;
        if (isSublet) {
            tvCenterVip.setText("租车会员");
            ivCenterVip.setImageResource(R.drawable.ic_center_vip_buy);
            menuItems.get(4).setVisibility(1);
            Boolean isBuyBind = userInfo.getBind_bubble() == 1;
            Boolean isSubletBubble = userInfo.getSublet_bubble() == 1;
            if (isBuyBind) {
                menuItems.get(1).setShowRemind(true);
                menuItems.get(1).setRemind("绑电池");
            }
            if (isSubletBubble) {
                // The renew reminder needs both sublet_bubble equal to 1 and shouldRemindRenew
                // returning true. Otherwise the reminder on index 5 is switched off, but only when
                // the bubble flag is 1.
                if (shouldRemindRenew()) {
                    menuItems.get(5).setShowRemind(true);
                    menuItems.get(5).setRemind("续租");
                } else {
                    menuItems.get(5).setShowRemind(false);
                }
            }
            menuItems.get(5).setName("我的租车");
            llCenterRent.setVisibility(View.VISIBLE);
            UserInfoBean.UsingSublet sublet = userInfo.getUsing_sublet();
            tvRentSurplus.setText("租车有效期内您可享受换电服务");
            tvRentTime.setText("有效期：" + sublet.getEnd_time());
            mineAdapter.setData(menuItems);
            mineAdapter.notifyDataSetChanged();
            return;
        }

        // Expired sublet members, with flag 2, keep the renamed entry but have the rent panel
        // hidden.
        boolean isSubletExpire = subletFlag == 2;
        if (isSubletExpire) {
            tvCenterVip.setText("租车会员");
            ivCenterVip.setImageResource(R.drawable.ic_center_vip_buy);
            menuItems.get(4).setVisibility(1);
            menuItems.get(5).setName("我的租车");
            llCenterRent.setVisibility(View.GONE);
            mineAdapter.setData(menuItems);
            mineAdapter.notifyDataSetChanged();
            return;
        }

        // Ordinary members get Show_Sublet_Time reset to 0. If they later sublet, the first
        // refresh shows the renew reminder, because shouldRemindRenew returns true for 0.
        PrefUtils.putLong("Show_Sublet_Time", 0L);
        tvCenterVip.setText("普通会员");
        ivCenterVip.setImageResource(R.drawable.ic_center_vip);
        llCenterRent.setVisibility(View.GONE);
        // An entityFlag of "1" applies the same flag to the buy and rent entries, at indexes 4 and
        // 5.
        if (userInfo.getEntityFlag().equals("1")) {
            menuItems.get(4).setVisibility(1);
            menuItems.get(5).setVisibility(1);
        }

        mineAdapter.setData(menuItems);
        mineAdapter.notifyDataSetChanged();
    }

    // 未记录过或记录日期与当前校正时间不同时提示续租
    private boolean shouldRemindRenew() {
        // Both the stored time and the time compared against it are shifted by the same CheckTime
        // offset. Example: a tap that stores a time on day 120 hides the reminder for refreshes on
        // day 120, and a refresh on day 121 returns true. Because only the day of the year is
        // compared, the same day one year later also counts as equal.
        long now = System.currentTimeMillis();
        long showTime = PrefUtils.getLong("Show_Sublet_Time", 0L);
        if (showTime == 0) return true;
        long checkTime = PrefUtils.getLong("CheckTime", 0L);
        long last = now - checkTime;
        return DateUtils.getDayOfYear(showTime) != DateUtils.getDayOfYear(last);
    }
}
