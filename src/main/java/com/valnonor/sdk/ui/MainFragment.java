package com.valnonor.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnonor.sdk.util.MResource;

/**
 * First tab: hosts the guide list. GongLueFragment is a framework fragment, so it goes through
 * the activity's framework fragment manager into this page's container.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        return inflater.inflate(MResource.getIdByName(getActivity(), "layout", "valnonor_detail_main"), container, false);
    }

    /**
     * Replace, not add: a guide list restored with the activity, or left in an earlier view of
     * this page, gives way to one fresh list in the current container.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity's framework manager is used, not this support fragment's child manager,
        // because GongLueFragment is a framework fragment. The container id has to be in this
        // page's inflated layout by the time the commit runs.
        getActivity().getFragmentManager().beginTransaction()
                .replace(MResource.getIdByName(getActivity(), "id", "valnonor_detail_gonglue"), new GongLueFragment())
                .commit();
    }
}
