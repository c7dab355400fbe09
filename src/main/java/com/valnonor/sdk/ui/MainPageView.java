package com.valnonor.sdk.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The panel's pager. It ignores swipes: only the tab bar changes its page.
 */
public class MainPageView extends ViewPager {

    public MainPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With false returned here and below, a drag never moves the pager. setCurrentItem still
        // changes the page.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets every touch reach the page's own views.
        return false;
    }
}
