/*
 * Wraps one boolean set in the constructor; no method can change it.
 */
package com.example.fullenergy.holder;

public class ToggleHolder {
    private boolean value;
    public ToggleHolder(boolean value){
        this.value=value;
    }

    public boolean getValue() {
        return value;
    }
}
