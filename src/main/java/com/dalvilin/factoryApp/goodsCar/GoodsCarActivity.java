/*
 * Shows a shopping cart list that starts with six identical sample items. The user can change
 * quantities, tick items, select all, delete items and go on to checkout. The activity owns datas
 * and a parallel boolList of tick flags. Each change edits those lists, pushes them to
 * GoodsCarListAdapter through setData with the current edit mode, then calls getTotalPrice to
 * recompute the ticked count and sum. Row events come back through the adapter listeners
 * registered in initView and through the listener field. goodsCarIsNull switches between the list
 * and the empty-cart layout after deletions.
 */
package com.dalvilin.factoryApp.goodsCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.babyDetail.LoadingDialog;
import com.dalvilin.factoryApp.ensureOrder.EnsureOrderActivity;
import com.dalvilin.factoryApp.login.LoggingActivity;
import com.dalvilin.factoryApp.view.PullToRefreshView;
import com.dalvilin.factoryApp.view.SwipeListView;

import java.util.ArrayList;

public class GoodsCarActivity extends Activity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_car);
        // initData must run first, because initView reads datas.size() for the title and hands
        // datas and gridDatas to the adapter.
        initData();
        initView();
    }

    private void initData() {
        datas = new ArrayList<>();
        // Each of the six items starts at quantity 1 with unit price 188 and line total 188, and
        // is unticked. boolList gets one false per item, so its indexes line up with datas.
        for (int i = 0; i < 6; i++) {
            GoodsCar goodsCar = new GoodsCar();
            goodsCar.setName("世界因我不同_U3全骨导眼镜");
            goodsCar.setTitle("科技提高生活");
            goodsCar.setNum(1);
            goodsCar.setPrice(188);
            goodsCar.setItemTotalNum(1);
            goodsCar.setTotalPrice(188);
            boolList.add(false);
            // The list built on the last pass is the one handed to the adapter, and every row's
            // tag grid shows these same four tags.
            gridDatas = new ArrayList<>();
            gridDatas.add("影音娱乐");
            gridDatas.add("数码科技");
            gridDatas.add("骨传导");
            gridDatas.add("眼镜");
            datas.add(goodsCar);
        }
    }

    private void initView() {
        mTxtTitle = (TextView) findViewById(R.id.txt_goods_car_title_total);
        // goodsCarIsNull sets the count again after every deletion.
        mTxtTitle.setText("购物车(" + datas.size() + ")");
        //购物车登录状态（未登录才显示）
        mTxtGoodsCarState = (TextView) findViewById(R.id.txt_goods_car_login_state);
        //编辑完成状态（整个布局）
        mLyEditorFinish = (LinearLayout) findViewById(R.id.ly_goods_car_edit_finish);
        //编辑状态结算和总价（整个布局）
        mLyEditorPay = (LinearLayout) findViewById(R.id.ly_goods_car_editor_pay_all);


        //刷新滑动布局
        mLyViwe = (LinearLayout) findViewById(R.id.scr_goods_car_is_not_null);
        //商品列表主布局
        mLyGoodsCarIsNotNull = (LinearLayout) findViewById(R.id.ly_goods_car_is_not_null);
        //购物车为空布局
        mLyGoodsCarIsNull = (LinearLayout) findViewById(R.id.ly_goods_car_is_null);
        //登录
        mTxtIsNullLog = (TextView) findViewById(R.id.txt_goods_car_is_null_log);
        mTxtIsNullLog.setOnClickListener(this);
        //结算按钮
        mBtnPayAll = (Button) findViewById(R.id.btn_goods_car_pay_all);
        mBtnPayAll.setOnClickListener(this);
        //全部商品的总价
        mTxtAllMany = (TextView) findViewById(R.id.txt_goods_car_editor_all_price);
        //编辑完成
        mLyEditor = (LinearLayout) findViewById(R.id.ly_goods_car_edit);
        mLyEditor.setOnClickListener(this);

        mTxtEditor = (TextView) findViewById(R.id.txt_goods_car_edit_txt);

        mImgSelectAll = (ImageView) findViewById(R.id.img_goods_car_select_all_img);

        mLySelectAll = (LinearLayout) findViewById(R.id.ly_goods_car_all_select);
        mLySelectAll.setOnClickListener(this);
        //收藏
        mLyCollet = (LinearLayout) findViewById(R.id.ly_goods_car_item_collcet);
        mLyCollet.setOnClickListener(this);
        //删除
        mTxtDeleteAll = (TextView) findViewById(R.id.txt_goods_car_del_all);
        mTxtDeleteAll.setOnClickListener(this);
        //返回
        mLyBack = (LinearLayout) findViewById(R.id.ly_goods_car_back);
        mLyBack.setOnClickListener(this);
        //如果购物车为空
        goodsCarIsNull();
        // goodsCarIsNull above only touches views already looked up, so it can run before the list
        // and adapter exist.
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_goods_car);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        myListView = (SwipeListView) findViewById(R.id.lst_goods_car);

        // mRightWidth (150) sizes each row's hidden delete pane. listener is a field initialised
        // at construction, so it is already set here.
        adapter = new GoodsCarListAdapter(GoodsCarActivity.this, datas, gridDatas, mRightWidth, listener);
        myListView.setAdapter(adapter);
        // Tapping a row opens BabyDetailActivity without passing the item or its position.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GoodsCarActivity.this, BabyDetailActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnClickListener(new GoodsCarListAdapter.OnClickListener() {
            @Override
            public void onAddClick(int number, int position) {
                // number is the quantity the row read from the item at click time. For example,
                // with price 188 and number 2 the quantity becomes 3 and the line total becomes
                // 564. The cart sum changes only if the item is ticked.
                datas.get(position).setNum(number + 1);
                double price = datas.get(position).getPrice();
                datas.get(position).setTotalPrice(price * (number + 1));
                adapter.setData(datas, isEditor);
                getTotalPrice();


            }

            @Override
            public void onSubClick(int number, int position) {
                // Quantity never goes below 1, so a tap at quantity 1 does nothing.
                if (number > 1) {
                    datas.get(position).setNum(number - 1);
                    double price = datas.get(position).getPrice();
                    datas.get(position).setTotalPrice(price * (number - 1));
                    adapter.setData(datas, isEditor);
                    getTotalPrice();

                }
            }

            @Override
            public void onImgCheckBoxClick(int position, View v) {
                ImageView imageCheck = (ImageView) v.findViewById(R.id.img_item_list_goods_car_check_box);
                // Flips the tick on both the item and boolList at the same index, and updates the
                // tapped row's image at once, before setData rebinds all rows. Unticking also
                // clears select-all. Ticking the last unticked item lets getTotalPrice turn
                // select-all back on.
                if (!datas.get(position).isCheck()) {
                    //当单项选框为选中状态时，获取选中的布局并显示状态并且修改对应布局状态所对应的List内容值
                    imageCheck.setImageResource(R.mipmap.checkbox_true);
                    datas.get(position).setCheck(true);
                    boolList.set(position, true);
                    Log.d("DEL4", "#############################" + datas.get(position).isCheck());
                    getTotalPrice();

                } else {
                    //当单项选框为非选中状态时
                    imageCheck.setImageResource(R.mipmap.checkbox_false);
                    //全选按钮为非选中状态
                    mImgSelectAll.setImageResource(R.mipmap.checkbox_false);
                    imgSelectAllIsCheck = false;
                    //单项布局状态非选中
                    datas.get(position).setCheck(false);
                    //对应布局在List中的序号非选中
                    boolList.set(position, false);
                    Log.d("DEL5", "#############################" + datas.get(position).isCheck());
                    //获取选中后的总价
                    getTotalPrice();

                }
                adapter.setData(datas, isEditor);
            }
        });
        //grid item单项的监听
        adapter.setOnItemClickListener(new GoodsCarListAdapter.OnItemClickListener() {
            @Override
            public void onGridItemClick(int position) {
                Intent intent = new Intent(GoodsCarActivity.this, BabyDetailActivity.class);
                startActivity(intent);

            }
        });

    }

    private int mRightWidth = 150;
    /**
     * Handles a tap on a row's delete pane. It scrolls that row's view, found in
     * GlobalContent.viewMap by the item, back to 0 so the pane is hidden again. It then removes
     * the item from datas and the same index from boolList to keep them aligned, redraws, and
     * refreshes the totals and empty state.
     */
    private GoodsCarListAdapter.OnItemDeleteClickListener listener = new GoodsCarListAdapter.OnItemDeleteClickListener() {
        @Override
        public void onRightClick(View v, int position) {
            // position is the one captured when the row was last bound.
            GoodsCar goodsCar = (GoodsCar) adapter.getItem(position);
            if (goodsCar != null) {
                adapter.initView(GlobalContent.viewMap.get(goodsCar));
                datas.remove(goodsCar);
                // position is an int, so ArrayList.remove(int) removes by index rather than
                // looking for an equal Boolean.
                boolList.remove(position);
                adapter.setList(datas);
                adapter.notifyDataSetChanged();
                getTotalPrice();
                goodsCarIsNull();
            }
        }
    };



    /**
     * Shows the empty-cart layout and disables the edit button when datas is empty. The login
     * prompt appears only while userName is null. A non-empty cart always shows the list and
     * re-enables editing, its label following the edit mode. The title shows the current count.
     */
    public void goodsCarIsNull() {
        mTxtTitle.setText("购物车(" + datas.size() + ")");
        if (datas.size() == 0) {
            if (userName == null) {
                mLyGoodsCarIsNull.setVisibility(View.VISIBLE);
                mTxtEditor.setText("");
                mLyEditor.setClickable(false);
                mLyEditor.setEnabled(false);
                mLyViwe.setVisibility(View.GONE);
                mTxtGoodsCarState.setVisibility(View.VISIBLE);
                mTxtIsNullLog.setVisibility(View.VISIBLE);
            } else {
                mLyGoodsCarIsNull.setVisibility(View.VISIBLE);
                mTxtEditor.setText("");
                mLyEditor.setClickable(false);
                mLyEditor.setEnabled(false);
                mLyViwe.setVisibility(View.GONE);
                mTxtGoodsCarState.setVisibility(View.GONE);
                mTxtIsNullLog.setVisibility(View.GONE);
            }



        } else {
            mLyViwe.setVisibility(View.VISIBLE);
            mTxtEditor.setText(isEditor ? "完成" : "编辑");
            mLyEditor.setClickable(true);
            mLyEditor.setEnabled(true);
            mLyGoodsCarIsNull.setVisibility(View.GONE);
            mTxtGoodsCarState.setVisibility(View.GONE);
            mTxtIsNullLog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //如果点击的是返回键，销毁当前Activity
            case R.id.ly_goods_car_back:
                finish();
                break;
            //如果点击的是编辑按钮，将编辑状态进行切换，并根据编辑状态进行布局的显示
            case R.id.ly_goods_car_edit:
                // Edit mode shows the collect/delete bar in place of the total/checkout bar. The
                // adapter shows each row's quantity controls only in edit mode, so setData passes
                // the new flag and all rows rebind.
                if (!isEditor) {
                    mTxtEditor.setText("完成");
                    mLyEditorFinish.setVisibility(View.VISIBLE);
                    mLyEditorPay.setVisibility(View.GONE);
                    isEditor = true;
                } else {
                    mTxtEditor.setText("编辑");
                    mLyEditorPay.setVisibility(View.VISIBLE);
                    mLyEditorFinish.setVisibility(View.GONE);
                    isEditor = false;
                }
                adapter.setData(datas, isEditor);
                break;
            //如果点击的是编辑状态下的收藏
            case R.id.ly_goods_car_item_collcet:
                Toast.makeText(GoodsCarActivity.this, "收藏", Toast.LENGTH_LONG).show();
                break;

            //如果是编辑状态下的全选布局
            case R.id.ly_goods_car_all_select:
                //如果全选按钮为非选中状态则全选选框为选中状态,每个item的选框为选中状态
                if (!imgSelectAllIsCheck) {
                    mImgSelectAll.setImageResource(R.mipmap.checkbox_true);
                    // getTotalPrice runs on every pass, and only the last call sees every item
                    // ticked. For example, six items at 188 end with 结算(6) and a total of 1128.0.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setCheck(true);
                        boolList.set(i, true);
                        Log.d("DEL1", "#############################" + datas.get(i).isCheck());

                        getTotalPrice();

                    }
                    mTxtAllMany.setText(totalPrice+ "");

                    adapter.setData(datas, isEditor);
                    imgSelectAllIsCheck = true;
                } else {
                    mImgSelectAll.setImageResource(R.mipmap.checkbox_false);
                    // After the loop every item is unticked, so the last getTotalPrice call leaves
                    // the count at 0 and the total at 0.0.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setCheck(false);
                        boolList.set(i, false);
                        getTotalPrice();
                    }
                    adapter.setData(datas, isEditor);
                    imgSelectAllIsCheck = false;
                }
                break;
            case R.id.txt_goods_car_del_all:
                // Deletes each item whose item flag and boolList flag are both set. After
                // datas.remove(i) the next item moves into index i, so i-- makes the loop check
                // that index again. For example, with items 1 and 2 ticked, item 1 is removed, old
                // item 2 becomes index 1, i returns to 0 and then 1, and that item is removed too.
                for (int i = 0; i < datas.size(); i++) {
                    Log.d("DEL", i + "#############################" + datas.get(i).isCheck());
                    if (datas.get(i).isCheck() && boolList.get(i)) {
                        datas.remove(i);
                        boolList.remove(i);
                        i--;
                        adapter.setData(datas, isEditor);
                    }
                }
                // Re-evaluates the total and the empty-cart layout in case every item was deleted.
                getTotalPrice();
                goodsCarIsNull();
                break;
            case R.id.btn_goods_car_pay_all:
                Intent intent = new Intent(this, EnsureOrderActivity.class);
                // Opens EnsureOrderActivity with the extra "flag" set to 2 and closes the cart. No
                // cart items are put in the intent.
                intent.putExtra("flag",2);
                startActivity(intent);

                finish();
                break;
            case R.id.txt_goods_car_is_null_log:
                Intent intent1 = new Intent(this, LoggingActivity.class);
                startActivity(intent1);
                break;
            default:
                break;

        }
    }

    /**
     * Recomputes from scratch the ticked count (num) and the sum of the ticked items' line totals
     * (totalPrice), then writes both to the checkout button and the total text. For example,
     * ticked lines of 188 and 564 give 结算(2) and "752.0", since totalPrice is a double.
     */
    public void getTotalPrice() {
        num = 0;
        totalPrice = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isCheck()) {
                double itemTotalPrice = datas.get(i).getTotalPrice();
                Log.d("DEL2", "%%%%%%%%%%%%%%%%%%%%%%" + datas.get(i).isCheck());
                totalPrice +=itemTotalPrice;
                num++;
            }
        }
        // Turns select-all on when every item is ticked, which includes an empty list where both
        // counts are 0. It never turns it off; the callers that untick clear mImgSelectAll
        // themselves.
        if (datas.size()==num){
            mImgSelectAll.setImageResource(R.mipmap.checkbox_true);
            imgSelectAllIsCheck = true;

        }
        mBtnPayAll.setText("结算(" + num + ")");
        mTxtAllMany.setText(totalPrice + "");

    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Header refresh loads nothing; it only ends the refresh state after 1000 ms.
        pullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {
                pullToRefreshView.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // One LoadingDialog is created on first use and reused. It is shown only if not already
        // showing, and dismissed after 1000 ms together with the end of the footer refresh.
        if (dialog == null) {
            dialog = new LoadingDialog(GoodsCarActivity.this);
        }
        dialog.setTitle("数据加载中");

        if (!dialog.isShowing()) {
            dialog.show();
        }
        pullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {

                // 关闭进度
                LoadingDialog.dismissDialog(dialog);
                pullToRefreshView.onFooterRefreshComplete();
            }
        }, 1000);
    }

    //下拉刷新View
    private PullToRefreshView pullToRefreshView;

    //加载弹出框
    private LoadingDialog dialog;

    //购物车项目
    private SwipeListView myListView;

    //购物车项里的数据
    private ArrayList<GoodsCar> datas;
    //品牌的数据
    private ArrayList<String> gridDatas;

    //购物车adapter
    private GoodsCarListAdapter adapter;

    /**
     * Starts false (normal mode) and is passed to the adapter with every setData call.
     */
    private boolean isEditor;
    //定义全选按钮的状态
    private boolean imgSelectAllIsCheck;
    //标题
    private TextView mTxtTitle;
    //购物车状态
    private TextView mTxtGoodsCarState;
    //左上角编辑和编辑状态下的完成按钮
    private TextView mTxtEditor;
    //全选/取消按钮
    private ImageView mImgSelectAll;
    //编辑完成状态结算和总价
    private LinearLayout mLyEditorPay;
    //编辑完成状态
    private LinearLayout mLyEditorFinish;
    //编辑状态下的收藏按钮
    private LinearLayout mLyCollet;
    //编辑状态下的删除按钮
    private TextView mTxtDeleteAll;
    //返回按钮
    private LinearLayout mLyBack;
    //编辑按钮
    private LinearLayout mLyEditor;
    //购物车上局部刷新布局
    private LinearLayout mLyViwe;
    //商品列表主布局
    private LinearLayout mLyGoodsCarIsNotNull;
    //购物车为空布局
    private LinearLayout mLyGoodsCarIsNull;
    private TextView mTxtIsNullLog;
    //结算按钮
    private Button mBtnPayAll;
    //全部商品总价
    private TextView mTxtAllMany;
    //全选按钮的布局
    private LinearLayout mLySelectAll;

    /**
     * Tick flags kept in step with datas by index, so every add or remove on datas must do the
     * same here. Otherwise boolList.get(i) in the delete loop would read another item's flag or go
     * out of range. It is created at field init so initData can add to it.
     */
    private ArrayList<Boolean> boolList = new ArrayList<>();
    //每个item选中的数量
    private int num;
    //定义总价格
    private double totalPrice;

    //用户名，判断是否登录
    private String userName;



}
