package com.brarolia.library.api;

/**
 * Told once the library's Bluetooth service is bound.
 */
public interface OnInitSuccessCallback {
    void initSuccess();
}
