/*
 * Read-only holder of one cabinet's details, where every field is a string except imgSet, which is
 * a list of strings. Nothing here parses coordinates, counts or times, so callers that need
 * numbers must convert the text themselves. Because there are no setters, the values only ever
 * come from the reply.
 */
package com.example.fullenergy.bean;

import java.util.List;

/**
 * One cabinet's details (homePage/cabinet_info).
 */
public class CabinetInfo {

    private String jing;
    private String wei;
    private String surplus;
    private String surplus_eighty;
    private String surplus_fifty;
    private String cabinet_name;
    private String cabinet_number;
    private String replace_num;
    private String address;
    /**
     * start_time and end_time are plain strings; nothing here checks their format or their order.
     */
    private String start_time;
    private String end_time;
    private String mobile;
    private List<String> imgSet;

    public String getJing() {
        return jing;
    }

    public String getWei() {
        return wei;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getSurplus_eighty() {
        return surplus_eighty;
    }

    public String getSurplus_fifty() {
        return surplus_fifty;
    }

    public String getCabinet_name() {
        return cabinet_name;
    }

    public String getCabinet_number() {
        return cabinet_number;
    }

    public String getReplace_num() {
        return replace_num;
    }

    public String getAddress() {
        return address;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getImgSet() {
        return imgSet;
    }
}
