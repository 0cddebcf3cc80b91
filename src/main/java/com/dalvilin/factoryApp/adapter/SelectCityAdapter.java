package com.dalvilin.factoryApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

/**
 * 选择省、市、区的列表：每行显示一个字符串
 */
public class SelectCityAdapter extends BaseAdapter {

	private String[] data;
	private LayoutInflater inflater;

	public SelectCityAdapter(Context context, String[] data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_pop, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.txt_addr_item);
		text.setText(data[position]);
		return convertView;
	}
}
