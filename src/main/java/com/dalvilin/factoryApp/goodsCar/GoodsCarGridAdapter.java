/*
 * Adapts a list of strings to grid cells with one TextView each, inflating a cell only when the
 * grid has none to reuse.
 */
package com.dalvilin.factoryApp.goodsCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

import java.util.ArrayList;

/**
 * 商品分类标签宫格（商品详情与购物车行），每格一个标签
 */
public class GoodsCarGridAdapter extends BaseAdapter {

	private ArrayList<String> datas;
	private LayoutInflater inflater;

	public GoodsCarGridAdapter(Context context, ArrayList<String> datas) {
		// The list is kept by reference, so the owner's later changes show once it calls
		// notifyDataSetChanged.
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
		// Positions double as ids, so an id follows the slot, not the string, after inserts or
		// removals.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid_goods_car, parent, false);
		}
		// The text is set on every call because a reused cell still holds the text of its earlier
		// position.
		TextView text = (TextView) convertView.findViewById(R.id.txt_item_goods_car_text);
		text.setText(datas.get(position));
		return convertView;
	}
}
