package com.valnonor.sdk.ui;

/**
 * The sidebar's close image: like a tap beside the panel, it closes the panel and shows the
 * floating button again.
 */
public class SidebarGoneClickListener extends FloatButtonClickListener {

    public SidebarGoneClickListener(FloatDetailed main) {
        // Adds nothing: a click behaves exactly like FloatButtonClickListener's for the same
        // panel.
        super(main);
    }
}
