/*
 * Feeds a grid with one text cell per string in the given list, in list order.
 */
package com.dalvilin.factoryApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

import java.util.ArrayList;

/**
 * 搜索结果行中的分类标签宫格，每格一个标签
 */
public class ChildGirdAdapter extends BaseAdapter {

	private ArrayList<String> childList;
	private LayoutInflater inflater;

	public ChildGirdAdapter(Context context, ArrayList<String> childList) {
		this.childList = childList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return childList.size();
	}

	@Override
	public Object getItem(int position) {
		return childList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no recycled cell. The text is looked up and set on every
			// call so a reused cell shows its new position.
			convertView = inflater.inflate(R.layout.child_grid_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.child_content);
		text.setText(childList.get(position));
		return convertView;
	}
}
