/*
 * Binds ChouInfo crowdfunding entries into rows of the chou_list_item layout, showing an icon,
 * status, name, type, child category, goal amount, raised amount and days left. getView reuses
 * recycled rows through a ViewHolder kept in the view tag and looks the icon up by name among the
 * app's mipmap resources, falling back to a fixed image when no name is set. setData swaps in a
 * new list reference and setBitmaps stores a bitmap map, each followed by notifyDataSetChanged so
 * the list redraws.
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
import com.dalvilin.factoryApp.model.ChouInfo;
import com.dalvilin.factoryApp.view.NumberProgressBar;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * 众筹建厂适配器
 */

public class ChouAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<ChouInfo> mItems;
    private Timer timer;
    private Long period;
    private int counter;
    private Context context;
    private Activity activity;
    private HashMap<String, SoftReference<Bitmap>> bitmaps;

    public ChouAdapter(Context context, ArrayList<ChouInfo> mItems, Activity activity) {

        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mItems = mItems;
        this.activity = activity;
    }

    public int getCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Suppresses the lint warning about using APIs newer than the minimum SDK inside this method.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chou_list_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img_store_list);
            holder.mTxtStatue = (TextView) convertView.findViewById(R.id.txt_store_list_statue);
            holder.mTxtName = (TextView) convertView.findViewById(R.id.txt_store_list_name);
            holder.mTxtType = (TextView) convertView.findViewById(R.id.txt_store_list_type);
            holder.mTxtChild = (TextView) convertView.findViewById(R.id.txt_store_list_child);
            holder.mTxtGoal = (TextView) convertView.findViewById(R.id.txt_store_list_goal);
            holder.mTxtMoney = (TextView) convertView.findViewById(R.id.txt_store_list_money);
            holder.mTxtDay = (TextView) convertView.findViewById(R.id.txt_store_list_day);
            holder.mProgress = (NumberProgressBar) convertView.findViewById(R.id.store_list_pro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView
                    .getTag();
        }
        ChouInfo listInfo = mItems.get(position);
        // A null icon name selects the built-in yao3 image instead of a lookup.
        if (listInfo.getIconName() == null) {
            holder.img.setImageResource(R.mipmap.yao3);
        } else {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String imgName = listInfo.getIconName();
            // Drops the last four characters, expected to be a file extension, and looks the rest
            // up as a mipmap in this package: "yao3.png" resolves to the yao3 resource. A name
            // shorter than four characters makes substring throw, and a name with no matching
            // resource yields id 0.
            int id = context.getResources().getIdentifier(imgName.substring(0, imgName.length() - 4), "mipmap", appInfo.packageName);
            holder.img.setImageResource(id);
        }
        holder.mTxtStatue.setText(listInfo.getStatus());
        holder.mTxtName.setText(listInfo.getGoodName());
        Log.d("T","getGoodName()=="+listInfo.getGoodName());
        holder.mTxtType.setText(listInfo.getType());
        holder.mTxtChild.setText(listInfo.getChild());
        // Amounts are concatenated after the label exactly as returned, with no number formatting
        // applied.
        holder.mTxtGoal.setText("目标：￥" + listInfo.getGoal());
        holder.mTxtMoney.setText("已筹：￥" + listInfo.getMoney());
        holder.mTxtDay.setText("还剩" + listInfo.getDay() + "天");
        notifyDataSetChanged();
        return convertView;
    }

    /**
     * Replaces the reference rather than copying, so later edits to the caller's list appear the
     * next time the adapter redraws.
     */
    public void setData(ArrayList<ChouInfo> datas) {
        this.mItems = datas;
        notifyDataSetChanged();
    }

    /**
     * Stores the map by reference and asks the list for a redraw.
     */
    public void setBitmaps(HashMap<String, SoftReference<Bitmap>> bitmaps) {
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img;
        TextView mTxtStatue;
        TextView mTxtName;
        TextView mTxtType;
        TextView mTxtChild;
        TextView mTxtGoal;
        TextView mTxtMoney;
        TextView mTxtDay;
        NumberProgressBar mProgress;
    }
}
