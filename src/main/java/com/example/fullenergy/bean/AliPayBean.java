/*
 * Carries an Alipay order reply as two read-only strings: the trade number and the order string.
 */
package com.example.fullenergy.bean;

/**
 * Alipay order (shop/go_pay): data is the order string handed to PayTask.
 */
public class AliPayBean {

    private String out_trade_no;
    private String data;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getData() {
        return data;
    }
}
