/*
 * Maps a tapped row to the guide at that position in the fragment's datas and starts the web page
 * activity with that guide's title and url as extras.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.floatwindow.FloatWebActivity;

/**
 * Opens the clicked guide's page in FloatWebActivity.
 */
public class GongLueItemClickListener implements AdapterView.OnItemClickListener {

    private final GongLueFragment fragment;

    public GongLueItemClickListener(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter serves its rows from this same list, so the position picks the tapped row's
        // guide.
        GongLueResult.ListsBean guide = fragment.datas.get(position);
        Intent intent = new Intent(fragment.getActivity(), FloatWebActivity.class);
        // The tests read back these same "title" and "url" extra keys from intents for
        // FloatWebActivity.
        intent.putExtra("title", guide.getTitle());
        intent.putExtra("url", guide.getUrl());
        fragment.startActivity(intent);
    }
}
