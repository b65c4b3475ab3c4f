/*
 * Swap record with getters and setters for all five strings, so the same class serves records read
 * from the server and records the app fills in itself from stored offline rows.
 */
package com.example.fullenergy.bean;

/**
 * A battery swap record (member/my_replace), also built from local offline rows.
 */
public class ExchageBean {

    private String type;
    private String cabinet_name;
    private String new_battery;
    private String end_time;
    /**
     * Shares its name and type with OfflineReplaceBean's replaceCode, so an offline record's code
     * can be copied across unchanged.
     */
    private String replaceCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCabinet_name() {
        return cabinet_name;
    }

    public void setCabinet_name(String cabinet_name) {
        this.cabinet_name = cabinet_name;
    }

    public String getNew_battery() {
        return new_battery;
    }

    public void setNew_battery(String new_battery) {
        this.new_battery = new_battery;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getReplaceCode() {
        return replaceCode;
    }

    public void setReplaceCode(String replaceCode) {
        this.replaceCode = replaceCode;
    }
}
