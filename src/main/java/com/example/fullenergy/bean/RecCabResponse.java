/*
 * Data holder for a response with a string result flag and two lists of ResultBean entries. Each
 * entry is a static nested bean with getters and setters only.
 */
package com.example.fullenergy.bean;

import java.util.List;

public class RecCabResponse {

    /**
     * Kept as a string; no value is checked here.
     */
    private String resultFlag;
    /**
     * result1 and result2 share the element type. Either one is null until set.
     */
    private List<ResultBean> result1;
    private List<ResultBean> result2;

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public List<ResultBean> getResult1() {
        return result1;
    }

    public void setResult1(List<ResultBean> result1) {
        this.result1 = result1;
    }

    public List<ResultBean> getResult2() {
        return result2;
    }

    public void setResult2(List<ResultBean> result2) {
        this.result2 = result2;
    }

    /**
     * Static nested, so entries can be created without an enclosing RecCabResponse.
     */
    public static class ResultBean {

        private String id;
        private String cabinet_name;
        private String address;
        /**
         * mobile is a primitive long, so it reads 0 when never set and cannot keep leading zeros.
         */
        private long mobile;
        private String cabinet_number;
        /**
         * jing and wei are strings, unlike the numeric counts below.
         */
        private String jing;
        private String wei;
        /**
         * flag is an int here, while UserAndCabinetResponse.ListsBean keeps its flag as a String.
         */
        private int flag;
        /**
         * The four surplus counts are primitive ints that default to 0. Nothing here ties surplus
         * to the full, eighty and sixty counts.
         */
        private int surplus;
        private int full_surplus;
        private int eighty_surplus;
        private int sixty_surplus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCabinet_name() {
            return cabinet_name;
        }

        public void setCabinet_name(String cabinet_name) {
            this.cabinet_name = cabinet_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getMobile() {
            return mobile;
        }

        public void setMobile(long mobile) {
            this.mobile = mobile;
        }

        public String getCabinet_number() {
            return cabinet_number;
        }

        public void setCabinet_number(String cabinet_number) {
            this.cabinet_number = cabinet_number;
        }

        public String getJing() {
            return jing;
        }

        public void setJing(String jing) {
            this.jing = jing;
        }

        public String getWei() {
            return wei;
        }

        public void setWei(String wei) {
            this.wei = wei;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public int getFull_surplus() {
            return full_surplus;
        }

        public void setFull_surplus(int full_surplus) {
            this.full_surplus = full_surplus;
        }

        public int getEighty_surplus() {
            return eighty_surplus;
        }

        public void setEighty_surplus(int eighty_surplus) {
            this.eighty_surplus = eighty_surplus;
        }

        public int getSixty_surplus() {
            return sixty_surplus;
        }

        public void setSixty_surplus(int sixty_surplus) {
            this.sixty_surplus = sixty_surplus;
        }
    }
}
