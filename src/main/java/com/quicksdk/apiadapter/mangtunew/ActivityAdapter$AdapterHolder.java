package com.quicksdk.apiadapter.mangtunew;

/**
 * The instance is created on first access to this holder class. This gives lazy, thread-safe
 * initialisation.
 */
class ActivityAdapter$AdapterHolder {
    static ActivityAdapter instance = new ActivityAdapter();

    private ActivityAdapter$AdapterHolder() {
    }
}
