/*
 * Robolectric tests cover the card shop, payment by Alipay and WeChat Pay, the card pack and
 * records, binding a physical card, and the order list, all against the in-process `server`. Tests
 * seed goods, orders and sublets straight into the server, then open screens directly or through
 * the personal centre and check rows, dialogs, toasts and server state. Payment outcome is
 * switched by the static setPaidForTest flags on the payment SDK classes, always reset in finally,
 * while payOrder and payLatestOrder mark orders paid on the server as the payment service's notice
 * would. The helpers row and items wait on RecyclerView contents, and order builds numbered orders
 * for ME.
 */
package com.example.fullenergy;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.fullenergy.backend.BackendServer.Goods;
import com.example.fullenergy.backend.BackendServer.Order;
import com.example.fullenergy.backend.BackendServer.Sublet;
import com.example.fullenergy.view.BuyRecordActivity;
import com.example.fullenergy.view.CardBindActivity;
import com.example.fullenergy.view.CardPackActivity;
import com.example.fullenergy.view.CardPayActivity;
import com.example.fullenergy.view.CardRecordActivity;
import com.example.fullenergy.view.CardShopActivity;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.PayActivity;
import com.example.fullenergy.view.PayOkActivity;
import com.example.fullenergy.view.RentBikeActivity;
import com.example.fullenergy.view.UserCenterActivity;
import com.example.fullenergy.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs F1-F9: card packages, payment (Alipay, WeChat Pay), card pack, card binding, orders. */
public class CardPayJobsTest extends ScreenTestBase {

    /**
     * The login number, and the owner of every order, card and sublet seeded here.
     */
    private static final String ME = "13800000000";

    @Test
    public void browseCardPackagesPagesOnAndAsksNonOwnersAndExpiredRenters() {
        // Adds nine packages, ids 4 to 12; with the three the server already has (order uses
        // indices 0 to 2) that makes 12: a first page of 10 and a second of 2.
        for (int i = 4; i <= 12; i++) {
            Goods g = new Goods();
            g.id = "" + i; g.goodsname = g.cardName = i + "0天换电卡"; g.company = "满能换电"; g.price = i + "0.00";
            g.trueDiscount = "0"; g.type = "2"; g.timeArea = i * 10;
            server.goods.add(g);
        }
        loginAs(ME);
        CardShopActivity shop = fromCenter("我的商城", CardShopActivity.class);
        assertEquals("我的商城", text(shop, R.id.tv_bar_title));
        View first = row(shop, R.id.rc_target, "10次换电卡");
        assertEquals("满能换电", text(first, R.id.tv_shop_company));
        assertEquals("99.00元", text(first, R.id.tv_shop_price));
        TextView cost = first.findViewById(R.id.tv_shop_cost_price);
        assertEquals("120.00 元", cost.getText().toString());
        // The crossed-out original price is detected by the strike-through bit in the paint flags.
        assertTrue((cost.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, row(shop, R.id.rc_target, "30天无限换电卡").findViewById(R.id.tv_shop_cost_price).getVisibility());
        assertEquals(10, items(shop));
        // pull up: the second page is added
        ((SmartRefreshLayout) shop.findViewById(R.id.sr_alert_refresh)).autoLoadMore();
        waitFor(() -> items(shop) == 12);

        // no bike: buying asks first
        row(shop, R.id.rc_target, "10次换电卡").findViewById(R.id.tv_shop_buy).performClick();
        alertOk("确定购卡");
        PayActivity pay = follow(PayActivity.class);
        assertEquals("10次换电卡", text(pay, R.id.tv_card_name));

        // an expired rental: buying is refused and leads to the rental
        Sublet s = new Sublet();
        s.user = server.user(ME); s.business = server.businesses.get(0);
        server.sublets.add(s);
        // Confirmed with 0, the rental is already expired, so the shop refuses the purchase and
        // its dialog leads to the rent screen.
        server.confirmSublet(ME, 0);
        CardShopActivity shop2 = fromCenter("我的商城", CardShopActivity.class);
        row(shop2, R.id.rc_target, "10次换电卡").findViewById(R.id.tv_shop_buy).performClick();
        alertOk("无法购买");
        follow(RentBikeActivity.class);
    }

    @Test
    public void packageDetailsShowPriceAndDescriptionThenPay() {
        loginAs(ME);
        CardShopActivity shop = launch(CardShopActivity.class);
        // Tapping the row itself, not its buy button, also asks first but leads to the package
        // details.
        row(shop, R.id.rc_target, "90天60次换电卡").performClick();
        alertOk("确定购卡");
        CardPayActivity details = follow(CardPayActivity.class);
        // The price arrives asynchronously; waiting for any text avoids reading the empty field.
        waitFor(() -> text(details, R.id.tv_card_price).length() > 0);
        assertEquals("299.00", text(details, R.id.tv_card_price));
        TextView cost = details.findViewById(R.id.tv_cost_price);
        assertEquals("360.00 元", cost.getText().toString());
        assertTrue((cost.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        WebView web = details.findViewById(R.id.wv_card_info);
        // The description is a web page served by the backend and named after the package's id, 3.
        assertEquals(server.url() + "page/goods_3.html", shadowOf(web).getLastLoadedUrl());
        click(details, R.id.tv_submit);
        PayActivity pay = follow(PayActivity.class);
        assertEquals("90天60次换电卡", text(pay, R.id.tv_card_name));
        assertEquals("299.00元", text(pay, R.id.tv_card_price));
    }

    @Test
    public void alipayStaysUnpaidUntilPaidThenShowsSuccess() {
        loginAs(ME);
        PayActivity pay = payScreen();
        // With the test switch off the Alipay call fails: one unpaid order exists, nothing is
        // started and the pay screen stays.
        click(pay, R.id.btnSubmit);
        waitForToast("支付失败");
        assertEquals(1, server.orders.size());
        assertEquals("ali", server.orders.get(0).channel);
        assertFalse(server.orders.get(0).paid);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        // The switch is static state, so finally resets it even when an assertion fails and later
        // tests still see failing payments.
        try {
            PayTask.setPaidForTest(true);
            click(pay, R.id.btnSubmit);
            waitForToast("支付成功");
            // Each attempt creates a new order, so the paid one is the second.
            assertEquals(2, server.orders.size());
            server.payLatestOrder();   // the payment service tells the backend
            // The success screen follows only after the server has marked the order paid, so the
            // looper is idled past the screen's next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            follow(PayOkActivity.class);
            assertTrue(pay.isFinishing());
            assertEquals("10次换电卡", server.usingCard(server.user(ME)).cardName);
        } finally {
            PayTask.setPaidForTest(false);
        }
    }

    @Test
    public void weChatPayStaysUnpaidUntilPaidThenShowsSuccess() {
        // Marks the WeChat client as installed, which the WeChat option needs in order to go
        // through.
        installApp("com.tencent.mm");
        loginAs(ME);
        PayActivity pay = payScreen();
        click(pay, R.id.ll_wx_pay);
        click(pay, R.id.btnSubmit);
        // The WeChat result arrives in WXPayEntryActivity, which finishes itself after handing it
        // on.
        Activity answer = follow(WXPayEntryActivity.class);
        assertTrue(answer.isFinishing());
        assertEquals(1, server.orders.size());
        assertEquals("wx", server.orders.get(0).channel);
        assertFalse(server.orders.get(0).paid);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        try {
            WXAPIFactory.setPaidForTest(true);
            click(pay, R.id.btnSubmit);
            // A successful WeChat payment shows no toast, so the test waits for the second order
            // instead.
            waitFor(() -> server.orders.size() == 2);
            server.payLatestOrder();
            follow(WXPayEntryActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            follow(PayOkActivity.class);
            assertEquals("10次换电卡", server.usingCard(server.user(ME)).cardName);
        } finally {
            WXAPIFactory.setPaidForTest(false);
        }
    }

    @Test
    public void paymentSuccessLeadsToTheCardPack() {
        loginAs(ME);
        // A paid order of goods 1 puts the 30-day card in the pack.
        order(1, true);
        PayOkActivity ok = launch(PayOkActivity.class);
        assertEquals("支付成功", text(ok, R.id.tv_bar_title));
        click(ok, R.id.ll_turn_to_pack);
        CardPackActivity pack = follow(CardPackActivity.class);
        row(pack, R.id.rc_target, "30天无限换电卡");
    }

    @Test
    public void cardPackShowsEachKindOfCardOrNone() {
        loginAs(ME);
        CardPackActivity pack = fromCenter(R.id.ll_card_info, CardPackActivity.class);
        // With no cards the pack shows its empty message instead of a list.
        waitFor(() -> pack.findViewById(R.id.tv_none_record).getVisibility() == View.VISIBLE);
        assertEquals("暂无换电卡", text(pack, R.id.tv_none_record));

        order(0, true);
        order(1, true);
        order(2, true);
        ((SmartRefreshLayout) pack.findViewById(R.id.sr_alert_refresh)).autoRefresh();
        waitFor(() -> items(pack) == 3);
        View count = row(pack, R.id.rc_target, "10次换电卡");
        assertEquals("次卡", text(count, R.id.tv_pack_kind));
        assertEquals("剩余 10 次", text(count, R.id.tv_pack_surplus));
        assertEquals(View.GONE, count.findViewById(R.id.tv_pack_time).getVisibility());
        View time = row(pack, R.id.rc_target, "30天无限换电卡");
        assertEquals("时间卡", text(time, R.id.tv_pack_kind));
        assertEquals("有效期30天内无限次换电", text(time, R.id.tv_pack_surplus));
        // A time card shows its end date as year-month-day.
        assertTrue(text(time, R.id.tv_pack_time).matches("有效期: \\d{4}-\\d\\d-\\d\\d"));
        View both = row(pack, R.id.rc_target, "90天60次换电卡");
        assertEquals("次数时间卡", text(both, R.id.tv_pack_kind));
        assertEquals("剩余 60 次", text(both, R.id.tv_pack_surplus));
        assertTrue(text(both, R.id.tv_pack_time).startsWith("有效期截止: "));

        // Clearing the server's tokens makes the next request fail login; the pack then toasts,
        // starts the login screen and finishes.
        server.tokens.clear();                        // the token expires: back to the login screen
        CardPackActivity expired = launch(CardPackActivity.class);
        waitForToast("请先登录");
        assertEquals(NewLoginActivity.class.getName(), startedIntent().getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }

    @Test
    public void cardRecordsListUsedUpCardsToo() {
        loginAs(ME);
        order(0, true);
        order(1, true);
        // userCards[0] is the count card from order(0); with 0 left it drops out of the pack but
        // still appears in the records.
        server.userCards.get(0).surplusNum = 0;   // the count card is used up
        CardPackActivity pack = launch(CardPackActivity.class);
        waitFor(() -> items(pack) == 1);
        row(pack, R.id.rc_target, "30天无限换电卡");
        click(pack, R.id.tv_card_record);
        CardRecordActivity records = follow(CardRecordActivity.class);
        assertEquals("用卡记录", text(records, R.id.tv_bar_title));
        waitFor(() -> items(records) == 2);
        assertEquals("剩余 0 次", text(row(records, R.id.rc_target, "10次换电卡"), R.id.tv_pack_surplus));
    }

    @Test
    public void bindPhysicalCardChecksNumberAndPassword() {
        loginAs(ME);
        CardPackActivity pack = launch(CardPackActivity.class);
        click(pack, R.id.tv_card_bind);
        CardBindActivity bind = follow(CardBindActivity.class);
        // the password needs 8 characters before submit is enabled
        type(bind, R.id.et_bind_card_pwd, "1234567");
        assertFalse(bind.findViewById(R.id.tv_bind_card_submit).isEnabled());
        type(bind, R.id.et_bind_card_pwd, "12345678");
        assertTrue(bind.findViewById(R.id.tv_bind_card_submit).isEnabled());
        // a short card number
        type(bind, R.id.et_bind_card_num, "62000000");
        click(bind, R.id.tv_bind_card_submit);
        assertEquals("请输入16位卡号", lastToast());
        // a wrong password
        type(bind, R.id.et_bind_card_num, "6200000000000001");
        // The number field shows the digits in groups of four while the check counts sixteen
        // digits.
        assertEquals("6200 0000 0000 0001", text(bind, R.id.et_bind_card_num));
        // A wrong password passes the local checks and is refused by the server after the confirm
        // dialog: the screen stays and no card is bound.
        type(bind, R.id.et_bind_card_pwd, "12345679");
        click(bind, R.id.tv_bind_card_submit);
        alertOk("确定绑卡");
        waitForToast("卡号或密码错误");
        assertFalse(bind.isFinishing());
        assertTrue(server.userCards.isEmpty());
        // the right one
        type(bind, R.id.et_bind_card_pwd, "12345678");
        click(bind, R.id.tv_bind_card_submit);
        alertOk("确定绑卡");
        waitForToast("绑定成功");
        CardPackActivity after = follow(CardPackActivity.class);
        row(after, R.id.rc_target, "10次换电卡");
        // The physical card is marked as redeemed by this very user object.
        assertSame(server.user(ME), server.physicalCards.get(0).redeemedBy);
    }

    @Test
    public void myOrdersPageOnAndLeadToTheShop() {
        loginAs(ME);
        order(1, true);
        // One paid order, then eleven unpaid: twelve in all, listed newest first, so the first
        // page of ten is unpaid and the paid one comes last.
        for (int i = 0; i < 11; i++) order(0, false);
        BuyRecordActivity orders = fromCenter("我的订单", BuyRecordActivity.class);
        assertEquals("我的订单", text(orders, R.id.tv_bar_title));
        waitFor(() -> items(orders) == 10);
        View newest = row(orders, R.id.rc_target, "10次换电卡");
        assertEquals("99.00元", text(newest, R.id.tv_order_price));
        assertEquals("未支付", text(newest, R.id.tv_order_status));
        assertTrue(text(newest, R.id.tv_order_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        ((SmartRefreshLayout) orders.findViewById(R.id.sr_alert_refresh)).autoLoadMore();
        waitFor(() -> items(orders) == 12);
        ((RecyclerView) orders.findViewById(R.id.rc_target)).scrollToPosition(11);
        assertEquals("已支付", text(row(orders, R.id.rc_target, "30天无限换电卡"), R.id.tv_order_status));
        // Tapping an unpaid order leads back to the shop.
        newest.performClick();
        follow(CardShopActivity.class);
    }

    // ---- helpers ----

    /** The personal centre (it loads the user itself), then a tap on a menu entry or a view. */
    private <T extends Activity> T fromCenter(Object entry, Class<T> next) {
        // The centre loads the user itself; any start it triggers on opening is cleared so follow
        // finds the one caused by the tap.
        UserCenterActivity center = launch(UserCenterActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A String is a menu row found by its text once the menu list has loaded; any other entry
        // must be an Integer view id to click.
        if (entry instanceof String) {
            waitFor(() -> items(center, R.id.rc_mine_yiqi) > 0);
            row(center, R.id.rc_mine_yiqi, (String) entry).performClick();
        } else {
            click(center, (Integer) entry);
        }
        return follow(next);
    }

    /** The shop's first package bought by a user without a bike: the pay screen. */
    private PayActivity payScreen() {
        // The shop's 10-count package bought by a user without a bike: confirm the dialog, then
        // the pay screen.
        CardShopActivity shop = launch(CardShopActivity.class);
        row(shop, R.id.rc_target, "10次换电卡").findViewById(R.id.tv_shop_buy).performClick();
        alertOk("确定购卡");
        return follow(PayActivity.class);
    }

    /** An order of goods[goods] by ME; paid ones are paid as the payment service would. */
    private void order(int goods, boolean paid) {
        Order o = new Order();
        // Numbering by the current order count gives each order a unique trade number, T0, T1 and
        // so on, which payOrder then looks up.
        o.outTradeNo = "T" + server.orders.size(); o.channel = "ali"; o.user = server.user(ME);
        o.goods = server.goods.get(goods); o.createTime = System.currentTimeMillis();
        server.orders.add(o);
        if (paid) server.payOrder(o.outTradeNo);
    }

    private void alertOk(String title) {
        // Checks the dialog's title before pressing OK, so the test fails on an unexpected dialog
        // instead of confirming it.
        assertEquals(title, dialogText(R.id.tv_alert_title));
        dialogClick(R.id.tv_alert_ok);
    }

    private int items(Activity a) {
        return items(a, R.id.rc_target);
    }

    private int items(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // A hidden list or one without an adapter counts as 0, so waits on a count also cover
        // empty and loading states.
        return rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null ? rv.getAdapter().getItemCount() : 0;
    }

    /** The laid-out row of the list showing this text (waits for it). */
    private View row(Activity a, int listId, String text) {
        // The found row goes through a one-slot array because the lambda cannot assign a local
        // variable.
        RecyclerView rv = a.findViewById(listId);
        View[] found = new View[1];
        waitFor(() -> {
            // Each check idles the looper 50 ms so pending loads and layout can add rows before
            // searching again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Only rows currently laid out as children are searched, so off-screen rows must be
            // scrolled into view first.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (hasText(rv.getChildAt(i), text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static boolean hasText(View v, String text) {
        // Depth-first search; a TextView matches only when its whole text equals the given string.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
