/*
 * Read-only binding flag plus nickname; a flag that was never set reads as 0, which is neither 1
 * nor 2.
 */
package com.example.fullenergy.bean;

/**
 * WeChat binding (member/weChatAccountInfo): bind_weChat 1 bound, 2 not bound.
 */
public class WxInfoBean {

    private int bind_weChat;
    private String nickname;

    public int getBind_weChat() {
        return bind_weChat;
    }

    public String getNickname() {
        return nickname;
    }
}
