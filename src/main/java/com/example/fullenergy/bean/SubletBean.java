/*
 * Read-only rental record of five strings; callers must convert end_time to a number and compare
 * status with the string literals.
 */
package com.example.fullenergy.bean;

/**
 * The user's bike rental (busBind/subletInfo): end_time in epoch seconds, status "1" valid, "2" expired, "3" stopped.
 */
public class SubletBean {

    /**
     * In seconds, so it must be multiplied by 1000 before being used with Java millisecond times;
     * for example, "60" becomes 60000 ms.
     */
    private String end_time;
    private String status;
    private String business_name;
    private String business_mobile;
    private String address;

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getBusiness_mobile() {
        return business_mobile;
    }

    public String getAddress() {
        return address;
    }
}
