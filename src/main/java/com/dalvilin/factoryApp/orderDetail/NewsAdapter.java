/*
 * Binds a list of News items to rows of the item_list_my_order layout. getCount and getItem read
 * the caller's list object directly, so rows added to it appear after the next
 * notifyDataSetChanged. getView recycles rows through a ViewHolder kept in each row's tag and
 * hands the thumbnail to ImageManager2 with a placeholder.
 */
package com.dalvilin.factoryApp.orderDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.ImageManager2;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.bean.News;

import java.util.List;

/**
 * 资讯列表适配器：缩略图、标题、日期。
 * 保存调用者传入的那个列表本身，之后的分页直接追加到该列表，再调用 notifyDataSetChanged()。
 */
public class NewsAdapter extends BaseAdapter {

	private Context context;
	private List<News> myList;
	private LayoutInflater inflater;

	public NewsAdapter(Context context, List<News> myList) {
		this.context = context;
		this.myList = myList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return myList.size();
	}

	@Override
	public Object getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so a row's id changes when items are inserted before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a fresh row; a recycled row already
		// carries its ViewHolder in the tag set below.
		if (convertView == null) {
			// Passing parent with attachToRoot false keeps the layout params from the row XML
			// without adding the row to the list here.
			convertView = inflater.inflate(R.layout.item_list_my_order, parent, false);
			holder = new ViewHolder();
			holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_my_order_item_icon);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_myOrder_title);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_myOrder_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the item on every bind, so a recycled row always shows the current position's
		// data.
		News news = myList.get(position);
		holder.tvTitle.setText(news.getNewTitle());
		// 只显示日期部分 (yyyy-MM-dd)
		holder.tvDate.setText(news.getNewsDate().substring(0, 10));
		// Runs on every bind, not just on inflate, so a recycled row's ImageView is pointed at
		// this row's image and placeholder.
		ImageManager2.from(context).displayImage(holder.imgIcon, news.getNewsImage(), R.drawable.default02, 100, 100);
		return convertView;
	}

	/**
	 * Caches the three child views of one row so findViewById runs once per inflated row, not on
	 * every scroll.
	 */
	class ViewHolder {
		ImageView imgIcon;
		TextView tvTitle;
		TextView tvDate;
	}
}
