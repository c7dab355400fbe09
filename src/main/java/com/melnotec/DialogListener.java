/*
 * Callbacks for the positive and negative buttons of DialogHelper's alert.
 */
package com.melnotec;

public interface DialogListener {
    void onPositive();
    void onNegative();
}
