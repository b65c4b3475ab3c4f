/*
 * Holds the server's verdict on an offline swap as an int errorCode and a message string.
 */
package com.example.fullenergy.bean;

/**
 * Server check of an offline swap (loginOffline, code 200): errorCode 99 means the check passed.
 */
public class CheckOfflineBean {

    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
