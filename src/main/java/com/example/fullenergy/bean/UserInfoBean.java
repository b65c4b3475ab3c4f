/*
 * Holds a user's profile as plain mutable state: text fields, int flags and four nested objects,
 * each nested type a static class with its own getters and setters. No method does more than read
 * or write one field, so any check on a value is left to the caller. The outer class and all four
 * nested classes implement Serializable, so a whole instance, nested objects included, can go
 * through Java serialization. BindBatteryPresenter takes getBind_battery() from a reply typed with
 * this class and passes it to its view.
 */
package com.example.fullenergy.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * Five int fields start at 0 explicitly; the other ints (buy_flag, rent_flag, bind_flag,
     * has_change_pwd) also start at 0 by Java's default, so a flag that was never set cannot be
     * told apart from one set to 0.
     */
    private int small_admin_flag = 0;
    private int small_flag = 0;
    /**
     * String fields start as null, and each getter returns whatever was last set, null included,
     * so callers must check before calling methods on them.
     */
    private String entityFlag;
    private String photo;
    private String nickname;
    private String mobile;
    private String realname;
    private String sex;
    private int buy_flag;
    private int rent_flag;
    private int bind_flag;
    private int has_change_pwd;
    private int subletFlag = 0;
    /**
     * The four nested objects stay null until their setter is called, so getBind_battery() can
     * hand null onward to BindBatteryPresenter's view.
     */
    private BindBatteryBean bind_battery;
    private UsingCardBean using_card;
    private UsingRentCardBean using_rent_card;
    private UsingSublet using_sublet;

    /**
     * These counters have no bound here; a negative or very large value is stored exactly as
     * given.
     */
    private int bind_bubble = 0;
    private int sublet_bubble = 0;

    public int getBind_bubble() {
        return bind_bubble;
    }

    public void setBind_bubble(int bind_bubble) {
        this.bind_bubble = bind_bubble;
    }

    public int getSublet_bubble() {
        return sublet_bubble;
    }

    public void setSublet_bubble(int sublet_bubble) {
        this.sublet_bubble = sublet_bubble;
    }

    public int getSubletFlag() {
        return subletFlag;
    }

    public void setSubletFlag(int subletFlag) {
        this.subletFlag = subletFlag;
    }

    public int getSmall_admin_flag() {
        return small_admin_flag;
    }

    public void setSmall_admin_flag(int small_admin_flag) {
        this.small_admin_flag = small_admin_flag;
    }

    public int getSmall_flag() {
        return small_flag;
    }

    public void setSmall_flag(int small_flag) {
        this.small_flag = small_flag;
    }

    public String getEntityFlag() {
        return entityFlag;
    }

    public void setEntityFlag(String entityFlag) {
        this.entityFlag = entityFlag;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }

    public int getRent_flag() {
        return rent_flag;
    }

    public void setRent_flag(int rent_flag) {
        this.rent_flag = rent_flag;
    }

    public int getBind_flag() {
        return bind_flag;
    }

    public void setBind_flag(int bind_flag) {
        this.bind_flag = bind_flag;
    }

    public int getHas_change_pwd() {
        return has_change_pwd;
    }

    public void setHas_change_pwd(int has_change_pwd) {
        this.has_change_pwd = has_change_pwd;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned object show
     * up in this one too.
     */
    public BindBatteryBean getBind_battery() {
        return bind_battery;
    }

    /**
     * Stores the given reference, null allowed, and replaces any earlier object without changing
     * that earlier object.
     */
    public void setBind_battery(BindBatteryBean bind_battery) {
        this.bind_battery = bind_battery;
    }

    public UsingCardBean getUsing_card() {
        return using_card;
    }

    public void setUsing_card(UsingCardBean using_card) {
        this.using_card = using_card;
    }

    public UsingRentCardBean getUsing_rent_card() {
        return using_rent_card;
    }

    public void setUsing_rent_card(UsingRentCardBean using_rent_card) {
        this.using_rent_card = using_rent_card;
    }

    public UsingSublet getUsing_sublet() {
        return using_sublet;
    }

    public void setUsing_sublet(UsingSublet using_sublet) {
        this.using_sublet = using_sublet;
    }

    /**
     * Pairs a battery_id string with untie_flag; the id starts as null and the int starts at 0
     * until set.
     */
    public static class BindBatteryBean implements Serializable {

        private String battery_id;
        private int untie_flag;

        public String getBattery_id() {
            return battery_id;
        }

        public void setBattery_id(String battery_id) {
            this.battery_id = battery_id;
        }

        public int getUntie_flag() {
            return untie_flag;
        }

        public void setUntie_flag(int untie_flag) {
            this.untie_flag = untie_flag;
        }
    }

    /**
     * num and surplus_num are kept as Strings rather than numbers, so any arithmetic on them needs
     * parsing by the caller; time_area is the only int here and starts at 0.
     */
    public static class UsingCardBean implements Serializable {

        private String num;
        private String surplus_num;
        private String card_name;
        private String type;
        private int time_area;
        /**
         * bind_time and ex_time are stored as raw Strings; no format is checked or parsed in this
         * class.
         */
        private String bind_time;
        private String ex_time;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(String surplus_num) {
            this.surplus_num = surplus_num;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTime_area() {
            return time_area;
        }

        public void setTime_area(int time_area) {
            this.time_area = time_area;
        }

        public String getBind_time() {
            return bind_time;
        }

        public void setBind_time(String bind_time) {
            this.bind_time = bind_time;
        }

        public String getEx_time() {
            return ex_time;
        }

        public void setEx_time(String ex_time) {
            this.ex_time = ex_time;
        }
    }

    /**
     * Holds a start_time and end_time pair as raw Strings, with no check that the start comes
     * before the end.
     */
    public static class UsingRentCardBean implements Serializable {

        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }


    /**
     * Has the same two fields as UsingRentCardBean but is a separate type, so an object of one
     * cannot be stored in the other's field.
     */
    public static class UsingSublet implements Serializable {

        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
