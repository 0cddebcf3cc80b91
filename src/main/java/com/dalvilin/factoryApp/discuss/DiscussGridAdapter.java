/*
 * Feeds a grid with one ImageView per bitmap in the given list, recycling item views through
 * ViewHolder. The list is kept by reference rather than copied. setData swaps it for another list
 * and redraws, and getCount follows the current list's size.
 */
package com.dalvilin.factoryApp.discuss;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvilin.factoryApp.R;

import java.util.ArrayList;

/**
 * discussgrid适配器
 */
public class DiscussGridAdapter extends BaseAdapter {

	private ArrayList<Bitmap> datasIcon;
	private LayoutInflater inflater;
	private Context context;

	public DiscussGridAdapter(Context context, ArrayList<Bitmap> datasIcon) {
		this.context = context;
		this.datasIcon = datasIcon;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datasIcon.size();
	}

	@Override
	public Object getItem(int position) {
		return datasIcon.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new item view is inflated only when no recycled view is passed in. A recycled view
		// brings its holder in its tag.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_gird_discuss_icon,
					null);
			holder = new ViewHolder();
			holder.mImgIcon = (ImageView) convertView
					.findViewById(R.id.img_item_grid_discuss_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry still takes a grid slot, but its image is hidden. Visibility is set in both
		// branches because item views are reused.
		if (datasIcon.get(position) == null) {
			holder.mImgIcon.setVisibility(View.GONE);
		} else {
			holder.mImgIcon.setVisibility(View.VISIBLE);
			holder.mImgIcon.setImageBitmap(datasIcon.get(position));
		}
		return convertView;
	}

	public void setData(ArrayList<Bitmap> datas) {
		this.datasIcon = datas;
		notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView mImgIcon;
	}
}
