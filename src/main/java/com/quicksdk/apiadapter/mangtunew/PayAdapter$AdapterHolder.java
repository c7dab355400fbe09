package com.quicksdk.apiadapter.mangtunew;

/**
 * Holds the single lazily created PayAdapter.
 */
class PayAdapter$AdapterHolder {
    static PayAdapter instance = new PayAdapter();

    private PayAdapter$AdapterHolder() {
    }
}
