// Stand-in for Alipay's PayTask (billing): answers unpaid ("6001", user cancelled) unless a test says paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook: true makes payV2 answer paid ("9000"); off by default. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Unlike Alipay, shows no payment screen, ignores orderInfo and returns only resultStatus.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        return result;
    }
}
