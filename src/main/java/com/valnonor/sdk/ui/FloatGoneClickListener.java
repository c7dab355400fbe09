package com.valnonor.sdk.ui;

import android.view.View;

/**
 * Closes the panel and leaves the floating button hidden.
 */
public class FloatGoneClickListener implements View.OnClickListener {

    private final FloatDetailed main;

    public FloatGoneClickListener(FloatDetailed main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        // showFloat is not called, so the button stays out until showFloat or init.
        main.finish();
    }
}
