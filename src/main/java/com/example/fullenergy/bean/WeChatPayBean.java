/*
 * Holds a WeChat pay order as eight read-only strings, including timestamp, which stays text
 * rather than a number.
 */
package com.example.fullenergy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order (shop/go_pay_wx): the fields of the PayReq.
 */
public class WeChatPayBean {

    private String out_trade_no;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX and Gson's SerializedName maps the
     * JSON key "package" onto it; changing the annotation breaks that mapping.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
