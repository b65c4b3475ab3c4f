// Stand-in for Alipay's PayTask (billing): answers unpaid ("6001", user cancelled) unless a test says paid.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook: true makes payV2 answer paid ("9000"); off by default. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", paidResult(orderInfo));
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    /** Names the order: its out_trade_no when the order string carries one, else the whole string. */
    private static String paidResult(String orderInfo) {
        String text = orderInfo;
        try {
            text = URLDecoder.decode(orderInfo, "UTF-8");
        } catch (Exception e) {
            // not URL-encoded: read it as it is
        }
        Matcher m = Pattern.compile("out_trade_no\"?\\s*[:=]\\s*\"?([^\"&,}]+)").matcher(text);
        String order = m.find() ? m.group(1) : orderInfo;
        try {
            return new JSONObject().put("out_trade_no", order).put("trade_status", "TRADE_SUCCESS").toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
