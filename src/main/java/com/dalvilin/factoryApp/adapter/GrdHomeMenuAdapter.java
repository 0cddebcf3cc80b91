/*
 * Turns an array of drawable resource ids into grid cells, inflated with the activity's inflater.
 */
package com.dalvilin.factoryApp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvilin.factoryApp.R;

/**
 * 首页菜单宫格：按数组顺序每格一张图片，点击位置与数组下标一致。
 */
public class GrdHomeMenuAdapter extends BaseAdapter {

	private Activity activity;
	private int[] imgs;

	public GrdHomeMenuAdapter(Activity activity, int[] imgs) {
		this.activity = activity;
		this.imgs = imgs;
	}

	@Override
	public int getCount() {
		return imgs.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the resource id boxed as an Integer, not a drawable.
		return imgs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the layout's own size parameters
			// apply while the grid adds the view itself.
			convertView = activity.getLayoutInflater().inflate(R.layout.home_menu_grid, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img_menu_item);
		img.setImageResource(imgs[position]);
		return convertView;
	}
}
