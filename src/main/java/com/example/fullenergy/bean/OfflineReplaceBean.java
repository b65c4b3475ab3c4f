/*
 * Read-only record of one offline swap, filled from the JSON inside the cabinet's QR code; it has
 * no setters, so every value comes from that payload. The numeric fields are primitives, so any
 * that the payload lacks stay 0 rather than null, and only the string fields can be null.
 */
package com.example.fullenergy.bean;

/**
 * Swap record of an offline cabinet, read from the JSON its QR code carries.
 */
public class OfflineReplaceBean {

    private String mobile;
    private String yuanBattery;
    private String newBattery;
    private String cabinetNumber;
    private long startTime;
    private int yuanDoor;
    private int newDoor;
    private int yuanSoc;
    private int newSoc;
    /**
     * Matches ExchageBean's replaceCode in name and type.
     */
    private String replaceCode;
    private int replaceType;

    public String getMobile() {
        return mobile;
    }

    public String getYuanBattery() {
        return yuanBattery;
    }

    public String getNewBattery() {
        return newBattery;
    }

    public String getCabinetNumber() {
        return cabinetNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getYuanDoor() {
        return yuanDoor;
    }

    public int getNewDoor() {
        return newDoor;
    }

    public int getYuanSoc() {
        return yuanSoc;
    }

    public int getNewSoc() {
        return newSoc;
    }

    public String getReplaceCode() {
        return replaceCode;
    }

    public int getReplaceType() {
        return replaceType;
    }
}
