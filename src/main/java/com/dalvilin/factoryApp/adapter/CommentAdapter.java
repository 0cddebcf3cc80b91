/*
 * Fills each comment row with the user, content and date of the Comment at that position. The
 * row's three TextViews are kept in a ViewHolder tag so recycled rows skip the lookups.
 */
package com.dalvilin.factoryApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.bean.Comment;

import java.util.List;

/**
 * 评论列表适配器：评论人、评论内容、评论时间。
 * 评论内容在 Comment 的 CommentText 字段中（服务的 commentTest 存在那里）。
 */
public class CommentAdapter extends BaseAdapter {

	/**
	 * Held by reference, so after changing this list the caller must call notifyDataSetChanged for
	 * the view to follow.
	 */
	private List<Comment> itemList;
	private LayoutInflater inflater;

	public CommentAdapter(Context context, List<Comment> itemList) {
		this.itemList = itemList;
		inflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The holder is created only with a fresh row and stored as its tag. A row recycled
			// from this adapter therefore already carries its holder.
			convertView = inflater.inflate(R.layout.comment_lv_item, parent, false);
			holder = new ViewHolder();
			holder.tvUser = (TextView) convertView.findViewById(R.id.tv_detalis_cmt_User);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_detalis_cmt_content);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_detalis_cmt_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Comment comment = itemList.get(position);
		// All three texts are set on every call, since a recycled row still shows the comment of
		// its previous position.
		holder.tvUser.setText(comment.getCommentUser());
		holder.tvContent.setText(comment.getCommentText());
		holder.tvDate.setText(comment.getCommentDate());
		return convertView;
	}

	class ViewHolder {
		TextView tvUser;
		TextView tvContent;
		TextView tvDate;
	}
}
