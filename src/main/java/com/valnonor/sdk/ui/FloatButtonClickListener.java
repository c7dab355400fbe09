package com.valnonor.sdk.ui;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.floatwindow.FloatManager;

/**
 * A tap beside the panel: closes it and shows the floating button again in the game's window.
 */
public class FloatButtonClickListener implements View.OnClickListener {

    private final FloatDetailed main;

    public FloatButtonClickListener(FloatDetailed main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        // floatShowing is set even when no button exists, since showFloat then does nothing.
        main.finish();
        FloatManager.showFloat();
        ValnonorSDKAppService.floatShowing = true;
    }
}
