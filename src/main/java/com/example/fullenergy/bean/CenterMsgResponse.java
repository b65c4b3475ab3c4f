/*
 * Message center reply whose nested DataBean is one flat record carrying the fields of every
 * message type side by side. All thirteen fields are strings with getters only, so code that needs
 * a number, a time or a flag must convert or compare the text itself. Which of the fields matter
 * for a record depends on its type.
 */
package com.example.fullenergy.bean;

/**
 * Message center (homePage/messageCenter) carries DataBean items.
 */
public class CenterMsgResponse {

    /**
     * One message: type "1" battery unbind review, "2" promotion, "3" card received, "4" bike return request.
     */
    public static class DataBean {

        private String id;
        /**
         * type is compared as text, so callers must use the string literals rather than ints.
         */
        private String type;
        private String create_time;
        private String untie_pass;
        private String battery;
        private String reason;
        private String title;
        private String thumb;
        private String url;
        private String card_name;
        /**
         * has_give, overdue and apply_status are kept as raw strings; this class gives them no
         * meaning and no default.
         */
        private String has_give;
        private String overdue;
        private String apply_status;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUntie_pass() {
            return untie_pass;
        }

        public String getBattery() {
            return battery;
        }

        public String getReason() {
            return reason;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getHas_give() {
            return has_give;
        }

        public String getOverdue() {
            return overdue;
        }

        public String getApply_status() {
            return apply_status;
        }
    }
}
