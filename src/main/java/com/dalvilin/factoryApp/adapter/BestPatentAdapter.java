/*
 * ArrayAdapter for Patent items that inflates the layout resource passed to its constructor and
 * fills a title view and a description view per row, reusing recycled rows through a holder kept
 * in the view tag.
 */
package com.dalvilin.factoryApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.home.entity.Patent;

import java.util.List;

public class BestPatentAdapter extends ArrayAdapter<Patent> {
    private int resourceId;
    private LayoutInflater inflater;
    private List<Patent> datas;
    /**
     * Scratch holder that getView resets and reassigns on each call, so it carries nothing from
     * one row to the next.
     */
    private ViewHold viewHold;

    public BestPatentAdapter(Context context, int resource, List<Patent> objects) {
        super(context, resource, objects);

        resourceId = resource;
        inflater = LayoutInflater.from(getContext());
        // getView reads rows through this reference to the same list handed to the superclass.
        datas = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHold = null;
        View view;
        if (convertView == null) {
            view = inflater.inflate(resourceId, null);
            viewHold = new ViewHold();
            viewHold.title = (TextView) view.findViewById(R.id.tv_title);
            viewHold.content = (TextView) view.findViewById(R.id.et_content);

            view.setTag(viewHold);
        } else {
            view = convertView;
            viewHold = (ViewHold) view.getTag();
        }
        viewHold.title.setText(datas.get(position).getTitle());
        viewHold.content.setText(datas.get(position).getDescription());
        return view;
    }

}
