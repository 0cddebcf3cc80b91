/*
 * Binds a list of ApplyForApatent items into rows built from the adapter_indent layout, each
 * showing a fixed default image, a title, content, a date and a button. The list given to the
 * constructor is held by reference and edited in place by setData, addData and clear, each of
 * which then calls notifyDataSetChanged so the attached list view redraws. getView reuses recycled
 * rows through a ViewHolder stored in the row's tag.
 */
package com.dalvilin.factoryApp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.home.entity.ApplyForApatent;

import java.util.List;

/**
 * 我的订单适配器
 */

@SuppressLint("InflateParams")
public class ApplicationAdapter extends BaseAdapter
{
    private Context mContext;
    private LayoutInflater inflater;
    private List<ApplyForApatent> itemList;

    /**
     * The list is kept rather than copied, so it must be mutable for setData, addData and clear to
     * work, and the caller sees every change made through them.
     */
    public ApplicationAdapter(Context context, List<ApplyForApatent> myList, LayoutInflater inflater)
    {
        this.mContext = context;
        this.itemList = myList;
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
    public long getItemId(int i) {
        return i;
    }

    /**
     * Empties the held list and refills it from the argument; the argument has to be a separate
     * list object, because clearing a list that is also the argument leaves nothing to copy back.
     */
    public void setData(List<ApplyForApatent> list)
    {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }
    public void addData(List<ApplyForApatent> list)
    {
        itemList.addAll(list);
        notifyDataSetChanged();
    }
    public void clear(){
        itemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;
        if (view == null)
        {
            // Inflated with no parent, so the root layout params declared in the XML are not
            // applied.
            view = inflater.inflate(R.layout.adapter_indent, null);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) view.findViewById(R.id.iv_adapter_indent_image);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_adapter_indent_title);
            holder.tvContent = (TextView) view.findViewById(R.id.tv_adapter_indent_content);
            holder.tvButton = (Button) view.findViewById(R.id.tv_adpter_indent_button);
            holder.tvDate = (TextView) view.findViewById(R.id.tv_adpter_indent_date);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) view.getTag();
        }
        // Every row gets the same placeholder, and setting it on each bind keeps a recycled row
        // from showing an earlier image.
        holder.ivImage.setImageResource(R.drawable.default02);
        holder.tvTitle.setText(itemList.get(i).getTitle());
        holder.tvContent.setText(itemList.get(i).getMcontext());
        //设置时间
        holder.tvDate.setText(itemList.get(i).getmData());
        // A fresh listener replaces the previous one on every bind; it shows the same toast for
        // every row and does not capture the position.
        holder.tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "您好，豆丁工厂为您服务!", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
    class ViewHolder
    {
        ImageView ivImage = null;
        TextView tvTitle = null;
        TextView tvContent = null;
        Button tvButton = null;
        TextView tvDate = null;
    }
}
