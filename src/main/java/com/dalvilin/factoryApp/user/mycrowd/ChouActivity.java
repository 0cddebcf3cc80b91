/*
 * Shows a pull-to-refresh list of four crowdfunding records built in memory from two objects, each
 * added twice, and shows the row count next to it. onCreate runs initData before initView because
 * initView reads flag and datas. Tapping a row opens BabyDetailActivity. A long press opens a
 * confirm dialog whose right button removes that row and refreshes the count. Header and footer
 * refreshes wait one second on the view, then end the refresh animation, and the footer refresh
 * also advances page.
 */
package com.dalvilin.factoryApp.user.mycrowd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.ChouAdapter;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.home.search.SearchActivity;
import com.dalvilin.factoryApp.model.ChouInfo;
import com.dalvilin.factoryApp.view.CommonCustomDialog;
import com.dalvilin.factoryApp.view.PullToRefreshView;

import java.util.ArrayList;

public class ChouActivity extends Activity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    /**
     * Starts at 1 and goes up by one after each completed footer refresh, so the first pull-up
     * makes it 2.
     */
    private int page=1;
    private int pages=10;
    //******已筹中，已满标，未满标
    private int flag;
    //顶部标题
    private TextView mTxtNormalTitle;
    //返回
    private LinearLayout mChouBack;
    //搜索
    private LinearLayout mChouSearch;
    //订单数目
    private TextView mChouNumber;
    //ListView
    private ListView mChouList;
    //Adapter
    private ChouAdapter adapter;
    //数据
    private ArrayList<ChouInfo> datas;
    /**
     * These two objects are each added twice to datas, so the four rows share two instances.
     */
    private ChouInfo chouInfo;
    private ChouInfo chouInfo1;

    //dialog
    private CommonCustomDialog dialog;
    //上拉下拉view
    private PullToRefreshView mChouPullView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // The order matters: initView sets the title from flag and builds the count and adapter
        // from datas, so both must be filled first.
        initData();
        initView();
    }
    private void initData(){
        // Falls back to 0 when the launching intent carries no "flag" extra.
        flag = getIntent().getIntExtra("flag",0);
        datas=new ArrayList<>();
        chouInfo=new ChouInfo("VRBOX升级版手机3D眼镜虚拟实现VR头盔让手机一案变私人3D影院","筹款中","创意科技","3D眼镜",60,10000,5000,10);
        chouInfo1=new ChouInfo("VRBOX升级版手机3D眼镜虚拟实现VR头盔让手机一案变私人3D影院","已成功","娱乐健身","跑步机",0,12000,6000,15);
        datas.add(chouInfo);
        datas.add(chouInfo1);
        // Adding the same reference again is allowed; delete removes by index, so removing row 2
        // still leaves chouInfo at row 0.
        datas.add(chouInfo);
        datas.add(chouInfo1);
    }
    private void initView(){
        mTxtNormalTitle = (TextView) findViewById(R.id.txt_normal_titles);
        // Any other flag value, including the default 0, leaves the title text that the layout
        // defines.
        if (flag==1){
            mTxtNormalTitle.setText("众筹中");
        }

        mChouPullView = (PullToRefreshView) findViewById(R.id.chou_pull_view);
        mChouPullView.setOnHeaderRefreshListener(this);
        mChouPullView.setOnFooterRefreshListener(this);

        mChouBack = (LinearLayout) findViewById(R.id.store_back);
        mChouBack.setOnClickListener(this);
        mChouSearch = (LinearLayout) findViewById(R.id.store_search);
        mChouSearch.setOnClickListener(this);

        mChouNumber = (TextView) findViewById(R.id.store_number);
        // With the four initial rows this shows "(4)"; delete rewrites it after each removal.
        mChouNumber.setText("("+datas.size()+")");

        mChouList = (ListView) findViewById(R.id.store_list);
        // The adapter is given the same datas list that delete later changes in place.
        adapter=new ChouAdapter(this,datas,this);
        mChouList.setAdapter(adapter);

        mChouList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChouActivity.this, BabyDetailActivity.class);
                startActivity(intent);
            }
        });
        mChouList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index is passed to the dialog when it is built, and the confirm button
                // later deletes that index.
                showDefaultDialog(position);
                // consume the long press so the item click does not fire as well
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id match no case and do nothing.
        switch (v.getId()){
            case R.id.store_back:
                finish();
                break;
            case R.id.store_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    /**
     *  删除
     */
    public void showDefaultDialog(int position){
        // Each long press builds a new dialog and replaces the previous reference in this field.
        dialog = new CommonCustomDialog(this);
        dialog.setTitleInCenter();

        dialog.setLeftBtnListener(new MyLeftBtnClickListener(dialog));
        dialog.setRightBtnListener(new MyRightBtnClickListener(dialog, position));
        dialog.show();
        //setLayout要放在show代码之下,才能起作用
        dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.x270), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * 删除数据
     */
    private void delete(int position){
        // Runs on the UI thread from the dialog button; position is the index taken at long-press
        // time.
        datas.remove(position);
        adapter.setData(datas);
        mChouNumber.setText("("+datas.size()+")");
        // The toast adds the removed index; deleting the third row shows the message followed by
        // 2.
        Toast.makeText(this,"删除成功"+position,Toast.LENGTH_LONG).show();
    }
    private class MyLeftBtnClickListener implements View.OnClickListener {
        private CommonCustomDialog dialog;
        public MyLeftBtnClickListener(CommonCustomDialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            // Cancel path: closes the dialog and leaves datas untouched.
            dialog.dismiss();
        }
    }
    private class MyRightBtnClickListener implements View.OnClickListener {
        private CommonCustomDialog dialog;
        private int position;
        public MyRightBtnClickListener(CommonCustomDialog dialog,int position) {
            this.dialog = dialog;
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Removes the row and refreshes the count before the dialog is dismissed.
            delete(position);
            dialog.dismiss();
        }
    }

    //下拉刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // View.postDelayed runs the Runnable on the UI thread after 1000 ms; nothing is reloaded
        // before the header refresh is marked complete.
        mChouPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("foot","Header========");
                mChouPullView.onHeaderRefreshComplete();
            }
        }, 1000);
    }
    //上拉刷新
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mChouPullView.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d("foot","Foot**************");
                // Changed only on the UI thread inside the posted Runnable, so consecutive pulls
                // give 2, 3, 4 and so on.
                page++;
                Log.d("foot","page**************"+page);
                // Ends the footer refresh state so that another pull-up can start.
                mChouPullView.onFooterRefreshComplete();
            }
        }, 1000);
    }
}
