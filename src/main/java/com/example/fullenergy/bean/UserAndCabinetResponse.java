/*
 * Data holder for a combined response: a set of int flags, a photo string, a mobile string and a
 * list of ListsBean entries, each with getters and setters. ListsBean overrides equals and
 * hashCode using flag and surplus only. As a result, list lookups and hash-based collections match
 * entries by those two fields and not by id.
 */
package com.example.fullenergy.bean;

import java.util.List;
import java.util.Objects;

public class UserAndCabinetResponse{


    /**
     * All flag fields are primitive ints and read 0 when never set; the explicit = 0 on some of
     * them changes nothing.
     */
    private int mes_flag;
    private int buy_flag;
    private int card_flag;
    private int bind_flag;
    private int rent_flag;
    private int ident_flag;
    private int new_mes_flag;
    private String photo;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<ListsBean> cab_lists;

    private int messageCenter_flag;

    private int small_flag = 0;

    private int small_admin_flag = 0;

    private int bubble_flag = 0;

    public int getBubble_flag() {
        return bubble_flag;
    }

    public void setBubble_flag(int bubble_flag) {
        this.bubble_flag = bubble_flag;
    }

    /**
     * mobile is a String here, while RecCabResponse.ResultBean stores it as a long.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSmall_flag() {
        return small_flag;
    }

    public void setSmall_flag(int small_flag) {
        this.small_flag = small_flag;
    }

    public int getSmall_admin_flag() {
        return small_admin_flag;
    }

    public void setSmall_admin_flag(int small_admin_flag) {
        this.small_admin_flag = small_admin_flag;
    }

    public int getMessageCenter_flag() {
        return messageCenter_flag;
    }

    public void setMessageCenter_flag(int messageCenter_flag) {
        this.messageCenter_flag = messageCenter_flag;
    }

    public int getNew_mes_flag() {
        return new_mes_flag;
    }

    public void setNew_mes_flag(int new_mes_flag) {
        this.new_mes_flag = new_mes_flag;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getMes_flag() {
        return mes_flag;
    }

    public void setMes_flag(int mes_flag) {
        this.mes_flag = mes_flag;
    }

    public int getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }

    public int getCard_flag() {
        return card_flag;
    }

    public void setCard_flag(int card_flag) {
        this.card_flag = card_flag;
    }

    public int getBind_flag() {
        return bind_flag;
    }

    public void setBind_flag(int bind_flag) {
        this.bind_flag = bind_flag;
    }

    public int getRent_flag() {
        return rent_flag;
    }

    public void setRent_flag(int rent_flag) {
        this.rent_flag = rent_flag;
    }

    public int getIdent_flag() {
        return ident_flag;
    }

    public void setIdent_flag(int ident_flag) {
        this.ident_flag = ident_flag;
    }

    public List<ListsBean> getCab_lists() {
        return cab_lists;
    }

    public void setCab_lists(List<ListsBean> cab_lists) {
        this.cab_lists = cab_lists;
    }

    /**
     * Static nested, so entries need no enclosing response instance.
     */
    public static class ListsBean {

        private String address;
        private String mobile;
        private String jing;
        private String wei;
        private String cabinet_number;
        private String id;
        private String cabinet_name;
        /**
         * flag is a String, and equals compares it with Objects.equals, so two null flags count as
         * equal.
         */
        private String flag;
        private int surplus = 0;
        /**
         * isShow is not part of equals or hashCode, so changing it leaves an entry's equality and
         * hash unchanged.
         */
        private int isShow = 0;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getId() {
            return id;
        }

        /**
         * Equality uses only flag and surplus; id, name, address, mobile, jing and wei are
         * ignored. Example: id "1", flag "1", surplus 3 equals id "2", flag "1", surplus 3, so
         * List.contains and indexOf treat them as the same entry. hashCode uses the same two.
         */
        @Override
        public boolean equals(Object obj) {
            // instanceof is false for null, so equals(null) returns false; an instance of a
            // subclass can still compare equal.
            if (!(obj instanceof ListsBean)) {
                return false;
            }
            ListsBean newBean = (ListsBean)obj;
            return (Objects.equals(this.getFlag(), newBean.getFlag()) && this.getSurplus() == newBean.getSurplus());
        }

        @Override
        public int hashCode() {
            // Hashing the same two fields keeps hashCode consistent with equals, so equal entries
            // always hash alike. If flag or surplus changes on an entry already stored in a
            // HashSet or used as a HashMap key, its hash moves and it can no longer be found.
            return Objects.hash(getFlag(), getSurplus());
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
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

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            // flag feeds equals and hashCode, so setting it changes which entries compare equal.
            this.flag = flag;
        }

        public int getSurplus() {
            return surplus;
        }

        /**
         * surplus also feeds equals and hashCode. For example, raising it from 3 to 4 makes an
         * entry stop matching others with surplus 3.
         */
        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }
    }
}
