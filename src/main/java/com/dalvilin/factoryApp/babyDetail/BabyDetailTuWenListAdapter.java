/*
 * Shows a list of already decoded bitmaps, one image per row in list order. No loading or scaling
 * happens here.
 */
package com.dalvilin.factoryApp.babyDetail;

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
 * 图文详情：每行一张图片
 */
public class BabyDetailTuWenListAdapter extends BaseAdapter {

	/**
	 * Every bitmap stays in memory as long as this list holds it, since rows only point their
	 * ImageView at an entry.
	 */
	private ArrayList<Bitmap> datas;
	private LayoutInflater inflater;

	public BabyDetailTuWenListAdapter(Context context, ArrayList<Bitmap> datas) {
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lst_fragment_baby_detail, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img_lst_fragment_baby_detail_tu_wen);
		// Set on every call so a recycled row drops the bitmap of its old position.
		img.setImageBitmap(datas.get(position));
		return convertView;
	}
}
