/*
 * Fills list rows from MenuListInfo items, showing an icon, name, type, child text, goal, raised
 * amount and days left. getView inflates menu_list_item only when no recycled row is offered, and
 * keeps the row's child views in a ViewHolder stored as its tag. setData and setBitmaps swap in
 * new state and call notifyDataSetChanged so the list rebinds its rows. getDistance stands alone:
 * it turns two longitude/latitude pairs into a great-circle distance in kilometres.
 */
package com.dalvilin.factoryApp.adapter;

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
import com.dalvilin.factoryApp.model.MenuListInfo;
import com.dalvilin.factoryApp.view.NumberProgressBar;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * 客户端适配器
 */

public class MenuListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private CharSequence str;
    private ArrayList<MenuListInfo> mItems;
    /**
     * Radius in metres, so the central angle from getDistance times this value gives metres.
     */
    private static final double EARTH_RADIUS = 6378137;//地球半径
    private Timer timer;
    private Long period;
    private int counter;
    /**
     * Map set by setBitmaps; soft references let the garbage collector reclaim bitmaps when memory
     * runs low.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmaps;
    private Activity activity;
    /**
     * Filled by setData, which takes longitude before latitude and stores them into lo and la.
     */
    private double la;
    private double lo;

    /**
     * The list is held by reference, so later edits by the caller show up once
     * notifyDataSetChanged runs.
     */
    public MenuListAdapter(Context context,
                           ArrayList<MenuListInfo> mItems,
                           Activity activity) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.mItems = mItems;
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
        // Ids are plain positions, so they do not follow an item when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views looked up once; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.menu_list_item, null);

            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img_menu_list);
            holder.mTxtName = (TextView) convertView.findViewById(R.id.txt_menu_list_name);
            holder.mTxtType = (TextView) convertView.findViewById(R.id.txt_menu_list_type);
            holder.mTxtChild = (TextView) convertView.findViewById(R.id.txt_menu_list_child);
            holder.mTxtGoal = (TextView) convertView.findViewById(R.id.txt_menu_list_goal);
            holder.mTxtMoney = (TextView) convertView.findViewById(R.id.txt_menu_list_money);
            holder.mTxtDay = (TextView) convertView.findViewById(R.id.txt_menu_list_day);
            holder.mProgress = (NumberProgressBar) convertView.findViewById(R.id.menu_list_pro);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuListInfo info = mItems.get(position);

        // Both branches set an image because a recycled row would otherwise keep the icon of the
        // item it showed before.
        if (info.getIconName() == null) {
            holder.img.setImageResource(R.mipmap.yao3);
        } else {
            // 图标名去掉扩展名后按 mipmap 资源查找
            ApplicationInfo appInfo = context.getApplicationInfo();
            String iconName = info.getIconName();
            // The last four characters are cut off, so an icon name such as "yao3.png" becomes
            // "yao3"; names must be at least four characters long, and getIdentifier returns 0
            // when no mipmap has that name.
            int resID = context.getResources().getIdentifier(
                    iconName.substring(0, iconName.length() - 4), "mipmap",
                    appInfo.packageName);
            holder.img.setImageResource(resID);
        }
        holder.mTxtName.setText(info.getGoodName());
        Log.d("T", "getGoodName()==" + info.getGoodName());
        holder.mTxtType.setText(info.getType());
        holder.mTxtChild.setText(info.getChild());
        // Goal and raised amounts are joined to their labels as they are, with no number
        // formatting.
        holder.mTxtGoal.setText("目标：￥" + info.getGoal());
        holder.mTxtMoney.setText("已筹：￥"
                + info.getMoney());
        holder.mTxtDay.setText("还剩" + info.getDay() + "天");
        return convertView;
    }


    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView img;                        //商品图片
        TextView mTxtName;                        //商品名
        TextView mTxtType;
        TextView mTxtChild;
        TextView mTxtGoal;
        TextView mTxtMoney;
        TextView mTxtDay;
        NumberProgressBar mProgress;
    }

    /**
     * Replaces the list reference instead of copying into it, then stores the text and coordinates
     * before asking the view to rebind.
     */
    public void setData(ArrayList<MenuListInfo> datas, CharSequence s, double longt, double lat) {
        this.mItems = datas;
        this.str = s;
        this.la = lat;
        this.lo = longt;
        notifyDataSetChanged();
    }

    /**
     * 设置图片
     */
    public void setBitmaps(HashMap<String, SoftReference<Bitmap>> bitmaps) {
        // Swaps in the whole map and redraws so rows are bound again.
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    /**
     * 角度转换
     */
    private static double rad(double d) {
        // Degrees to radians, e.g. 180 becomes π.
        return d * Math.PI / 180.0;
    }

    /**
     * 根据经纬度，计算两点间的距离
     */
    public double getDistance(double lngg1, double latt1, double lngg2, double latt2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // becomes the central angle between the two points.
        double radLat1 = rad(latt1);
        double radLat2 = rad(latt2);
        double a = radLat1 - radLat2;
        double b = rad(lngg1) - rad(lngg2);
        double s = 2 * Math.asin(Math.sqrt(
                Math.pow(Math.sin(a / 2), 2)
                        + Math.cos(radLat1) * Math.cos(radLat2)
                        * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;

        // Math.round counts ten-thousandths of a metre, and the long division by 10000 drops the
        // fraction, leaving whole metres; e.g. s = 1234.5678 gives 12345678 / 10000 = 1234,
        // returned as 1.234 km.
        long distance = Math.round(s * 10000) / 10000;
        return distance / 1000.0;
    }
}
