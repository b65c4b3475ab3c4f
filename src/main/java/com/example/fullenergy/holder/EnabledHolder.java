/*
 * Wraps one boolean set once in the constructor and never changed afterwards.
 */
package com.example.fullenergy.holder;

public class EnabledHolder {
    private boolean value;
    public EnabledHolder(boolean value){
        this.value=value;
    }

    public boolean getValue() {
        return value;
    }
}
