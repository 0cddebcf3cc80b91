/*
 * Binds Customization records to rows of the shared adapter_indent layout. Each row shows a
 * placeholder image, the name, the detail, a ten-character date and a button that shows a fixed
 * toast. Rows are inflated once and their child views cached in a ViewHolder tag, then rebound on
 * reuse. setData, addData and clear edit the constructor's list in place and then notify the
 * ListView, so the caller's list and the adapter share one object.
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
import com.dalvilin.factoryApp.bean.Customization;

import java.util.List;

@SuppressLint("InflateParams")
public class CustomAdapter extends BaseAdapter{
	/**
	 * Same object as the list passed to the constructor; setData, addData and clear mutate it, so
	 * the caller sees those changes too.
	 */
	private List<Customization> itemList;// 获取数据源的数据
	private Context mContext;
	private LayoutInflater inflater;

	public CustomAdapter(Context mContext, List<Customization> mylist,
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
		return position;
	}
	//上拉加载，下拉刷新
		public void setData(List<Customization> list) {
			// Clears before copying, so list must be a different object from itemList, or nothing
			// would be left to copy.
			itemList.clear();
			itemList.addAll(list);
			notifyDataSetChanged();
		}
		public void addData(List<Customization> list) {
			// Appends after the current rows, for example 10 rows plus a page of 10 gives 20.
			itemList.addAll(list);
			notifyDataSetChanged();
		}
		public void clear() {
			// Empties the shared list itself, so the caller's list is empty afterwards as well.
			itemList.clear();
			notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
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
		
		// All views are reset on each call because a recycled row still holds the last record's
		// values.
		viewHolder.ivImage.setImageResource(R.drawable.default02);
		viewHolder.tvTitle.setText(itemList.get(position).getCustomizationName());
		viewHolder.tvContent.setText(itemList.get(position).getCustomizationDetail());
		// A 19-character timestamp keeps its first 10 characters; a string shorter than 10 shows
		// four dashes.
		String date = itemList.get(position).getCustomizationDate();
		// 只显示日期部分 (yyyy-MM-dd)
		if(date.length()<10){
			viewHolder.tvDate.setText("----");
		}else{
			viewHolder.tvDate.setText(date.substring(0, 10));
		}
        // A new listener is set on every bind and replaces whatever a recycled row carried.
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
