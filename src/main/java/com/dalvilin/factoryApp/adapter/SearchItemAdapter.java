/*
 * Binds SearchItemInfo records to list rows showing an icon, name, goal amount, progress
 * percentage and a grid of labels. getView reuses row views through a ViewHolder kept in the view
 * tag, then sets the icon from a mipmap resource looked up by name and gives the row's grid a
 * fresh label adapter through initGrid. The list from the constructor or setData is held by
 * reference and read directly, so it must not be null.
 */
package com.dalvilin.factoryApp.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.model.SearchItemInfo;
import com.dalvilin.factoryApp.view.MyGridView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索项目页面Adapter
 */
public class SearchItemAdapter extends BaseAdapter {

	private ArrayList<SearchItemInfo> mItems;
	private Context context;
	private LayoutInflater mInflater;
	private HashMap<String, SoftReference<Bitmap>> bitmaps;
	private ArrayList<String> childList;

	public SearchItemAdapter(Context context, ArrayList<SearchItemInfo> mItems) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.mItems = mItems;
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
		// Row ids are just positions, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// With no recycled row, the layout is inflated and its child views are cached in a new
		// ViewHolder; otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_list_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img_search_item_list);
			holder.mGridView = (MyGridView) convertView.findViewById(R.id.search_item_list_grid);
			holder.mTxtName = (TextView) convertView.findViewById(R.id.txt_search_item_list_name);
			holder.mTxtGoal = (TextView) convertView.findViewById(R.id.txt_search_item_list_goal);
			holder.mTxtPro = (TextView) convertView.findViewById(R.id.txt_search_item_list_pro);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchItemInfo listInfo = mItems.get(position);
		// A null entry leaves the row's views untouched, so a recycled row keeps its previous
		// contents.
		if (listInfo != null) {
			if (listInfo.getIconName()==null) {
				holder.img.setImageResource(R.mipmap.yao3);
			} else {
				ApplicationInfo appInfo = context.getApplicationInfo();
				// strip the 4-character file extension to get the mipmap resource name
				String imgName = listInfo.getIconName();
				// For example "pic1.png" resolves to mipmap "pic1"; getIdentifier returns 0 when
				// no such resource exists, and names shorter than four characters make substring
				// throw.
				int id = context.getResources().getIdentifier(imgName.substring(0, (imgName.length() - 4)),"mipmap",appInfo.packageName);
				holder.img.setImageResource(id);
			}
			holder.mTxtName.setText(listInfo.getGoodName());
			Log.d("T", "getGoodName()=="+listInfo.getGoodName());
			holder.mTxtGoal.setText("￥：" + listInfo.getGoal());
			// A progress of 45 shows as "45%".
			holder.mTxtPro.setText(listInfo.getProgress() + "%");

			if (holder.mGridView!=null) {
				initGrid(holder.mGridView);
			}
			notifyDataSetChanged();
		}
		return convertView;

	}

	/**
	 * 初始化Grid
	 * 
	 * @param mGridView
	 */
	private void initGrid(MyGridView mGridView) {
		// The list is rebuilt on every call, so the field only holds the labels of the grid bound
		// most recently.
		childList = new ArrayList<String>();
		String[] labels = new String[] { "创意科技", "简历", "娱乐" };
		for (int i = 0; i < labels.length; i++) {
			childList.add(labels[i]);
		}
		notifyDataSetChanged();
		ChildGirdAdapter childGirdAdapter = new ChildGirdAdapter(context, childList);
		mGridView.setAdapter(childGirdAdapter);
		// A ColorDrawable of color 0 is fully transparent, so pressed cells show no highlight.
		mGridView.setSelector(new ColorDrawable(0));
		//设置不能点击
		mGridView.setClickable(false);
		mGridView.setPressed(false);
		mGridView.setEnabled(false);
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it appear on the next redraw.
	 */
	public void setData(ArrayList<SearchItemInfo> datas) {
		this.mItems = datas;
		notifyDataSetChanged();
	}

	public void setBitmaps(HashMap<String, SoftReference<Bitmap>> bitmaps) {
		this.bitmaps = bitmaps;
		notifyDataSetChanged();
	}

	/**
	 * Caches a row's child views so findViewById runs only once per inflated row.
	 */
	class ViewHolder {
		ImageView img;
		MyGridView mGridView;
		TextView mTxtName;
		TextView mTxtGoal;
		TextView mTxtPro;
	}
}
