/*
 * Robolectric tests drive the battery-binding and bike buying and renting screens against the
 * in-process BackendServer held in `server`, checking both what the screens show and what the
 * server recorded. setUp logs in one mobile number and resets two preferences, so every test
 * starts as the same user with no rental recorded locally. Each test launches a screen, clicks,
 * types or feeds scanned text, follows the activity it starts, then asserts on views, dialogs,
 * toasts and server fields. Polling and countdowns are driven by idling the main looper; tick and
 * waitForStart wrap this so server answers can land between steps. boughtBike seeds a confirmed
 * purchase straight into the server so the flows that need one skip E1-E2.
 */
package com.example.fullenergy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.fullenergy.backend.BackendServer;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.BatteryBindActivity;
import com.example.fullenergy.view.BatteryUnbindActivity;
import com.example.fullenergy.view.BuyBikeActivity;
import com.example.fullenergy.view.CardPackActivity;
import com.example.fullenergy.view.CardShopActivity;
import com.example.fullenergy.view.CheckResultActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.MsgRecordActivity;
import com.example.fullenergy.view.MyBatteryActivity;
import com.example.fullenergy.view.RentBikeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D1-D3 (battery binding) and E1-E5 (buying and renting a bike). */
public class BatteryBikeJobsTest extends ScreenTestBase {

    /**
     * The login number, and the key for every server.user lookup in these tests, so app and server
     * agree on the user.
     */
    private static final String M = "13800000000";
    /**
     * The merchant purchase code; its business_id 7 and type 1 come back as the
     * CheckResultActivity extras in buyBikeWithBoundBatteryWarnsFirst, and the same URL with type
     * 3 is one of the codes refused in buyBikeRefusesOtherCodes.
     */
    private static final String BUY_CODE = "https://bike.example/buy?business_id=7&type=1";

    /**
     * Runs before each test, so preference values left behind by an earlier test cannot leak into
     * the next one.
     */
    @Before
    public void setUp() {
        loginAs(M);
        PrefUtils.putLong("CheckTime", 0L);
        // Sublet_Flag 0 starts every test without a rental; rentBikeFromMerchant checks that the
        // app itself raises it to 1, and myRentalShowsStatusAndServices sets 1 by hand.
        PrefUtils.putInt("Sublet_Flag", 0);
        // The camera permission is granted up front so the scan buttons reach the scan step in
        // every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    // D1 + D2 (with extras): scan a battery's barcode, confirm, and the battery screen shows it
    @Test
    public void bindBatteryByScan() {
        BatteryBindActivity bind = launch(BatteryBindActivity.class);
        click(bind, R.id.iv_scan_battery);
        // The scanned text goes back to the bind screen, which fills the id field from it only
        // when it passes the battery check.
        scan(bind, "8000000000000001");
        assertEquals("8000000000000001", text(bind, R.id.et_bind_battery));
        // Sixteen digits enable the bind button; bindBatteryRefusesShortIdAndForeignCode shows
        // that fifteen keep it disabled.
        assertTrue(bind.findViewById(R.id.tv_bind_battery).isEnabled());
        click(bind, R.id.tv_bind_battery);
        assertEquals("是否绑定[8000000000000001]电池", dialogText(R.id.tv_alert_msg));
        dialogClick(R.id.tv_alert_ok);
        waitForToast("绑定成功");
        MyBatteryActivity mine = follow(MyBatteryActivity.class);
        assertEquals("8000000000000001", text(mine, R.id.tv_cur_battery_id));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_unbind_battery).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_unbind_ing).getVisibility());
        // A successful bind both opens the battery screen and finishes the bind screen, so Back
        // does not return to it.
        assertTrue(bind.isFinishing());
        assertEquals("8000000000000001", server.user(M).batteryId);
    }

    // D1 mistakes: a short id keeps the button off; a scanned code that is not a battery's is refused
    @Test
    public void bindBatteryRefusesShortIdAndForeignCode() {
        BatteryBindActivity bind = launch(BatteryBindActivity.class);
        // Fifteen digits, one short of the sixteen that enable the button.
        type(bind, R.id.et_bind_battery, "800000000000000");
        assertFalse(bind.findViewById(R.id.tv_bind_battery).isEnabled());
        click(bind, R.id.iv_scan_battery);
        scan(bind, "8000-0000-000001");
        assertEquals("请扫描正确的电池编号", lastToast());
        // A refused scan leaves the typed value in place rather than clearing or replacing it.
        assertEquals("800000000000000", text(bind, R.id.et_bind_battery));
        assertFalse(bind.findViewById(R.id.tv_bind_battery).isEnabled());
        // Neither mistake reached the server: no battery is recorded for the user.
        assertNull(server.user(M).batteryId);
    }

    // D1 (101) from E1's screen: after buying a bike, binding a battery gives a card; the dialog leads to the card pack
    @Test
    public void bindBatteryAfterBuyingGivesCard() {
        // The seeded order starts now, so its gift deadline lies 72 hours ahead.
        BackendServer.BikeOrder order = boughtBike();
        // Buy_Flag 1 opens the buy screen in its already-bought state, where the bind reminder and
        // its countdown show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyBikeActivity.class).putExtra("Buy_Flag", 1);
        BuyBikeActivity buy = launch(BuyBikeActivity.class, intent);
        waitFor(() -> text(buy, R.id.tv_buy_bike_time).startsWith("购买日期："));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_remind_bind).getVisibility());
        // rewardDeadline is 3 × 24 × 3600 × 1000 = 259,200,000 ms after startTime; a moment later
        // the remaining time reads 71:59 and some seconds.
        assertTrue(text(buy, R.id.tv_surplus_time).startsWith("71:59:"));   // 3 days left to bind for the gift
        // another visit, come back to and then left: no countdown of it runs on
        ActivityController<BuyBikeActivity> visit = start(BuyBikeActivity.class, intent);
        ((TextView) visit.get().findViewById(R.id.tv_buy_bike_time)).setText("");
        visit.pause().resume();
        waitFor(() -> text(visit.get(), R.id.tv_buy_bike_time).startsWith("购买日期："));   // reloaded
        // Once destroyed, the screen's countdown text must not move over the next 3 seconds of
        // looper time, which proves its timer stopped with it.
        visit.pause().stop().destroy();
        String left = text(visit.get(), R.id.tv_surplus_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, text(visit.get(), R.id.tv_surplus_time));
        click(buy, R.id.tv_bind_battery);
        BatteryBindActivity bind = follow(BatteryBindActivity.class);
        type(bind, R.id.et_bind_battery, "8000000000000002");
        click(bind, R.id.tv_bind_battery);
        dialogClick(R.id.tv_alert_ok);
        MyBatteryActivity mine = follow(MyBatteryActivity.class);
        assertEquals("8000000000000002", text(mine, R.id.tv_cur_battery_id));
        assertEquals("恭喜您获得10次换电卡一张", dialogText(R.id.tv_alert_msg));
        dialogClick(R.id.tv_alert_ok);
        follow(CardPackActivity.class);
        // Binding within the deadline marks the order rewarded and records exactly one gift, owned
        // by this user.
        assertTrue(order.rewarded);
        assertEquals(1, order.gifts.size());
        assertEquals(server.user(M), order.gifts.get(0).user);
    }

    // E1 with a battery bound: the merchant's code first brings the tip; "继续买车" submits the purchase
    @Test
    public void buyBikeWithBoundBatteryWarnsFirst() {
        // Setting the battery only on the server is enough: the buy screen learns about it from
        // the server when the code is scanned.
        server.user(M).batteryId = "8000000000000003";
        BuyBikeActivity buy = launch(BuyBikeActivity.class);
        click(buy, R.id.iv_scan_buy_bike);
        scan(buy, BUY_CODE);
        assertEquals("提示", dialogText(R.id.tv_alert_title));
        assertEquals("解绑电池", dialogText(R.id.tv_alert_ok));
        // Only the tip dialog is up; no purchase is sent to the server until the user picks an
        // answer.
        assertTrue(server.bikeOrders.isEmpty());
        // The dialog's cancel button is the continue-buying choice: it submits the order and opens
        // the waiting screen.
        dialogClick(R.id.tv_alert_cancel);
        CheckResultActivity check = follow(CheckResultActivity.class);
        // The extras are the type and business_id taken from BUY_CODE.
        assertEquals("1", check.getIntent().getStringExtra("type"));
        assertEquals("7", check.getIntent().getStringExtra("business_id"));
        assertEquals("pending", server.bikeOrders.get(0).status);
        assertEquals(server.user(M), server.bikeOrders.get(0).user);
    }

    // D3 + D2: apply to unbind with a reason; the battery screen shows the unbinding state, also when loaded from the server
    @Test
    public void applyToUnbindBattery() {
        server.user(M).batteryId = "8000000000000003";
        // Untie_Flag 0 opens the screen in its bound state, with the unbind button showing and no
        // unbinding notice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBatteryActivity.class)
                .putExtra("Battery_Id", "8000000000000003").putExtra("Untie_Flag", 0);
        MyBatteryActivity mine = launch(MyBatteryActivity.class, intent);
        click(mine, R.id.tv_unbind_battery);
        BatteryUnbindActivity unbind = follow(BatteryUnbindActivity.class);
        // The prompt names the battery id handed over from the battery screen.
        assertEquals("请选择需要解绑电池【8000000000000003】的原因：", text(unbind, R.id.tv_unbind_barttery));
        ((RadioButton) unbind.findViewById(R.id.rb_reason2)).setChecked(true);
        click(unbind, R.id.tv_unbing_submit);
        dialogClick(R.id.tv_alert_ok);
        // Confirming starts the battery screen again; the test hands that intent to the open
        // screen instead of launching a new one.
        Intent back = startedIntent();
        assertEquals(MyBatteryActivity.class.getName(), back.getComponent().getClassName());
        newIntent(mine, back);  // singleTask: the open battery screen takes it
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_unbind_ing).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_unbind_battery).getVisibility());
        assertEquals(1, server.user(M).untieFlag);
        // The chosen radio button is sent as its number: rb_reason2 becomes "2".
        assertEquals("2", server.user(M).untieReason);
        // opened again without extras, as the bike screen does: the bound battery is loaded
        newIntent(mine, new Intent(RuntimeEnvironment.getApplication(), MyBatteryActivity.class));
        waitFor(() -> "8000000000000003".equals(text(mine, R.id.tv_cur_battery_id)));

        // A fresh launch with no extras has to take both the battery and the unbinding flag (1,
        // set above) from the server, so the unbinding notice and reminder show.
        MyBatteryActivity reloaded = launch(MyBatteryActivity.class);
        waitFor(() -> "8000000000000003".equals(text(reloaded, R.id.tv_cur_battery_id)));
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.tv_unbind_ing).getVisibility());
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.tv_unbind_remind).getVisibility());
    }

    // D3 mistake: reason 4 needs at least 10 characters of text
    @Test
    public void unbindReasonFourNeedsTenCharacters() {
        server.user(M).batteryId = "8000000000000003";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryUnbindActivity.class)
                .putExtra("UnbindBatteryId", "8000000000000003");
        BatteryUnbindActivity unbind = launch(BatteryUnbindActivity.class, intent);
        ((RadioButton) unbind.findViewById(R.id.rb_reason4)).setChecked(true);
        type(unbind, R.id.et_other_resean, "电池坏了");
        click(unbind, R.id.tv_unbing_submit);
        assertEquals("请输入最少10字原因", lastToast());
        // The check runs before the confirm dialog, so no dialog opens and the server's untie flag
        // stays 0.
        assertNull(shownDialog(R.id.tv_alert_ok));
        assertEquals(0, server.user(M).untieFlag);
    }

    // E1 + E2 (buy): scan the merchant's code, wait, the merchant confirms with a gift: back on the buy screen with its dialog
    @Test
    public void buyBikeFromMerchant() {
        BuyBikeActivity buy = launch(BuyBikeActivity.class);
        // Waits until the screen has loaded the user and shown the purchase panel, which only a
        // user without a bike gets.
        waitFor(() -> buy.findViewById(R.id.ll_buy_bike).getVisibility() == View.VISIBLE);
        click(buy, R.id.iv_scan_buy_bike);
        scan(buy, BUY_CODE);
        CheckResultActivity check = follow(CheckResultActivity.class);
        assertEquals("等待商家确认", text(check, R.id.tv_bar_title));
        assertEquals("pending", server.bikeOrders.get(0).status);
        // Two one-second polls pass with no answer from the merchant, and the waiting screen stays
        // open.
        tick(2);
        assertFalse(check.isFinishing());
        // The true argument makes the confirmation carry the gift, whose message travels back in
        // the Buy_Success_Msg extra.
        server.confirmBuy(M, true);
        Intent back = waitForStart(BuyBikeActivity.class);
        assertEquals("恭喜您获得10次换电卡一张", back.getStringExtra("Buy_Success_Msg"));
        assertTrue(check.isFinishing());
        // Delivered to the open buy screen, which shows the gift dialog and reloads into its
        // bought state with the purchase panel gone.
        newIntent(buy, back);
        assertEquals("恭喜您获得10次换电卡一张", dialogText(R.id.tv_alert_msg));
        waitFor(() -> text(buy, R.id.tv_buy_bike_time).startsWith("购买日期："));
        assertEquals(View.GONE, buy.findViewById(R.id.ll_buy_bike).getVisibility());
        assertEquals("confirmed", server.bikeOrders.get(0).status);
        dialogClick(R.id.tv_alert_ok);
        follow(CardPackActivity.class);
    }

    // E1 mistakes: a code that is not a merchant's purchase code is refused
    @Test
    public void buyBikeRefusesOtherCodes() {
        BuyBikeActivity buy = launch(BuyBikeActivity.class);
        // A sublet code and a purchase URL of type 3; only type 1 purchase codes are accepted, so
        // both get the same refusal toast.
        for (String code : new String[]{"FESUBLET7", "https://bike.example/buy?business_id=7&type=3"}) {
            // Clearing toasts each round makes lastToast report only this round's answer.
            ShadowToast.reset();
            click(buy, R.id.iv_scan_buy_bike);
            scan(buy, code);
            assertEquals("请扫描正确买车二维码", lastToast());
        }
        assertTrue(server.bikeOrders.isEmpty());
    }

    // E2: without the merchant's answer the screen closes when the 30 s countdown ends
    @Test
    public void waitingClosesWhenCountdownEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckResultActivity.class)
                .putExtra("type", "1").putExtra("business_id", "7");
        CheckResultActivity check = launch(CheckResultActivity.class, intent);
        // Three ticks plus 28 seconds of idling make 31 seconds: still open after 3, finished once
        // the 30-second countdown has run out.
        tick(3);
        assertFalse(check.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28));
        assertTrue(check.isFinishing());
    }

    // E3 + E2 (rent) + E4: scan the merchant's sublet code, the merchant confirms, the rental shows
    @Test
    public void rentBikeFromMerchant() {
        RentBikeActivity rent = launch(RentBikeActivity.class);
        assertEquals("我要租车", text(rent, R.id.tv_bar_title));
        click(rent, R.id.tv_scan_sublet);
        // A sublet code shows a toast and starts the waiting screen with type "3", against type
        // "1" for a purchase.
        scan(rent, "FESUBLET7");
        waitForToast("扫码成功，请等待商家确认");
        Intent next = startedIntent();
        assertEquals("3", next.getStringExtra("type"));
        // The started waiting screen is launched by hand so the test can drive its polls.
        CheckResultActivity check = launch(CheckResultActivity.class, next);
        assertEquals("pending", server.sublets.get(0).status);
        tick(2);
        assertFalse(check.isFinishing());
        server.confirmSublet(M, 30);
        // The waiting screen polls until the confirmation arrives, then starts the rent screen and
        // finishes itself.
        newIntent(rent, waitForStart(RentBikeActivity.class));  // singleTask: the open rent screen takes it
        assertTrue(check.isFinishing());
        // The app records the rental in the Sublet_Flag preference once the merchant has confirmed
        // it.
        assertEquals(1, PrefUtils.getInt("Sublet_Flag", 0));
        // The merchant's name view may not exist until the rental layout replaces the scan layout,
        // hence the null check before reading it.
        waitFor(() -> rent.findViewById(R.id.tv_sublet_name) != null
                && "满能车行(文三路店)".equals(text(rent, R.id.tv_sublet_name)));
        assertNull(rent.findViewById(R.id.tv_scan_sublet));
        assertEquals("1", server.sublets.get(0).status);
    }

    // E4: end time and status (valid with reminder, expired, stopped), merchant details and tiles
    @Test
    public void myRentalShowsStatusAndServices() {
        // Seeds a rental for this user at the server's first business and confirms it with 2,
        // which the screen shows as ending tomorrow.
        BackendServer.Sublet s = new BackendServer.Sublet();
        s.user = server.user(M);
        s.business = server.businesses.get(0);
        server.sublets.add(s);
        server.confirmSublet(M, 2);
        // Sets the flag by hand, as the confirmed flow would, so the rent screen opens in its
        // rental state.
        PrefUtils.putInt("Sublet_Flag", 1);
        RentBikeActivity rent = launch(RentBikeActivity.class);
        waitFor(() -> "13900000007".equals(text(rent, R.id.tv_sublet_mobile)));
        assertEquals("满能车行(文三路店)", text(rent, R.id.tv_sublet_name));
        assertEquals("杭州市西湖区文三路120号", text(rent, R.id.tv_sublet_address));
        assertEquals("明天到期", text(rent, R.id.tv_surplus_day));
        assertTrue(text(rent, R.id.tv_rent_time).startsWith("租车结束时间："));
        RecyclerView tiles = rent.findViewById(R.id.rc_sublet);
        // A valid rental has four service tiles; once it has expired there are three.
        assertEquals(4, tiles.getAdapter().getItemCount());
        row(tiles, 0).performClick();                 // buy a card
        assertEquals(CardShopActivity.class.getName(), startedIntent().getComponent().getClassName());
        row(tiles, 1).performClick();                 // call the merchant
        assertEquals("13900000007", dialogText(R.id.tv_alert_msg));
        dialogClick(R.id.tv_alert_ok);
        // The call starts only after the number has been confirmed in the dialog.
        assertEquals("tel:13900000007", startedIntent().getDataString());
        row(tiles, 3).performClick();                 // navigate (no map app: web search)
        assertTrue(startedIntent().getDataString().startsWith("http://uri.amap.com/search?keyword="));

        // Confirming again with 0 makes the same rental expired; each new launch reloads its state
        // from the server.
        server.confirmSublet(M, 0);
        RentBikeActivity expired = launch(RentBikeActivity.class);
        waitFor(() -> "租期已到".equals(text(expired, R.id.tv_surplus_day)));
        assertEquals(3, ((RecyclerView) expired.findViewById(R.id.rc_sublet)).getAdapter().getItemCount());

        // A merchant stop overrides the end date: the status and the time label both change to the
        // stopped wording.
        server.stopSublet(M);
        RentBikeActivity stopped = launch(RentBikeActivity.class);
        waitFor(() -> "商家停租".equals(text(stopped, R.id.tv_surplus_day)));
        assertTrue(text(stopped, R.id.tv_rent_time).startsWith("商户停租时间："));
    }

    // E5: the merchant asks to take the bike back; the user declines once, then confirms
    @Test
    public void answerBikeReturnRequest() {
        BackendServer.BikeOrder order = boughtBike();
        // The merchant's request reaches the user as a message in the message list opened from the
        // main screen.
        server.requestReturnBike(M);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_main_msg);
        MsgRecordActivity msgs = follow(MsgRecordActivity.class);
        RecyclerView list = msgs.findViewById(R.id.rc_target);
        // The list fills asynchronously; the second request later raises it to three.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("退车确认", rowText(list, 0, R.id.tv_msg_title));
        row(list, 0).findViewById(R.id.tv_back_cancel).performClick();
        waitFor(() -> "已选择暂不退车".equals(rowText(list, 0, R.id.tv_msg_result)));
        // Declining changes only the message's result text; the order stays confirmed.
        assertEquals("confirmed", order.status);

        server.requestReturnBike(M);                           // asked again: the user confirms
        // Leaves the message screen and opens it again from the main screen, so the list is loaded
        // afresh with the new request on top.
        click(msgs, R.id.iv_return);
        click(main, R.id.ll_main_msg);
        MsgRecordActivity again = follow(MsgRecordActivity.class);
        RecyclerView list2 = again.findViewById(R.id.rc_target);
        waitFor(() -> list2.getAdapter().getItemCount() == 3);
        row(list2, 0).findViewById(R.id.tv_back_confirm).performClick();
        assertEquals("退车确认", dialogText(R.id.tv_alert_title));
        dialogClick(R.id.tv_alert_ok);
        waitFor(() -> "已确认退车".equals(rowText(list2, 0, R.id.tv_msg_result)));
        // Once answered, the message's buttons are hidden so it cannot be answered twice.
        assertEquals(View.GONE, row(list2, 0).findViewById(R.id.ll_back_btn).getVisibility());
        assertEquals("returned", order.status);
    }

    // ---- helpers ----

    /** The merchant confirmed the user's bike purchase a moment ago (as after E1-E2, no gift yet). */
    private BackendServer.BikeOrder boughtBike() {
        // Builds the order as a merchant confirmation would leave it: confirmed, started now, not
        // yet rewarded.
        BackendServer.BikeOrder order = new BackendServer.BikeOrder();
        order.user = server.user(M);
        order.business = server.businesses.get(0);
        order.status = "confirmed";
        order.startTime = System.currentTimeMillis();
        // 3 × 24 × 3600 = 259,200 seconds, times 1000L gives 259,200,000 ms as a long, the 72-hour
        // gift window.
        order.rewardDeadline = order.startTime + 3 * 24 * 3600 * 1000L;
        server.bikeOrders.add(order);
        return order;
    }

    /** Lets the 1 s polls run (each waits for its answer). */
    private void tick(int seconds) {
        // One pass per second of app time, so a caller can count polls exactly.
        for (int i = 0; i < seconds; i++) {
            // Advancing the looper one second fires the screen's one-second timer, which sends its
            // poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> true);
            try {
                // The short real-time pause lets the server's answer come back before idle runs
                // the callbacks it posted to the main thread.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so the helper needs no throws clause.
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    /** Polls second by second until the app starts cls. */
    private Intent waitForStart(Class<?> cls) {
        // Gives the app up to ten polls; the first activity started must be cls, or the assertion
        // fails.
        for (int i = 0; i < 10; i++) {
            tick(1);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                assertEquals(cls.getName(), next.getComponent().getClassName());
                return next;
            }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("nothing started");
        return null;
    }
}
