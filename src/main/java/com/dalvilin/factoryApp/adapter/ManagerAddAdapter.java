/*
 * Shows AddressInfo entries in manager_list_item rows: the name, the phone, the provinces and
 * street text joined, and a default label visible only for entries whose status is true. getView
 * inflates a row once, caches its four text views in a ViewHolder tag and rebinds them on each
 * call. setData swaps in a new list and asks the ListView to redraw.
 */
package com.dalvilin.factoryApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.model.AddressInfo;

import java.util.ArrayList;

/**
 * 名称：ManagerAddAdapter
 * 
 */

public class ManagerAddAdapter extends BaseAdapter {

	/**
	 * Held by reference; setData replaces it rather than copying into it.
	 */
	private ArrayList<AddressInfo> addressInfos;
	private LayoutInflater inflater;

	private ImageView[] btnArr;
	private int sign;
	private Context context;

	public ManagerAddAdapter(Context context,
			ArrayList<AddressInfo> addressInfos) {
		this.context = context;
		this.addressInfos = addressInfos;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return addressInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return addressInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's four text views so a recycled row skips findViewById.
	 */
	class ViewHolder {
		TextView txtListName;
		TextView txtListPhone;
		TextView txtListDefault;
		TextView txtListAddr;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.manager_list_item, null);
			holder = new ViewHolder();

			holder.txtListName = (TextView) convertView
					.findViewById(R.id.txt_manager_list_name);
			holder.txtListPhone = (TextView) convertView
					.findViewById(R.id.txt_manager_list_number);
			holder.txtListDefault = (TextView) convertView
					.findViewById(R.id.txt_manager_list_default);
			holder.txtListAddr = (TextView) convertView
					.findViewById(R.id.txt_manager_list_addr);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rebinds every view because a recycled row still shows the previous entry.
		AddressInfo info = addressInfos.get(position);
		holder.txtListName.setText(info.getName());
		holder.txtListPhone.setText(info.getPhone());
		// Joined with no separator, for example provinces "AB" and street "CD" show as "ABCD".
		holder.txtListAddr.setText(info.getProvinces() + info.getStreet());

		// Both branches set visibility because a recycled row keeps the last entry's state; GONE
		// also frees the label's space.
		if (info.isStatus()) {
			holder.txtListDefault.setVisibility(View.VISIBLE);
		} else {
			holder.txtListDefault.setVisibility(View.GONE);
		}

		return convertView;
	}

	public void setData(ArrayList<AddressInfo> addressInfos) {
		// The adapter now reads the new list, and the old one is no longer referenced here.
		this.addressInfos = addressInfos;
		notifyDataSetChanged();
	}

}
