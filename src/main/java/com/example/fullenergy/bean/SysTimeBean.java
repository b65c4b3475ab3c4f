/*
 * One long timestamp, since millisecond values overflow an int.
 */
package com.example.fullenergy.bean;

/**
 * Server time in milliseconds (home/getTimestamp).
 */
public class SysTimeBean {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
