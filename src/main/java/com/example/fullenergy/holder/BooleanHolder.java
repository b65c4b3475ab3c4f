/*
 * Wraps one boolean fixed at construction; no setter exists to change it.
 */
package com.example.fullenergy.holder;

public class BooleanHolder {
    private boolean value;
    public BooleanHolder(boolean value){
        this.value=value;
    }

    public boolean getValue() {
        return value;
    }
}
