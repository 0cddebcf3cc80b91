/*
 * Binds Oem items to rows of the adapter_indent layout, each with a fixed placeholder image, name,
 * detail and a shortened date, plus a button that pops up a service toast. The constructor's list
 * is kept and edited in place by setData, addData and clear, and each of these calls
 * notifyDataSetChanged to redraw. getView recycles rows through a ViewHolder kept in the view's
 * tag.
 */
package com.dalvilin.factoryApp.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

/**
 * OEM加工的adapter
 *
 */
@SuppressLint("InflateParams")
public class OEMAdapter extends BaseAdapter {
    private android.content.Context mContext;
    private java.util.List<com.dalvilin.factoryApp.bean.Oem> itemList;
    private android.view.LayoutInflater inflater;

    /**
     * Keeps the caller's list by reference, so the editing methods below also change it.
     */
    public OEMAdapter(android.content.Context context,
                      java.util.List<com.dalvilin.factoryApp.bean.Oem> mylist,
                      android.view.LayoutInflater inflater) {
        this.mContext = context;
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

    /**
     * Clears and then copies into the held list; passing that same list object would empty it
     * first and leave no rows.
     */
    public void setData(java.util.List<com.dalvilin.factoryApp.bean.Oem> list) {
        this.itemList.clear();
        this.itemList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the current items without touching existing positions.
     */
    public void addData(java.util.List<com.dalvilin.factoryApp.bean.Oem> list) {
        this.itemList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clear() {
        this.itemList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and looks up views only when no recycled row is offered; recycled rows return
        // their holder from the tag.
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
            viewHolder.tvDate = (TextView) convertView
                    .findViewById(R.id.tv_adpter_indent_date);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every row gets the same default02 drawable.
        viewHolder.ivImage.setImageResource(R.drawable.default02);
        viewHolder.tvTitle.setText(itemList.get(position).getOemName());
        viewHolder.tvContent.setText(itemList.get(position).getOemDetail());
        String date = itemList.get(position).getOemDate();
        // Dates shorter than five characters show "----"; any other date keeps only its first ten
        // characters, so it must be at least ten characters long or substring throws, e.g. a
        // nineteen-character value keeps characters 0 to 9.
        if (date.length() < 5) {
            viewHolder.tvDate.setText("----");
        } else {
            viewHolder.tvDate.setText(date.substring(0, 10));
        }
        // Set on each bind so a recycled row drops its old listener; a click only shows a short
        // toast using the constructor's context.
        viewHolder.tvButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                android.widget.Toast.makeText(mContext, "您好，示例公司为您服务!",
                        android.widget.Toast.LENGTH_SHORT).show();

            }
        });

        return convertView;
    }

    /**
     * Caches child views so findViewById runs only at inflation.
     */
    class ViewHolder {
        ImageView ivImage = null;
        TextView tvTitle = null;
        TextView tvContent = null;
        Button tvButton = null;
        TextView tvDate = null;
    }

}
