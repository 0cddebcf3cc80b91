/*
 * Shows FullInfo items in rows of the full_list layout. Each row has an icon, a status, name, type
 * and child text, goal and raised amounts with fixed labels, and the days left. getView inflates
 * each row once, caches its views in a ViewHolder tag, and rebinds every field on each call. The
 * icon is a mipmap resource looked up by the item's icon name without its last four characters, or
 * a fixed fallback when that name is null. setData swaps in a new list rather than copying into
 * the old one.
 */
package com.dalvilin.factoryApp.adapter;

import android.annotation.SuppressLint;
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
import com.dalvilin.factoryApp.model.FullInfo;
import com.dalvilin.factoryApp.view.NumberProgressBar;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

@SuppressLint("NewApi")
public class FullAdapter extends BaseAdapter {

	private LayoutInflater mInflater; 
	private Context context;
	/**
	 * Replaced wholesale by setData; getCount, getItem and getView read whichever list is current.
	 */
	private ArrayList<FullInfo> mItems ;
	private HashMap<String, SoftReference<Bitmap>> bitmaps;
	private int counter;
	private Timer timer;
	private Long period;
	private Activity activity;
	
	public FullAdapter(Context context,ArrayList<FullInfo> mItems,Activity activity) {
		super();
		this.context = context;
		this.mInflater =  LayoutInflater.from(context);
		this.mItems = mItems ;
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
		return position;
	}
	//定义ViewHolder，ViewHolder是为了每次不重复findViewByID
	class ViewHolder{
		ImageView img;
		TextView mTxtStatue,mTxtName,mTxtType,mTxtChild,mTxtGoal,
			mTxtMoney,mTxtDay;
		NumberProgressBar mProgress;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//holder为了优化性能
				final ViewHolder holder;
				if (convertView == null) {
					// Inflated without a parent view, so each row is built only when the ListView
					// has no view to recycle.
					convertView = mInflater.inflate(R.layout.full_list, null);
					holder=new ViewHolder();
					//一个holder里包含这些TextView,按ID找到这些TextView
					holder.img= (ImageView) convertView.findViewById(R.id.img_full_list);
					holder.mTxtStatue=(TextView) convertView.findViewById(R.id.txt_full_list_statue);
					holder.mTxtName=(TextView) convertView.findViewById(R.id.txt_full_list_name);
					holder.mTxtType=(TextView) convertView.findViewById(R.id.txt_full_list_type);
					holder.mTxtChild=(TextView) convertView.findViewById(R.id.txt_full_list_child);
					holder.mTxtGoal=(TextView) convertView.findViewById(R.id.txt_full_list_goal);
					holder.mTxtMoney=(TextView) convertView.findViewById(R.id.txt_full_list_money);
					holder.mTxtDay=(TextView) convertView.findViewById(R.id.txt_full_list_day);
					holder.mProgress=(NumberProgressBar) convertView.findViewById(R.id.full_list_pro);
					convertView.setTag(holder);
				}else{
					//复用的view直接取出holder，节约了findViewById的时间
					holder = (ViewHolder) convertView.getTag();
				}
				
				// Every field below is reset from this item because a recycled row still shows the
				// previous item's values.
				FullInfo listInfo=mItems.get(position);
				
				if(listInfo.getIconName()==null){
					// A null icon name falls back to a fixed mipmap image, so no lookup is
					// attempted.
					holder.img.setImageResource(R.mipmap.yao3);
				}else{
					// 去掉文件扩展名后按名称查找mipmap资源
					ApplicationInfo appInfo= context.getApplicationInfo();
					String imgName = listInfo.getIconName();
					// Drops the last four characters of the name, for example "yao3.png" becomes
					// "yao3", then resolves that name among this app's mipmap resources; the name
					// is expected to end in a four-character extension.
					int id = context.getResources().getIdentifier(imgName.substring(0, imgName.length()-4),"mipmap", appInfo.packageName);
					holder.img.setImageResource(id);
				}
				
				holder.mTxtStatue.setText(listInfo.getStatus());
				holder.mTxtName.setText(listInfo.getGoodName());
				// Logs each bound name at debug level under the tag "T".
				Log.d("T", "getGoodName()=="+listInfo.getGoodName());
				holder.mTxtType.setText(listInfo.getType());
				holder.mTxtChild.setText(listInfo.getChild());
				// Goal, raised amount and days are joined after fixed labels, so they appear
				// exactly as the getters return them.
				holder.mTxtGoal.setText("目标：￥"+listInfo.getGoal());
				holder.mTxtMoney.setText("已筹：￥"+listInfo.getMoney());
				holder.mTxtDay.setText("还剩"+listInfo.getDay()+"天");
				return convertView;
	}

		/**
		 * Swaps the reference instead of copying, so later edits to datas appear after the next
		 * redraw.
		 */
		public void setData(ArrayList<FullInfo> datas)
		{
			this.mItems = datas;
			this.notifyDataSetChanged();
		}
		
		public void setBitmaps(HashMap<String, SoftReference<Bitmap>> bitmaps){

			this.bitmaps = bitmaps;

			this.notifyDataSetChanged();

		}
	
}
