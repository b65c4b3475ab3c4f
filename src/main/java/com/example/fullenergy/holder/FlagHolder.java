/*
 * Wraps one boolean fixed at construction; it is read-only after that.
 */
package com.example.fullenergy.holder;

public class FlagHolder {
    private boolean value;
    public FlagHolder(boolean value){
        this.value=value;
    }

    public boolean getValue() {
        return value;
    }
}
