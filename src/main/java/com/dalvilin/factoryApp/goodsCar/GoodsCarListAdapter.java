/*
 * Binds each GoodsCar to an inflated cart row: checkbox image, name, title, price, quantity
 * fields, a tag grid and a delete pane placed past the right edge. It holds the activity's datas
 * list reference and edit flag, replaced through setData (which redraws) or setList (which does
 * not). Plus, minus, checkbox, grid-tag and delete-pane clicks are not handled here but passed
 * with the row position to listeners set by the activity. Each bound item's row view is recorded
 * in GlobalContent.viewMap so the delete callback can scroll that row back.
 */
package com.dalvilin.factoryApp.goodsCar;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.view.MyGridView;

import java.util.ArrayList;

public class GoodsCarListAdapter extends BaseAdapter {

    private ArrayList<GoodsCar> datas;
    private ArrayList<String> gridDatas;
    private LayoutInflater inflater;
    private Context context;
    private boolean isEditor;
    private int mRightWidth;
    private OnItemDeleteClickListener listener;

    private float startX;
    private float endX;
    private LinearLayout curDel_btn;
    private OnClickListener onClickListener;
    private OnItemClickListener onItemClickListener;

    public GoodsCarListAdapter(Context context, ArrayList<GoodsCar> datas, ArrayList<String> gridDatas, int rightWidth, OnItemDeleteClickListener listener) {
        this.context = context;
        this.datas = datas;
        this.gridDatas = gridDatas;
        inflater = LayoutInflater.from(context);
        this.mRightWidth = rightWidth;
        this.listener = listener;
    }

    /**
     * Resets a row's horizontal scroll to 0, hiding a swiped-open delete pane. The view passed in
     * must not be null, or scrollTo throws.
     */
    public void initView(View view) {
        view.scrollTo(0, 0);
    }


    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must notify
     * afterwards.
     */
    public void setList(ArrayList<GoodsCar> list) {
        this.datas = list;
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
        // Ids are positions, so they shift when earlier items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and looks up its child views only for a new row, storing them in the tag.
        // A recycled convertView reuses the stored holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_goods_car, null);
            holder = new ViewHolder();

            holder.mImgCheckBox = (ImageView) convertView.findViewById(R.id.img_item_list_goods_car_check_box);
            holder.mImgIcon = (ImageView) convertView.findViewById(R.id.img_item_list_goods_car_icon);
            holder.mTxtName = (TextView) convertView.findViewById(R.id.txt_item_list_goods_car_name);
            holder.mTxtPrice = (TextView) convertView.findViewById(R.id.txt_item_goods_car_price);
            holder.myGridView = (MyGridView) convertView.findViewById(R.id.grid_item_goods_car);
            holder.mTxtNum = (TextView) convertView.findViewById(R.id.txt_item_goods_car_num);
            holder.mTxtTitle = (TextView) convertView.findViewById(R.id.txt_item_list_goods_car_titil);
            holder.mRelAdd = (RelativeLayout) convertView.findViewById(R.id.rel_item_list_goods_car_add);
            holder.mEdtNum = (EditText) convertView.findViewById(R.id.edt_item_list_goods_car_num);
            holder.mRelSubtract = (RelativeLayout) convertView.findViewById(R.id.rel_item_list_goods_car_sub);
            holder.mTxtItemTotalNum = (TextView) convertView.findViewById(R.id.txt_item_goods_car_item_total_num);
            holder.mTxtItemTotalPrice = (TextView) convertView.findViewById(R.id.txt_item_goods_car_item_total_price);
            holder.mRLDel = (RelativeLayout) convertView.findViewById(R.id.lin_item_goods_car_delet);
            holder.mLyGoodsCar = (LinearLayout) convertView.findViewById(R.id.ly_item_goods_car);
            holder.mLyNumControl = (LinearLayout) convertView.findViewById(R.id.ly_item_goods_car_num_control);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Everything below runs on every bind, new or recycled, so each field and listener is
        // reset for this position's item.
        final GoodsCar goodsCar = datas.get(position);

        // The content part fills the full row width, which pushes the delete pane outside the
        // visible area.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        holder.mLyGoodsCar.setLayoutParams(lp);

        // The delete pane, mRightWidth wide with as much negative right margin, sits just beyond the
        // right edge. It is seen only when the row is scrolled left by that amount, the same value
        // as the activity's mRightWidth.
        LinearLayout.LayoutParams delParams = new LinearLayout.LayoutParams(mRightWidth, ViewGroup
                .LayoutParams.MATCH_PARENT);
        delParams.setMargins(0, 0,-mRightWidth,0);
        holder.mRLDel.setLayoutParams(delParams);


        // Both branches set the image, because a recycled row still shows the previous item's
        // checkbox.
        if (goodsCar.isCheck()) {
            holder.mImgCheckBox.setImageResource(R.mipmap.checkbox_true);

            Log.d("DEL3", "#############################" + goodsCar.isCheck());
        } else {
            holder.mImgCheckBox.setImageResource(R.mipmap.checkbox_false);
        }


        // The plus/minus controls appear only in edit mode.
        if (isEditor) {
            holder.mLyNumControl.setVisibility(View.VISIBLE);

        } else {
            holder.mLyNumControl.setVisibility(View.GONE);

        }
        holder.mTxtName.setText(goodsCar.getName());
        holder.mTxtTitle.setText(goodsCar.getTitle());
        holder.mTxtPrice.setText(goodsCar.getPrice() + "");
        holder.mTxtNum.setText(goodsCar.getNum() + "");
        holder.mEdtNum.setText(goodsCar.getNum() + "");
        holder.mTxtItemTotalNum.setText(goodsCar.getNum() + "");
        holder.mTxtItemTotalPrice.setText(goodsCar.getTotalPrice() + "");

        // Listeners are rebuilt on every bind and capture this position and item. The activity
        // receives the quantity read at click time and works out the new value itself.
        holder.mRelAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onAddClick(goodsCar.getNum(), position);
                }
            }
        });

        holder.mRelSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSubClick(goodsCar.getNum(), position);
                }
            }
        });
        holder.mImgCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onImgCheckBoxClick(position, v);
                }
            }
        });

        // A new grid adapter is made on each bind, with the same tag list for every row. The
        // position passed on is the tag's index in the grid, not the row's position.
        GoodsCarGridAdapter adapter = new GoodsCarGridAdapter(context, gridDatas);
        holder.myGridView.setAdapter(adapter);
        holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGridItemClick(position);
                }
            }
        });

        // Keyed by the item object, so the activity's delete listener can find the row view for
        // the GoodsCar it removes.
        GlobalContent.viewMap.put(datas.get(position), convertView);
        holder.mRLDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onRightClick(v,position);
                }
            }
        });

        return convertView;
    }

    //设置数据
    public void setData(ArrayList<GoodsCar> data, boolean isEditor) {
        // Replaces the list reference and the edit flag, then redraws every visible row.
        this.datas = data;
        this.isEditor = isEditor;
        notifyDataSetChanged();
    }

    //定接口，让Activity实现View的点击监听器
    public interface OnClickListener {
        //添加，参数为当前数量和所点的布局
        void onAddClick(int num, int clickPosition);

        //减
        void onSubClick(int num, int clickPosition);
        //选框点击
        void onImgCheckBoxClick(int clickPosition, View v);
    }
    public interface OnItemClickListener{
        void onGridItemClick(int position);
    }

    public interface OnItemDeleteClickListener{
        void onRightClick(View v,int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ViewHolder {
        //数量加减布局
        LinearLayout mLyNumControl;
        //单选框
        ImageView mImgCheckBox;
        //头像
        ImageView mImgIcon;
        //商品品牌
        TextView mTxtName;
        //商品标题
        TextView mTxtTitle;
        //商品数量
        TextView mTxtNum;
        //编辑状态下商品数量
        EditText mEdtNum;
        //加按钮
        RelativeLayout mRelAdd;
        //减按钮
        RelativeLayout mRelSubtract;
        //商品价格
        TextView mTxtPrice;
        //商品对应标签
        MyGridView myGridView;
        /**
         * The row's content part, set to full width in getView.
         */
        LinearLayout mLyGoodsCar;
        //某商品数量
        TextView mTxtItemTotalNum;
        //某商品总价
        TextView mTxtItemTotalPrice;
        //删除布局
        RelativeLayout mRLDel;

    }
}
