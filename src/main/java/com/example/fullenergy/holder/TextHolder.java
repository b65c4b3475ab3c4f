/*
 * Wraps one String fixed at construction, null allowed; no setter exists.
 */
package com.example.fullenergy.holder;

public class TextHolder {
    private String value;
    public TextHolder(String value){
        this.value=value;
    }

    public String getValue() {
        return value;
    }
}
