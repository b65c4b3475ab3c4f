/*
 * Three read-only strings with no setters, so callers only read what the reply carried; a string
 * that was never set stays null.
 */
package com.example.fullenergy.bean;

/**
 * Login result: token, plus mobile and wx_token for the WeChat login.
 */
public class LoginBean {

    private String token;
    private String mobile;
    private String wx_token;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWx_token() {
        return wx_token;
    }
}
