/*
 * Plain data holder with getters and setters only. It carries a nested row, an int sell value and
 * several string fields, and the nested RowBean holds six string fields.
 */
package com.example.fullenergy.bean;

public class BuyBikeBean {

    /**
     * Null until set.
     */
    private RowBean row;
    /**
     * Primitive int, so it reads 0 when never set; every other field here is a reference that
     * reads null.
     */
    private int sell;
    private String bind_battery;
    private String bind_reward;
    private String effect_reward_time;
    private String bus_type;

    private String reward_explain;

    public String getReward_explain() {
        return reward_explain;
    }

    public void setReward_explain(String reward_explain) {
        this.reward_explain = reward_explain;
    }

    public String getBus_type() {
        return bus_type;
    }

    public void setBus_type(String bus_type) {
        this.bus_type = bus_type;
    }

    public String getBind_reward() {
        return bind_reward;
    }

    public void setBind_reward(String bind_reward) {
        this.bind_reward = bind_reward;
    }

    public String getEffect_reward_time() {
        return effect_reward_time;
    }

    public void setEffect_reward_time(String effect_reward_time) {
        this.effect_reward_time = effect_reward_time;
    }

    public String getBind_battery() {
        return bind_battery;
    }

    public void setBind_battery(String bind_battery) {
        this.bind_battery = bind_battery;
    }


    public int getSell() {
        return sell;
    }

    public void setSell(int sell) {
        this.sell = sell;
    }

    public RowBean getRow() {
        return row;
    }

    public void setRow(RowBean row) {
        this.row = row;
    }

    /**
     * RowBean is a non-static inner class, so each instance is tied to an enclosing BuyBikeBean
     * and can't be created with new without one.
     */
    public class RowBean {

        /**
         * These fields are package-private, so classes in this package can read them directly as
         * well as through the accessors.
         */
        String bus_id;
        /**
         * Times are kept as strings; no parsing or format check happens here.
         */
        String end_time;
        String id;
        String start_time;
        String type;
        String usable_time;

        public String getBus_id() {
            return bus_id;
        }

        public void setBus_id(String bus_id) {
            this.bus_id = bus_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUsable_time() {
            return usable_time;
        }

        public void setUsable_time(String usable_time) {
            this.usable_time = usable_time;
        }
    }
}
