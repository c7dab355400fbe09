package com.valnonor.sdk.ui;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.JsonTask;

import java.util.List;

/**
 * Loads the fragment's page pagecode of guides, appends it to datas and marks isOver at the last
 * page; either way the refresh indicator stops.
 */
public class GongLueLoadTask extends JsonTask<GongLueResult> {

    private final GongLueFragment fragment;

    public GongLueLoadTask(GongLueFragment fragment) {
        // The page number is read here, when the task is built, so pagecode must already hold the
        // wanted page. For example, the scroll listener sets it to 2 first and then builds a task
        // for page=2.
        super(GongLueResult.class, "gonglue", "gameid", ValnonorSDKAppService.gameId, "page", String.valueOf(fragment.pagecode));
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(GongLueResult result) {
        if (result != null) {
            List<GongLueResult.ListsBean> lists = result.getLists();
            fragment.datas.addAll(lists);
            fragment.adapter.notifyDataSetChanged();
            // An empty page also ends paging. For example, now_page 3 with total_page 3 sets
            // isOver.
            fragment.isOver = lists.isEmpty() || result.getNow_page() >= result.getTotal_page();
        }
        // Runs for a null result too, so a failed load still stops the spinner.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
