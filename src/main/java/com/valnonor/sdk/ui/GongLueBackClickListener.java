package com.valnonor.sdk.ui;

import android.view.View;

/**
 * The guide list's back arrow: closes the panel activity.
 */
public class GongLueBackClickListener implements View.OnClickListener {

    private final GongLueFragment fragment;

    public GongLueBackClickListener(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Finishes the activity held in fragment.main, so the whole panel closes, not only this
        // list.
        fragment.main.finish();
    }
}
