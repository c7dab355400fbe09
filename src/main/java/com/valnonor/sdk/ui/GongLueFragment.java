/*
 * Shows a list of GongLueResult entries in a ListView with pull-to-refresh, a back button, item
 * clicks and scroll handling. onCreateView inflates the layout, wires everything in init and then
 * starts GongLueLoadTask. The adapter, the listeners and the load task all get this fragment, so
 * they share datas, pagecode and isOver through it.
 */
package com.valnonor.sdk.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class GongLueFragment extends Fragment {

    private View fragmentview;
    private ImageView fragment_gonglue_back;
    private ListView listView;
    List<GongLueResult.ListsBean> datas;
    GongLueAdapter adapter;
    FloatDetailed main;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Paging state starts at page 1 with isOver false.
     */
    int pagecode = 1;
    boolean isOver = false;

    public void getgonglue(){
        new GongLueLoadTask(this).execute();
    }



    public void init(){
        listView = (ListView)fragmentview.findViewById(MResource.getIdByName(getActivity(), "id", "fragment_gonglue_list"));
        datas = new ArrayList<>();
        // The adapter is created with this fragment while datas is still empty.
        adapter = new GongLueAdapter(GongLueFragment.this);
        listView.setAdapter(adapter);

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // FloatDetailed.
        main = (FloatDetailed)getActivity();

        swipeRefreshLayout = (SwipeRefreshLayout)fragmentview.findViewById(MResource.getIdByName(getActivity(), "id", "swipeRefreshLayout"));

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new GongLueRefreshListener(GongLueFragment.this));

        fragment_gonglue_back = (ImageView)fragmentview.findViewById(MResource.getIdByName(getActivity(), "id", "fragment_gonglue_back"));
        fragment_gonglue_back.setOnClickListener(new GongLueBackClickListener(GongLueFragment.this));

        listView.setOnItemClickListener(new GongLueItemClickListener(GongLueFragment.this));

        listView.setOnScrollListener(new GongLueScrollListener(GongLueFragment.this));

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentview = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "fragment_gong_lue"), container, false);
        // init must run after fragmentview is inflated and before the load starts, because it
        // looks up the list and refresh views inside fragmentview.
        init();
        getgonglue();
        return fragmentview;
    }




}
