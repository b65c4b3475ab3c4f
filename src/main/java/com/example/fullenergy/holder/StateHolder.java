/*
 * Wraps one boolean given to the constructor; there is no way to change it.
 */
package com.example.fullenergy.holder;

public class StateHolder {
    private boolean value;
    public StateHolder(boolean value){
        this.value=value;
    }

    public boolean getValue() {
        return value;
    }
}
