/*
 * Gives each subclass a page made of one centred TextView that holds the title passed to its
 * constructor.
 */
package com.valnonor.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A plain page of the panel that shows its title.
 */
public class TitleFragment extends Fragment {

    private final String title;

    /**
     * Package-private, so only subclasses in this package, such as ServerFragment, supply the
     * title.
     */
    TitleFragment(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated: the TextView itself is the whole page.
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(title);
        return view;
    }
}
