/*
 * Binds StoreInfo records to list rows showing an icon, status, name, type, child text, goal,
 * amount raised and days remaining. getView reuses row views through a ViewHolder stored in the
 * view tag, resolves the icon as a mipmap resource from the record's icon name, and formats the
 * money and day values into labelled strings. setData swaps the backing list by reference, and
 * getCount and getItem read that list directly.
 */
package com.dalvilin.factoryApp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.model.StoreInfo;
import com.dalvilin.factoryApp.view.NumberProgressBar;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * 工坊适配器
 */
public class StoreAdapter extends BaseAdapter {

	private ArrayList<StoreInfo> mItems;
	private Context context;
	private LayoutInflater mInflater;
	private HashMap<String, SoftReference<Bitmap>> bitmaps;
	private Timer timer;
	private int counter;
	private Long period;
	private Activity activity;

	public StoreAdapter(Context context, ArrayList<StoreInfo> mItems, Activity activity) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.mItems = mItems;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh inflation looks up child views; recycled rows take their cached holder from
		// the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.store_list_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img_store_list);
			holder.mTxtStatue = (TextView) convertView.findViewById(R.id.txt_store_list_statue);
			holder.mTxtName = (TextView) convertView.findViewById(R.id.txt_store_list_name);
			holder.mTxtType = (TextView) convertView.findViewById(R.id.txt_store_list_type);
			holder.mTxtChild = (TextView) convertView.findViewById(R.id.txt_store_list_child);
			holder.mTxtGoal = (TextView) convertView.findViewById(R.id.txt_store_list_goal);
			holder.mTxtMoney = (TextView) convertView.findViewById(R.id.txt_store_list_money);
			holder.mTxtDay = (TextView) convertView.findViewById(R.id.txt_store_list_day);
			holder.mProgress = (NumberProgressBar) convertView.findViewById(R.id.store_list_pro);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Entries must be non-null, since their fields are read without a check.
		StoreInfo listInfo = mItems.get(position);
		if (listInfo.getIconName()==null) {
			holder.img.setImageResource(R.mipmap.yao3);
		} else {
			ApplicationInfo appInfo = context.getApplicationInfo();
			String imgName = listInfo.getIconName();
			// The last four characters are dropped, so "shop2.png" looks up mipmap "shop2"; an
			// unknown name yields id 0.
			int id = context.getResources().getIdentifier(imgName.substring(0, (imgName.length() - 4)),"mipmap",appInfo.packageName);
			holder.img.setImageResource(id);
		}
		holder.mTxtStatue.setText(listInfo.getStatus());
		holder.mTxtName.setText(listInfo.getGoodName());
		Log.d("T", "getGoodName()=="+listInfo.getGoodName());
		holder.mTxtType.setText(listInfo.getType());
		holder.mTxtChild.setText(listInfo.getChild());
		// Labels go in front of the values, e.g. a goal of 500 shows as "目标：￥500" and 3 days as
		// "还剩3天".
		holder.mTxtGoal.setText("目标：￥" + listInfo.getGoal());
		holder.mTxtMoney.setText("已筹：￥" + listInfo.getMoney());
		holder.mTxtDay.setText("还剩" + listInfo.getDay() + "天");

		notifyDataSetChanged();
		return convertView;

	}

	/**
	 * Replaces the backing list by reference and asks the list view to redraw.
	 */
	public void setData(ArrayList<StoreInfo> datas) {
		this.mItems = datas;
		notifyDataSetChanged();
	}

	public void setBitmaps(HashMap<String, SoftReference<Bitmap>> bitmaps) {
		this.bitmaps = bitmaps;
		notifyDataSetChanged();
	}

	/**
	 * Holds one row's child views so rebinding skips repeated view lookups.
	 */
	class ViewHolder {
		ImageView img;
		TextView mTxtName;
		TextView mTxtType;
		TextView mTxtChild;
		TextView mTxtGoal;
		TextView mTxtMoney;
		TextView mTxtDay;
		TextView mTxtStatue;
		NumberProgressBar mProgress;
	}
}
