/*
 * Binds a list of EnsureOrder items to order rows. getView inflates or reuses a row through a
 * ViewHolder kept in the view tag, then writes the item's name, unit price, count and line total
 * as text. setData swaps the list and asks the list view to redraw.
 */
package com.dalvilin.factoryApp.ensureOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

import java.util.ArrayList;

public class EnsureOrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<EnsureOrder> datas;

	
	public EnsureOrderAdapter(Context context, ArrayList<EnsureOrder> datas) {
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
		// A row is inflated with a null parent only when no recycled view is given. Its lookups
		// are cached in the tag for later binds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lst_ensure_order, null);
			holder = new ViewHolder();
			holder.mImgIcon = (ImageView)convertView.findViewById(R.id.img_item_ensure_order_icon);
			holder.mTxtName = (TextView)convertView.findViewById(R.id.txt_item_ensure_order_name);
			holder.mTxtPrice = (TextView)convertView.findViewById(R.id.txt_item_ensure_order_price);
   		holder.mTxtNum = (TextView)convertView.findViewById(R.id.txt_item_ensure_order_num);
   		holder.mTxtTotalPrice = (TextView)convertView.findViewById(R.id.txt_item_ensure_order_total);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		EnsureOrder ensureOrder = datas.get(position);
		holder.mTxtName.setText(ensureOrder.getName());
		// Numbers become text by concatenation with an empty string, so 18.0 shows as "18.0" and a
		// count of 1 shows as "1".
		holder.mTxtPrice.setText(ensureOrder.getPrice()+"");
		holder.mTxtNum.setText(ensureOrder.getNum()+"");
		holder.mTxtTotalPrice.setText(ensureOrder.getItemTotalPrice()+"");
		return convertView;
	}

	/**
	 * The adapter stores the given list itself, so later changes to that list show up on the next
	 * redraw.
	 */
	public void setData(ArrayList<EnsureOrder> data){
		this.datas = data;
		notifyDataSetChanged();
	}
	
	/**
	 * Holds one row's view references and is attached to the row with setTag.
	 */
	class ViewHolder{
		ImageView mImgIcon;
		TextView mTxtName;
		TextView mTxtPrice;
		TextView mTxtSubtract;
		TextView mTxtAdd;
		EditText mEdtNum;
		TextView mTxtNum;
		TextView mTxtTotalPrice;
		
	}
	
}
