package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.AbsListView;

/**
 * Loads the next page when a scroll comes to rest at the last row, unless no pages remain or the
 * page it asked for is still loading.
 */
public class GongLueScrollListener implements AbsListView.OnScrollListener {

    private final GongLueFragment fragment;
    /**
     * The last task started here. While it runs, no further page is asked for.
     */
    private GongLueLoadTask task;

    public GongLueScrollListener(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires once per scroll that comes to rest, not on every onScroll frame. An empty list is
        // excluded because its last visible position, -1, would equal count - 1.
        if (scrollState != SCROLL_STATE_IDLE || fragment.isOver || view.getCount() == 0
                || view.getLastVisiblePosition() != view.getCount() - 1
                || (task != null && task.getStatus() != AsyncTask.Status.FINISHED)) {
            return;
        }
        // Incremented before the task is built, because the task captures pagecode in its
        // constructor.
        fragment.pagecode++;
        task = new GongLueLoadTask(fragment);
        task.execute();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
