/*
 * Adapts a list of origin models to single-line rows that show each model's common category name.
 * The adapter holds the list it is given rather than a copy.
 */
package com.example.aanibrothers_pc5.myname.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.aanibrothers_pc5.myname.Model.Name_catModel;

import java.util.ArrayList;

/**
 * One row per origin, in the order of the list it is given, so a row's position is its index
 * there.
 */
public class NameByAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Name_catModel> origins;

    public NameByAdapter(Context context, ArrayList<Name_catModel> origins) {
        this.context = context;
        this.origins = origins;
    }

    @Override
    public int getCount() {
        return origins.size();
    }

    @Override
    public Object getItem(int position) {
        return origins.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the root of simple_list_item_1 is a TextView, which
        // the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(origins.get(position).getCommonCatName());
        return convertView;
    }
}
