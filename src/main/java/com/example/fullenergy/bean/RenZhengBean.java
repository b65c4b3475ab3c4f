/*
 * Read-only pair of strings, realaname and card_id, with getters named after the fields.
 */
package com.example.fullenergy.bean;

/**
 * Identity verification (member/checkIdCard).
 */
public class RenZhengBean {

    private String realaname;
    private String card_id;

    public String getRealaname() {
        return realaname;
    }

    public String getCard_id() {
        return card_id;
    }
}
