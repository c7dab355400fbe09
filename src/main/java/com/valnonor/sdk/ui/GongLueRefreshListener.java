/*
 * Puts the guide fragment's paging state and list back to their start, then asks the fragment to
 * load again.
 */
package com.valnonor.sdk.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh: empties the list and loads it again from page 1.
 */
public class GongLueRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final GongLueFragment fragment;

    public GongLueRefreshListener(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Page and isOver are reset before the load, so it asks for page 1 and later scrolls may
        // fetch further pages again.
        fragment.pagecode = 1;
        fragment.isOver = false;
        fragment.datas.clear();
        // The adapter is told at once, so the list shows empty while the new page loads.
        fragment.adapter.notifyDataSetChanged();
        fragment.getgonglue();
    }
}
