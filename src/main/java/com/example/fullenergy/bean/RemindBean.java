/*
 * Read-only flag and bind_battery string; a remind_flag absent from the reply reads as 0, the same
 * as no battery bound.
 */
package com.example.fullenergy.bean;

/**
 * Check before buying a bike (busBind/remindBeforeBuy): remind_flag 0 means no battery bound.
 */
public class RemindBean {

    private int remind_flag;
    private String bind_battery;

    public int getRemind_flag() {
        return remind_flag;
    }

    public String getBind_battery() {
        return bind_battery;
    }
}
