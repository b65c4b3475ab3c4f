/*
 * Order list reply whose nested DataBean is what BuyOrderAdapter binds per row, reading all four
 * of its fields.
 */
package com.example.fullenergy.bean;

/**
 * Orders list (member/my_order) carries DataBean items.
 */
public class BuyResponse {

    /**
     * One order: goods, price, time, state.
     */
    public static class DataBean {

        private String goodsname;
        /**
         * Kept as a string; the adapter appends the currency character without parsing it.
         */
        private String price;
        private String create_time;
        /**
         * Compared against "1" for the paid label; every other value, null included, reads as
         * unpaid.
         */
        private String status;

        public String getGoodsname() {
            return goodsname;
        }

        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
