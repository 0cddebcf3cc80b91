/*
 * Lists IdlePatent entries in rows of the shared adapter_indent layout. Each row shows a
 * placeholder image, the title, the text, the stored date string, and a button that shows a fixed
 * toast. Rows are inflated once, their views kept in a ViewHolder tag and rebound on each call.
 * setData, addData and clear change the constructor's list in place and then notify the ListView,
 * so the caller's list always matches what is shown.
 */
package com.dalvilin.factoryApp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.home.entity.IdlePatent;

import java.util.List;

@SuppressLint("InflateParams")
public class IdlePatentAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Same object the caller passed in; the data methods below mutate it rather than replacing it.
	 */
	private List<IdlePatent> itemList;

	public IdlePatentAdapter(Context mContext, List<IdlePatent> mylist,
			LayoutInflater inflater) {
		this.mContext = mContext;
		this.itemList = mylist;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever rows are inserted or removed ahead of them.
		return position;
	}

	// 上拉加载，下拉刷新
	public void setData(List<IdlePatent> list) {
		// Clears before copying, so list must not be itemList itself, or it would already be empty
		// when copied.
		itemList.clear();
		itemList.addAll(list);
		notifyDataSetChanged();
	}

	public void addData(List<IdlePatent> list) {
		// Appends a loaded page after the existing rows, for example 10 plus 10 gives 20 rows.
		itemList.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		// Also empties the caller's list, since both share this object.
		itemList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_indent, null);
			viewHolder = new ViewHolder();
			viewHolder.ivImage = (ImageView) convertView
					.findViewById(R.id.iv_adapter_indent_image);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_adapter_indent_title);
			viewHolder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_adapter_indent_content);
			viewHolder.tvButton = (Button) convertView
					.findViewById(R.id.tv_adpter_indent_button);
			viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_adpter_indent_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Rebinds everything on each call, since a recycled row keeps the previous entry's
		// content.
		viewHolder.ivImage.setImageResource(R.drawable.default02);
		viewHolder.tvTitle.setText(itemList.get(position).getTitle());
		viewHolder.tvContent.setText(itemList.get(position).getMcontext());
		// The date string is shown whole, with no trimming to ten characters and no length check.
		viewHolder.tvDate.setText(itemList.get(position).getmData());
        // A new listener replaces the one a recycled row carried.
        viewHolder.tvButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, "您好，青禾制造为您服务!", Toast.LENGTH_SHORT).show();
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView ivImage = null;
		TextView tvTitle = null;
		TextView tvContent = null;
		Button tvButton = null;
		TextView tvDate = null;
	}

}
