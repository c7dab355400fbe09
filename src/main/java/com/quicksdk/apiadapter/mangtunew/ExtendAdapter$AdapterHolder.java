package com.quicksdk.apiadapter.mangtunew;

/**
 * Holds the single lazily created ExtendAdapter.
 */
class ExtendAdapter$AdapterHolder {
    static ExtendAdapter instance = new ExtendAdapter();

    private ExtendAdapter$AdapterHolder() {
    }
}
