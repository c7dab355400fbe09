package com.valnonor.sdk.ui;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The drawer that slides the panel in from the left; the root of activity_float_detailed.
 */
public class CustomDrawerLayout extends DrawerLayout {

    /**
     * Layout inflation calls this two-argument constructor; without it the layout fails to
     * inflate.
     */
    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
