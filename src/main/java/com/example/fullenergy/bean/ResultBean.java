/*
 * Generic wrapper whose data is typed by T at each call; code is a primitive int, so an absent
 * code reads as 0, which is none of 100, 200 or 300.
 */
package com.example.fullenergy.bean;

/**
 * Envelope of every server answer: code 100 success, 200 refusal, 300 not logged in; data per call.
 */
public class ResultBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
