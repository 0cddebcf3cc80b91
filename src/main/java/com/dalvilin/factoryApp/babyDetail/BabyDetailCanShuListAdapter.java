/*
 * Lists CanShu key/value pairs, binding getKey and getValue into two TextViews per row. Those
 * views are kept in a ViewHolder tag so recycled rows skip findViewById.
 */
package com.dalvilin.factoryApp.babyDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

import java.util.ArrayList;

/**
 * 产品参数：每行一个参数名和参数值
 */
public class BabyDetailCanShuListAdapter extends BaseAdapter {

	private ArrayList<CanShu> datas;
	private LayoutInflater inflater;

	public BabyDetailCanShuListAdapter(Context context, ArrayList<CanShu> datas) {
		this.datas = datas;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The holder is made only for a fresh row, so any row recycled from this adapter
			// already carries one.
			convertView = inflater.inflate(R.layout.item_list_fragment_baby_detail_can_shu, parent, false);
			holder = new ViewHolder();
			holder.txtKey = (TextView) convertView.findViewById(R.id.txt_list_baby_detail_can_shu_key);
			holder.txtValue = (TextView) convertView.findViewById(R.id.txt_list_baby_detail_can_shu_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every call, because a recycled row still shows the pair from
		// whatever position it had before.
		holder.txtKey.setText(datas.get(position).getKey());
		holder.txtValue.setText(datas.get(position).getValue());
		return convertView;
	}

	class ViewHolder {
		TextView txtKey;
		TextView txtValue;
	}
}
