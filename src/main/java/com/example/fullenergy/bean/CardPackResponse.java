/*
 * Card list reply whose nested ListsBean holds one card in the form that CardPackAdapter displays.
 */
package com.example.fullenergy.bean;

/**
 * Card list (card/card_list) carries ListsBean items.
 */
public class CardPackResponse {

    /**
     * One of the user's cards, with the fields of UserInfoBean.UsingCardBean: type "1" count, "2" time, "3" both.
     */
    public static class ListsBean {

        private String card_name;
        private String type;
        /**
         * surplus_num stays a string, and the adapter only concatenates it.
         */
        private String surplus_num;
        /**
         * Unlike the other fields this is an int, so if it is never set it keeps Java's default of
         * 0 and the adapter prints 0 days.
         */
        private int time_area;
        private String ex_time;

        public String getCard_name() {
            return card_name;
        }

        public String getType() {
            return type;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        public int getTime_area() {
            return time_area;
        }

        public String getEx_time() {
            return ex_time;
        }
    }
}
