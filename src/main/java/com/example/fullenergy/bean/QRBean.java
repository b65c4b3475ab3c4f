/*
 * Two read-only values from a cabinet QR code, an int type and a string data; type decides how
 * data is read.
 */
package com.example.fullenergy.bean;

/**
 * Cabinet QR code: type 0 online, 1 offline; data is the cabinet id or the offline record.
 */
public class QRBean {

    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
