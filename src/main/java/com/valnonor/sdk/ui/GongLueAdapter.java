/*
 * Turns each entry of the guide fragment's shared datas list into a list row. It reads that list
 * on every call instead of keeping a copy, so whatever changes datas must call
 * notifyDataSetChanged for the rows to follow.
 */
package com.valnonor.sdk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * Rows of the guide list: the title and time of each guide in the fragment's datas.
 */
public class GongLueAdapter extends BaseAdapter {

    private final GongLueFragment fragment;

    public GongLueAdapter(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count comes straight from the shared list, so it drops to 0 when a refresh clears
        // datas and grows as loaded pages are appended.
        return fragment.datas.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, since the guides carry no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, so only a fresh row is inflated. attachToRoot
        // is false because the list attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    MResource.getIdByName(parent.getContext(), "layout", "valnonor_gonglue_item"), parent, false);
        }
        // The views are looked up by resource name on every call, reused rows included, so the
        // text set below overwrites a recycled row's old title and time.
        TextView title = (TextView) convertView.findViewById(MResource.getIdByName(parent.getContext(), "id", "valnonor_gonglue_title"));
        TextView time = (TextView) convertView.findViewById(MResource.getIdByName(parent.getContext(), "id", "valnonor_gonglue_time"));
        title.setText(fragment.datas.get(position).getTitle());
        time.setText(fragment.datas.get(position).getTime());
        return convertView;
    }
}
