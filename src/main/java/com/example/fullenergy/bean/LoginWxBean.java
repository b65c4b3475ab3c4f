/*
 * Wraps one read-only string, wx_token, and has no other state.
 */
package com.example.fullenergy.bean;

/**
 * WeChat session token (login/getWxToken).
 */
public class LoginWxBean {

    private String wx_token;

    public String getWx_token() {
        return wx_token;
    }
}
