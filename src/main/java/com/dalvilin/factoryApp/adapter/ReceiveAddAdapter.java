/*
 * Shows AddressInfo entries as address_list_item rows with name, phone, an address made of
 * province and street text, and a default label that appears only when the entry's status is true.
 * getView recycles rows through a ViewHolder kept in the view's tag, and setData swaps in a new
 * list reference and asks the list to redraw.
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
 * 地址列表适配器
 *
 */
public class ReceiveAddAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<AddressInfo> addressInfos;

    private ImageView[] btnArr;

    private int sign;

    /**
     * Holds the caller's list by reference until setData replaces it.
     */
    public ReceiveAddAdapter(Context context, ArrayList<AddressInfo> addInfos) {
        this.context = context;
        this.addressInfos = addInfos;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views found only when none is recycled; recycled rows
        // return their holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.address_list_item, null);
            holder = new ViewHolder();
            holder.txtListName = (TextView) convertView.findViewById(R.id.txt_list_name);
            holder.txtListPhone = (TextView) convertView.findViewById(R.id.txt_list_number);
            holder.txtListDefault = (TextView) convertView.findViewById(R.id.txt_list_default);
            holder.txtListAddr = (TextView) convertView.findViewById(R.id.txt_list_addr);
            holder.imgChoose = (ImageView) convertView.findViewById(R.id.address_list_choose);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddressInfo info = addressInfos.get(position);
        holder.txtListName.setText(info.getName());
        holder.txtListPhone.setText(info.getPhone());
        // Province and street are joined with no separator, and a null part appears as the text
        // "null".
        holder.txtListAddr.setText((info.getProvinces())+(info.getStreet()));
        // Visibility is set both ways because a recycled row keeps whatever visibility its
        // previous entry gave the label.
        if (info.isStatus()) {
            holder.txtListDefault.setVisibility(View.VISIBLE);
        } else if (!info.isStatus()) {
            holder.txtListDefault.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so lookups happen only at inflation.
     */
    class ViewHolder {
        TextView txtListName;   //名字
        TextView txtListPhone;   //电话
        TextView txtListDefault;   //是否默认
        TextView txtListAddr;   //地址
        ImageView imgChoose; //选中标记
    }

    /**
     * Replaces the reference rather than copying, so later edits to the passed list show after the
     * next redraw.
     */
    public void setData(ArrayList<AddressInfo> addressInfos) {
        this.addressInfos = addressInfos;
        this.notifyDataSetChanged();
    }

}
