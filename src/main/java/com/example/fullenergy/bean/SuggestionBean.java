/*
 * Feedback type with an id and a name from the server, plus a local int selection mark, which is
 * the only mutable field.
 */
package com.example.fullenergy.bean;

/**
 * Feedback type (member/suggestionTypeLists); isSelected is set by the list.
 */
public class SuggestionBean {

    private String id;
    private String name;
    /**
     * An int rather than a boolean; it starts at 0 until the list sets it.
     */
    private int isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
