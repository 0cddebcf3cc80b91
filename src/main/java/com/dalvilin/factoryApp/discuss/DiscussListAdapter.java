/*
 * Feeds a list of Discuss comments into a list view, where each row shows the commenter's name and
 * text, plus a nested grid of the comment's photos when it has any. getView reuses rows through a
 * ViewHolder stored in the row's tag, and it builds a fresh grid adapter on each bind. Photo taps
 * in a grid go out through the listener given to setOnItemClickListener, along with the comment
 * and the photo's grid position.
 */
package com.dalvilin.factoryApp.discuss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.view.MyGridView;

import java.util.ArrayList;

public class DiscussListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Discuss> datas;
	private LayoutInflater inflater;
	private OnItemClickListener onItemClickListener;
	
	
	public DiscussListAdapter(Context context, ArrayList<Discuss> datas) {
		super();
		this.context = context;
		this.datas = datas;
		this.inflater = LayoutInflater.from(context);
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
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A new row is inflated only when there is no recycled view, and its child lookups are
			// cached in the tag so later binds skip findViewById.
			convertView = inflater.inflate(R.layout.item_list_discuss, null);
			holder = new ViewHolder();
			holder.mImgIcon = (ImageView)convertView.findViewById(R.id.img_item_list_discuss);
			holder.mTxtName = (TextView)convertView.findViewById(R.id.txt_item_list_discuss_name);
			holder.mTxtDiscuss = (TextView)convertView.findViewById(R.id.txt_item_list_discuss_context);
			holder.myGridView = (MyGridView)convertView.findViewById(R.id.grid_item_list_discuss);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		Discuss discuss = datas.get(position);
		holder.mTxtName.setText(discuss.getName());
		holder.mTxtDiscuss.setText(discuss.getDiscuss());
		// A null or empty bitmap list hides the grid. Visibility is set in both branches because a
		// recycled row may still carry the previous comment's state.
		if(discuss.getBitmaps()==null || discuss.getBitmaps().size()==0){
			holder.myGridView.setVisibility(View.GONE);
		}else {
			holder.myGridView.setVisibility(View.VISIBLE);
			// Each bind replaces the grid's adapter and click listener, so a recycled row never
			// keeps the photos or the comment of its previous owner.
			DiscussGridAdapter adapter = new DiscussGridAdapter(context, discuss.getBitmaps());
			holder.myGridView.setAdapter(adapter);
			holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The comment and the photo's index inside its grid are passed on. The listener
					// is read at tap time, and taps are ignored while none is set.
					if(onItemClickListener != null){
						onItemClickListener.onGridItemClick(discuss, position);
					}
				}
				
			});
		}
		
		return convertView;
	}

	/**
	 * Only the list reference is swapped, and the notify call then makes the list view call
	 * getView again against the new list.
	 */
	public void setData(ArrayList<Discuss> data){
		this.datas = data;
		notifyDataSetChanged();
	}
	
	class ViewHolder{
		ImageView mImgIcon;//评论人头像
		TextView mTxtName;//评论人姓名
		TextView mTxtDiscuss;//评论内容
		MyGridView myGridView;//评论的照片展示
	}
	
	/*
	 * 点击评论照片的监听事件,传入该评论和照片所在位置
	 */
	public interface OnItemClickListener{
		public void onGridItemClick(Discuss discuss, int position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}
	
	/*
	 * 滚动到某一项
	 */
	public interface ScrollToPosition{
		public void moveToPosition(int position);
	}
}
