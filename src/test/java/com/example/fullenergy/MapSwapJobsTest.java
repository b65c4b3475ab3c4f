/*
 * Drives the home screen's map and battery-swap flows end to end against the backend the base
 * class holds as `server`, checking views, popups, toasts, started intents and the local swap
 * store. Each test first seeds server state or the local ReplaceBatteryManager, then opens
 * MainActivity through openMain. openMain sets up the phone, logs in and launches in that order,
 * and waits until every seeded cabinet has a marker. The remaining helpers build scanned QR
 * payloads, find markers by cabinet name and read their popups. The shared `map` field is set only
 * by openMain, so marker helpers work only after it has run.
 */
package com.example.fullenergy;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.backend.BackendServer;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryManager;
import com.example.fullenergy.util.BatteryCodeUtils;
import com.example.fullenergy.util.CodeUtils;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.CabinetInfoActivity;
import com.example.fullenergy.view.ExRecordActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.UnlineActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B1-B4 (map, cabinets) and C1-C4 (battery swap) from the home screen. */
public class MapSwapJobsTest extends ScreenTestBase {

    /**
     * The account every test logs in as; readyToSwap, offlineRecord and localRecord all tie their
     * records to it, so the offline flows' owner checks compare scanned records against this
     * number.
     */
    private static final String MOBILE = "13800000000";
    /**
     * Must match the fix onPhone() reports: assertCentredOn and the navigation URL's from= part
     * are checked against these exact values.
     */
    private static final double LAT = 30.2745, LNG = 120.1560;   // the fix onPhone() gives

    /**
     * Assigned only in openMain; helpers that read it before then hit a null map.
     */
    private AMap map;

    /** Logged in, permissions granted at the prompt, a location fix; Main with the seeded markers. */
    private MainActivity openMain() {
        // The phone setup comes before the launch so Main starts with a location fix, and the
        // login comes before it so Main loads this user's data.
        onPhone();
        loginAs(MOBILE);
        MainActivity main = launch(MainActivity.class);
        map = ((MapView) main.findViewById(R.id.map_view)).getMap();
        // Waits until the marker count equals the seeded cabinet count, so every cabinet can be
        // found by name before any test taps one.
        waitFor(() -> map.getMapScreenMarkers().size() == server.cabinets.size());
        // Closes the one-time buy-a-bike offer so the map is free for the taps that follow.
        dialogClick(R.id.iv_close_buy);   // a user without a bike is offered one once
        return main;
    }

    /**
     * Scans the on-screen markers and compares each one's attached ListsBean cabinet name. The
     * cast assumes every marker carries a ListsBean, and a missing name fails the test with that
     * name rather than returning null.
     */
    private Marker marker(String cabinetName) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (cabinetName.equals(((UserAndCabinetResponse.ListsBean) m.getObject()).getCabinet_name())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + cabinetName);
    }

    private View tapMarker(String cabinetName) {
        map.performMarkerClick(marker(cabinetName));
        idle();
        // Reads the most recent popup registered with the application's shadow, and asserts it is
        // showing, so a tap that opened nothing fails here instead of later.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Compares the camera target with a tolerance of 1e-6 degrees, which is well below a metre.
     */
    private static void assertCentredOn(AMap map, double lat, double lng) {
        LatLng target = map.getCameraPosition().target;
        assertEquals(lat, target.latitude, 1e-6);
        assertEquals(lng, target.longitude, 1e-6);
    }

    /** The server clock (as StartActivity stores the offset) reads noon today: cabinet phones are shown. */
    private static void serverClockAtNoon() {
        // The stored offset is now minus noon today, so now minus the offset reads 12:00. At 15:00
        // local time, for example, it stores 3 h = 10 800 000 ms.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        PrefUtils.putLong("CheckTime", System.currentTimeMillis() - noon.getTimeInMillis());
    }

    /** The user owns a bound battery and a paid 10-swap card. */
    private void readyToSwap() {
        // Gives the server user a bound battery and adds an order for the first goods, then pays
        // it. The nanoTime suffix keeps outTradeNo unique if this runs more than once. Tests call
        // it before openMain.
        BackendServer.User u = server.user(MOBILE);
        u.batteryId = "8000000000000001";
        BackendServer.Order o = new BackendServer.Order();
        o.outTradeNo = "T" + System.nanoTime();
        o.user = u;
        o.goods = server.goods.get(0);
        server.orders.add(o);
        server.payOrder(o.outTradeNo);
    }

    /** Taps scan and passes the first-time bind reminder: the scanner opens. */
    private void tapScan(MainActivity main) {
        click(main, R.id.iv_main_scan);
        dialogClick(R.id.tv_alert_ok);
    }

    /**
     * Builds an offline cabinet's QR: type 1, with the record as UTF-8 Base64 in data. NO_WRAP
     * keeps line breaks out of the JSON string.
     */
    private static String offlineQr(String record) {
        return "{\"type\":1,\"data\":\"" + Base64.encodeToString(record.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}";
    }

    /**
     * The old battery matches readyToSwap's bound battery, the cabinet is the offline FE0003, and
     * startTime is in seconds. replaceCode is what the server matches records on, so distinct
     * codes make distinct swaps.
     */
    private static String offlineRecord(String mobile, String replaceCode) {
        return "{\"mobile\":\"" + mobile + "\",\"yuanBattery\":\"8000000000000001\",\"newBattery\":\"3000000000000001\","
                + "\"cabinetNumber\":\"FE0003\",\"startTime\":" + System.currentTimeMillis() / 1000 + ",\"yuanDoor\":3,"
                + "\"newDoor\":1,\"yuanSoc\":12,\"newSoc\":100,\"replaceCode\":\"" + replaceCode + "\",\"replaceType\":1}";
    }

    /**
     * Returns the resource id the drawable was inflated from, so icons are compared by resource
     * rather than by pixels.
     */
    private static int drawableRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    // B1: markers of the stand-in's cabinets around the user; the home flags; refresh and re-centre
    @Test
    public void findNearbyCabinets() {
        MainActivity main = openMain();
        assertCentredOn(map, LAT, LNG);
        // Uses a 1e-3 tolerance: this cabinet only has to sit near the fix's latitude.
        assertEquals(LAT, marker("文三路换电站").getPosition().latitude, 1e-3);
        marker("武林广场换电站");
        marker("西溪换电站");
        // not verified, no unread message, no bike without battery
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_renzheng).getVisibility());
        assertEquals(R.drawable.ic_main_msg2, drawableRes(main.findViewById(R.id.iv_main_msg)));
        assertEquals(View.GONE, main.findViewById(R.id.iv_icon_remind).getVisibility());

        // Seeds three changes: a verified name, an unread type-3 message and a confirmed bike
        // order with no battery. After the refresh, each should flip one of the three home flags
        // checked above.
        BackendServer.User u = server.user(MOBILE);
        u.identName = "张三";
        BackendServer.Message msg = new BackendServer.Message();
        msg.id = 99;
        msg.user = u;
        msg.type = "3";
        msg.fields.put("card_name", "10次换电卡");
        server.messages.add(msg);
        BackendServer.BikeOrder bike = new BackendServer.BikeOrder();
        bike.user = u;
        bike.business = server.businesses.get(0);
        bike.status = "confirmed";
        server.bikeOrders.add(bike);

        click(main, R.id.iv_main_auto);
        waitFor(() -> main.findViewById(R.id.ll_main_renzheng).getVisibility() == View.GONE);
        assertEquals(R.drawable.ic_main_msg, drawableRes(main.findViewById(R.id.iv_main_msg)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_icon_remind).getVisibility());
        // the refresh centres on the recommended cabinet (the one with full batteries)
        waitFor(() -> map.getCameraPosition().target.latitude == 30.2741);
        assertCentredOn(map, 30.2741, 120.1551);
        click(main, R.id.iv_main_location);
        waitFor(() -> map.getCameraPosition().target.latitude == LAT);
        assertCentredOn(map, LAT, LNG);
    }

    // B2: a marker's popup shows that cabinet; an offline one shows its number and no navigation
    @Test
    public void inspectMarker() {
        serverClockAtNoon();
        openMain();
        View popup = tapMarker("文三路换电站");
        assertEquals("文三路换电站", text(popup, R.id.tv_marker_name));
        assertEquals("杭州市西湖区文三路100号", text(popup, R.id.tv_marker_address));
        // The expected distance uses the same library call, truncated to whole metres, so the text
        // must show exactly that integer.
        int metres = (int) AMapUtils.calculateLineDistance(new LatLng(LAT, LNG), new LatLng(30.2741, 120.1551));
        assertEquals("距您 " + metres + " 米", text(popup, R.id.tv_marker_distance));
        assertEquals("3", text(popup, R.id.tv_surplus_num));
        assertEquals("4008001234", text(popup, R.id.tv_marker_num_info));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_marker_nav).getVisibility());

        // The second tap replaces the popup, and tapMarker returns the newest one.
        popup = tapMarker("西溪换电站");
        assertEquals("西溪换电站", text(popup, R.id.tv_marker_name));
        assertEquals("FE0003", text(popup, R.id.tv_marker_num_info));
        assertEquals(View.GONE, popup.findViewById(R.id.iv_marker_nav).getVisibility());
        // An offline cabinet's popup also hides the details link.
        assertEquals(View.GONE, popup.findViewById(R.id.tv_marker_info).getVisibility());
    }

    // B3: the details link opens the cabinet's page: photos, hours, phone, copy number, navigation
    @Test
    public void cabinetDetails() {
        serverClockAtNoon();
        openMain();
        tapMarker("武林广场换电站").findViewById(R.id.tv_marker_info).performClick();
        CabinetInfoActivity info = follow(CabinetInfoActivity.class);
        waitFor(() -> "武林广场换电站".equals(text(info, R.id.tv_cabinet_name)));
        assertEquals("FE0002", text(info, R.id.tv_cabinet_num));
        assertEquals("营业时间：00:00-23:59", text(info, R.id.tv_cabinet_open_time));
        assertEquals("电柜地址：杭州市下城区武林广场1号", text(info, R.id.tv_cabinet_address));
        assertEquals("4008001234", text(info, R.id.tv_cabinet_phone));
        // Checks only the leading count digit, so any suffix in the text doesn't matter.
        assertTrue(text(info, R.id.tv_qty_80).startsWith("1"));
        ConvenientBanner<?> banner = info.findViewById(R.id.convenientBanner);
        // The banner's first child is its ViewPager, and an adapter count of 1 means one cabinet
        // photo.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        click(info, R.id.tv_copy_cabinet);
        ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FE0002", clip.getPrimaryClip().getItemAt(0).getText().toString());
        waitForToast("复制FE0002成功");

        // no map app: the web route to this cabinet
        click(info, R.id.ll_cabinet_nav);
        // With no map app installed, the app starts a web route whose to= part is longitude first,
        // then latitude.
        String uri = startedIntent().getDataString();
        assertTrue(uri, uri.contains("to=120.1650,30.2760"));
    }

    // B4: navigation from a marker goes to that cabinet, with an installed map app or the web fallback
    @Test
    public void navigateWithMapApp() {
        openMain();
        // coordinates a detail page of another cabinet leaves behind
        MyApplication.setCabinetLatitude("30.2650");
        MyApplication.setCabinetLongitude("120.1300");
        tapMarker("文三路换电站").findViewById(R.id.iv_marker_nav).performClick();
        idle();
        String web = startedIntent().getDataString();
        // LNG and LAT are concatenated through Double.toString, so the expected prefix reads
        // 120.156,30.2745 (trailing zero dropped).
        assertTrue(web, web.startsWith("http://uri.amap.com/navigation?from=" + LNG + "," + LAT));
        assertTrue(web, web.contains("to=120.1551,30.2741"));

        // Only the AMap package is installed, so the chooser must show only its option.
        installApp("com.autonavi.minimap");
        tapMarker("武林广场换电站").findViewById(R.id.iv_marker_nav).performClick();
        idle();
        assertEquals(View.VISIBLE, dialogView(R.id.tv_navi_amap).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.tv_navi_baidu).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.tv_navi_tencel).getVisibility());
        dialogClick(R.id.tv_navi_amap);
        Intent route = startedIntent();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The app route names its destination as dlat then dlon, the reverse of the web route's
        // order.
        assertTrue(route.getDataString(), route.getDataString().contains("dlat=30.2760&dlon=120.1650"));
    }

    // C1: scan an online cabinet's QR (JSON or plain number): the swap is done and its message shown
    @Test
    public void swapAtOnlineCabinet() {
        readyToSwap();
        MainActivity main = openMain();
        tapScan(main);
        // The JSON form, type 0 with data 1, resolves to cabinet FE0001, as the recorded swap
        // shows.
        scan(main, "{\"type\":0,\"data\":\"1\"}");
        waitFor(() -> server.swaps.size() == 1);
        BackendServer.SwapRecord swap = server.swaps.get(0);
        assertEquals("FE0001", swap.cabinetNumber);
        assertEquals("8000000000000001", swap.yuanBattery);
        // The server records the battery handed out as the user's new bound battery.
        assertEquals(swap.newBattery, server.user(MOBILE).batteryId);
        waitForToast("换电成功，请将旧电池放入6号仓，从1号仓取出新电池");

        // the reminder is shown once; a refused swap shows the cabinet's message
        click(main, R.id.iv_main_scan);
        scan(main, "FE0003");
        waitForToast("电柜离线，请使用离线换电");
        // A refused scan leaves the swap count at one.
        assertEquals(1, server.swaps.size());
        // a code with both words that isn't the JSON one is sent as a cabinet number
        click(main, R.id.iv_main_scan);
        // Contains both "type" and "data" but isn't JSON, so the whole text goes to the server as
        // a cabinet number.
        scan(main, "https://example.com/qr?type=0&data=1");
        waitForToast("电柜不存在");
    }

    // C2 + C3 (automatic upload): an offline cabinet's QR opens the code exchange, the record is kept and synced
    @Test
    public void swapAtOfflineCabinet() {
        readyToSwap();
        MainActivity main = openMain();
        String record = offlineRecord(MOBILE, "OFF0001");
        tapScan(main);
        scan(main, offlineQr(record));
        UnlineActivity unline = follow(UnlineActivity.class);
        waitFor(() -> unline.findViewById(R.id.ll_show_code).getVisibility() == View.VISIBLE);
        // The expected code is built from the same record with CodeUtils.encodeOfflineCode and
        // BatteryCodeUtils.formatCode, so the screen must use exactly that encoding.
        assertEquals(BatteryCodeUtils.formatCode(CodeUtils.encodeOfflineCode(record)), text(unline, R.id.tv_unline_code));
        waitFor(() -> server.swaps.size() == 1);
        assertEquals("OFF0001", server.swaps.get(0).replaceCode);
        // Uploaded offline swaps carry type "2".
        assertEquals("2", server.swaps.get(0).type);
        // kept locally, then uploaded and marked synced
        ReplaceBatteryManager store = new ReplaceBatteryManager(unline);
        assertEquals(1, store.loadAllBeans().size());
        // The local row starts unsynced and turns to state 1 once the upload succeeds.
        waitFor(() -> store.loadAllBeans().get(0).getState() == 1);
    }

    // C2 mistakes: a QR from another account, no usable card
    @Test
    public void offlineSwapMistakes() {
        // No readyToSwap here, so this user has no card and no bound battery.
        MainActivity main = openMain();
        tapScan(main);
        // The record names a different mobile than the logged-in one, so the owner check fails
        // before any card lookup.
        scan(main, offlineQr(offlineRecord("13900000000", "OFF0002")));
        UnlineActivity other = follow(UnlineActivity.class);
        assertEquals(View.VISIBLE, other.findViewById(R.id.ll_show_fail).getVisibility());
        assertEquals("电柜中输入的换电帐号与APP登录的帐号不符，请在电柜上退出换电重新输入", text(other, R.id.tv_error_msg));

        click(main, R.id.iv_main_scan);
        scan(main, offlineQr(offlineRecord(MOBILE, "OFF0003")));
        UnlineActivity noCard = follow(UnlineActivity.class);
        waitFor(() -> noCard.findViewById(R.id.ll_show_fail).getVisibility() == View.VISIBLE);
        assertEquals("您暂无可用的换电卡，请先购买", text(noCard, R.id.tv_error_msg));
        assertEquals(View.VISIBLE, noCard.findViewById(R.id.tv_un_exchange).getVisibility());
        // A refused exchange leaves nothing in the local store and nothing on the server.
        assertEquals(0, new ReplaceBatteryManager(noCard).loadAllBeans().size());
        assertEquals(0, server.swaps.size());

        // the same swap scanned again after it was recorded: the check code
        BackendServer.SwapRecord done = new BackendServer.SwapRecord();
        done.replaceCode = "OFF0003";
        server.swaps.add(done);
        String record = offlineRecord(MOBILE, "OFF0003");
        click(main, R.id.iv_main_scan);
        scan(main, offlineQr(record));
        UnlineActivity again = follow(UnlineActivity.class);
        waitFor(() -> again.findViewById(R.id.ll_show_code).getVisibility() == View.VISIBLE);
        assertEquals(BatteryCodeUtils.formatCode(CodeUtils.encodeCheckCode(record)), text(again, R.id.tv_unline_code));
    }

    /**
     * Builds a local record owned by MOBILE, with the same batteries and offline cabinet as
     * offlineRecord. Both time fields take endSeconds. Rows built here count as unsynced until
     * setState(1) is called.
     */
    private static ReplaceBatteryBean localRecord(long id, String replaceCode, long endSeconds) {
        return new ReplaceBatteryBean(id, MOBILE, "8000000000000001", "3000000000000001", "FE0003",
                endSeconds, endSeconds, 3, 1, 12, 100, replaceCode, 1, 1, 0);
    }

    // C3: five unsynced records block the scan; "去同步" opens the records, "同步数据" uploads them
    @Test
    public void uploadOfflineRecords() {
        readyToSwap();
        ReplaceBatteryManager store = new ReplaceBatteryManager(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis() / 1000;
        // Each record is one minute older than the previous one: i = 5 ends 300 s ago.
        for (int i = 1; i <= 5; i++) {
            store.insertBean(localRecord(i, "OFF10" + i, now - i * 60));
        }
        // insertBean reports a duplicate id by returning false.
        assertFalse(store.insertBean(localRecord(1, "OFF101", now)));   // a taken id is refused, not thrown
        // Another account's unsynced row must neither count toward the five that block scanning
        // nor be uploaded.
        ReplaceBatteryBean others = localRecord(6, "OFF106", now);     // another account's, on the same phone
        others.setMobile("13900000000");
        store.insertBean(others);
        MainActivity main = openMain();
        click(main, R.id.iv_main_scan);
        assertEquals("无法换电", dialogText(R.id.tv_alert_title));
        dialogClick(R.id.tv_alert_ok);
        ExRecordActivity records = follow(ExRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rc_target);
        // Only the logged-in account's five rows are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        click(records, R.id.tv_bar_keep);
        // uploaded, the list reloads: the server's copies replace the local rows; the other account's stays
        waitFor(() -> store.queryByMobile(MOBILE).isEmpty());
        assertEquals(5, server.swaps.size());
        // The only row left is the other account's, still unsynced.
        assertEquals(0, store.loadAllBeans().get(0).getState());
        assertEquals("2", server.swaps.get(0).type);
        assertEquals(5, list.getAdapter().getItemCount());
        click(records, R.id.tv_bar_keep);
        // A second sync finds nothing of this account's left to send.
        waitForToast("暂无需要上传的离线换电数据");
    }

    // C4: the server's records merged with local ones, newest first, paged by pulling up
    @Test
    public void swapRecords() {
        // Twelve server swaps one hour apart: i = 0 is 12 h old and i = 11 is 1 h old. R10 has a
        // null type.
        BackendServer.User u = server.user(MOBILE);
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 12; i++) {
            BackendServer.SwapRecord s = new BackendServer.SwapRecord();
            s.replaceCode = "R" + i;
            s.user = u;
            s.cabinetNumber = "FE0001";
            s.cabinetName = "文三路换电站";
            s.newBattery = "100000000000000" + (i % 10);
            s.type = i == 10 ? null : "1";
            s.start = s.end = now - 3600 * (12 - i);
            server.swaps.add(s);
        }
        ReplaceBatteryManager store = new ReplaceBatteryManager(RuntimeEnvironment.getApplication());
        store.insertBean(localRecord(1, "OFF201", now));
        // Same replaceCode as the server's R11, so the merge drops this local copy.
        store.insertBean(localRecord(2, "R11", now - 3600));   // already on the server
        loginAs(MOBILE);
        // The storage permission is granted before the launch, as the records screen requests it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExRecordActivity records = launch(ExRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rc_target);
        // 11 rows = 1 unsynced local row plus the first server page of 10. The local R11 row is
        // removed, which leaves the store with 1 row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(1, store.loadAllBeans().size());
        // Row 0 is the local OFF201 at now, which is newer than every server record. It has no
        // cabinet name, so the row shows its number.
        assertEquals("电柜编号:FE0003", rowText(list, 0, R.id.tv_ex_address));
        assertEquals("数据未同步", rowText(list, 0, R.id.tv_upload_status));
        assertEquals("文三路换电站", rowText(list, 1, R.id.tv_ex_address));
        assertEquals("正常换电", rowText(list, 1, R.id.tv_ex_type));
        // a row of a record without a type, recycled for a normal swap, shows the type again
        RecyclerView.ViewHolder recycled = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(recycled, 2);
        assertEquals(View.INVISIBLE, recycled.itemView.findViewById(R.id.tv_ex_type).getVisibility());
        list.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.tv_ex_type).getVisibility());

        ((SmartRefreshLayout) records.findViewById(R.id.sr_alert_refresh)).autoLoadMore();
        // The second page adds the remaining 2 server records: 11 + 2 = 13.
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        // many synced records swapped in the same few minutes still sort
        for (int i = 0; i < 33; i++) {
            // 33 synced rows with end times cycling through now, now-60 and now-120, 11 at each,
            // so many entries tie on time.
            ReplaceBatteryBean synced = localRecord(100 + i, "OFF3" + i, now - 60 * (i % 3));
            synced.setState(1);
            store.insertBean(synced);
        }
        // Lets the load-more indicator finish before autoRefresh, which would otherwise not start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the load-more indicator closes
        ((SmartRefreshLayout) records.findViewById(R.id.sr_alert_refresh)).autoRefresh();
        // A refresh goes back to page one: 10 server records + 1 unsynced row + 33 synced rows =
        // 44.
        waitFor(() -> list.getAdapter().getItemCount() == 44);
    }
}
