/*
 * Reads FloatDetailed's fragments list on each call, so the pager's count and order follow that
 * list. getItem hands back the same fragment instances rather than new ones.
 */
package com.valnonor.sdk.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Serves the panel's fragments to the pager, in tab order.
 */
public class FloatPagerAdapter extends FragmentPagerAdapter {

    private final FloatDetailed main;

    public FloatPagerAdapter(FloatDetailed main, FragmentManager fm) {
        super(fm);
        this.main = main;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within the list's size, or the list throws IndexOutOfBoundsException.
        return main.fragments.get(position);
    }

    @Override
    public int getCount() {
        return main.fragments.size();
    }
}
