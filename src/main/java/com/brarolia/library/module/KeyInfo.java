package com.brarolia.library.module;

/**
 * One key stored in a lock (card, fingerprint or password): its code and property byte.
 */
public class KeyInfo {
    private int keyCode;
    private int keyProperty;

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getKeyProperty() {
        return keyProperty;
    }

    public void setKeyProperty(int keyProperty) {
        this.keyProperty = keyProperty;
    }
}
