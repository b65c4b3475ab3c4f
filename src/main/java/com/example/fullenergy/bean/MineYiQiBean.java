/*
 * Mutable menu entry whose constructor fixes only the icon id and the name; the remaining fields
 * start from Java defaults until their setters are called.
 */
package com.example.fullenergy.bean;

/**
 * One entry of the "my services" menu: id is the icon's drawable id; visibility 0 shown, 1 hidden.
 */
public class MineYiQiBean {

    private int id;
    private String name;
    private String remind;
    /**
     * Starts false, and remind starts null, until their setters are called.
     */
    private boolean showRemind;
    /**
     * Starts at 0, the shown state, because the constructor does not set it.
     */
    private int visibility;

    public MineYiQiBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public boolean isShowRemind() {
        return showRemind;
    }

    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
