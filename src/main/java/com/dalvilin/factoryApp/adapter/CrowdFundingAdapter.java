/*
 * Feeds a ListView with CrowdFunding records in rows of the shared adapter_indent layout. Each row
 * shows a placeholder image, the record's name and detail, the first ten characters of its
 * creation date, and a button that pops a fixed toast. getView inflates a row once, keeps its
 * child views in a ViewHolder stored as the row's tag, and on reuse only rebinds data. The
 * constructor's list is held by reference, so the count and items always follow that list.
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
import com.dalvilin.factoryApp.bean.CrowdFunding;

import java.util.List;

@SuppressLint("InflateParams")
public class CrowdFundingAdapter extends BaseAdapter{
	/**
	 * Held by reference and never copied, so changes the caller makes to this list show up after
	 * notifyDataSetChanged.
	 */
	private List<CrowdFunding> mylist;// 获取数据源的数据
	private Context mContext;
	private LayoutInflater inflater;

	public CrowdFundingAdapter(Context mContext, List<CrowdFunding> mylist,
						LayoutInflater inflater) {
		this.mContext = mContext;
		this.mylist = mylist;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public Object getItem(int position) {
		return mylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id names a slot in the list, not a particular record.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with no parent view, which the InflateParams suppression on the class
			// covers.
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

		// Every field is rebound on each call because a recycled row still shows the previous
		// record's values.
		viewHolder.ivImage.setImageResource(R.drawable.default02);
		viewHolder.tvTitle.setText(mylist.get(position).getCrowdfundingName());
		viewHolder.tvContent.setText(mylist.get(position).getCrowdfundingDetail());
		// A 19-character timestamp keeps only its first 10 characters; any string shorter than 10
		// shows four dashes instead.
		String date = mylist.get(position).getCrowdfundingCreatDate();
		// 只显示日期部分 (yyyy-MM-dd)
		if(date.length()<10){
			viewHolder.tvDate.setText("----");
		}else{
			viewHolder.tvDate.setText(date.substring(0, 10));
		}
        // A fresh listener is set on every bind and replaces the one left on a recycled row.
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
