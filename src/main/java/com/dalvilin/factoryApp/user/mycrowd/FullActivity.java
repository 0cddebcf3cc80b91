/*
 * Shows a pull-to-refresh list of four in-memory records built from two FullInfo objects, each
 * added twice, with the row count shown in brackets. The title becomes "满标" only when the intent's
 * flag is 2. A row tap opens BabyDetailActivity, and a long press asks for confirmation before
 * removing that row. Both refresh gestures wait one second before ending, and the pull-up gesture
 * also increments page.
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
import com.dalvilin.factoryApp.adapter.FullAdapter;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.home.search.SearchActivity;
import com.dalvilin.factoryApp.model.FullInfo;
import com.dalvilin.factoryApp.view.CommonCustomDialog;
import com.dalvilin.factoryApp.view.PullToRefreshView;

import java.util.ArrayList;

public class FullActivity extends Activity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    /**
     * Begins at 1; each completed pull-up adds one, so the first pull-up gives 2.
     */
    private int page=1;
    private int pages=10;
    //******已筹中，已满标，未满标
    private int flag;
    //顶部标题
    private TextView mTxtNormalTitle;
    //返回
    private LinearLayout mFullBack;
    //搜索
    private LinearLayout mFullSearch;
    //订单数目
    private TextView mFullNumber;
    //ListView
    private ListView mFullList;
    //Adapter
    private FullAdapter adapter;
    //数据
    private ArrayList<FullInfo> datas;
    /**
     * Two instances, each placed twice in datas, so the list holds four entries backed by two
     * objects.
     */
    private FullInfo fullInfo;
    private FullInfo fullInfo1;

    //dialog
    private CommonCustomDialog dialog;
    //上拉下拉view
    private PullToRefreshView mFullPullView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // initData must come first: initView reads flag for the title and datas for the count
        // label and adapter.
        initData();
        initView();
    }
    private void initData(){
        // Defaults to 0 if the intent has no "flag" extra, which leaves the layout's own title.
        flag = getIntent().getIntExtra("flag",0);
        datas=new ArrayList<>();
        fullInfo=new FullInfo("VRBOX升级版手机3D眼镜虚拟实现VR头盔让手机一案变私人3D影院","已成功","创意科技","3D眼镜",0,10000,5000,10);
        fullInfo1=new FullInfo("VRBOX升级版手机3D眼镜虚拟实现VR头盔让手机一案变私人3D影院","已成功","娱乐健身","跑步机",0,12000,6000,15);
        datas.add(fullInfo);
        datas.add(fullInfo1);
        datas.add(fullInfo);
        // Duplicate references are kept as separate entries; removal is by index, so deleting one
        // row keeps the other copy visible.
        datas.add(fullInfo1);
    }
    private void initView(){
        mTxtNormalTitle = (TextView) findViewById(R.id.txt_normal_titles);
        if (flag==2){
            mTxtNormalTitle.setText("满标");
        }

        mFullPullView = (PullToRefreshView) findViewById(R.id.chou_pull_view);
        mFullPullView.setOnHeaderRefreshListener(this);
        mFullPullView.setOnFooterRefreshListener(this);

        mFullBack = (LinearLayout) findViewById(R.id.store_back);
        mFullBack.setOnClickListener(this);
        mFullSearch = (LinearLayout) findViewById(R.id.store_search);
        mFullSearch.setOnClickListener(this);

        mFullNumber = (TextView) findViewById(R.id.store_number);
        // Starts as "(4)" and is rewritten by delete after each removal.
        mFullNumber.setText("("+datas.size()+")");

        mFullList = (ListView) findViewById(R.id.store_list);
        // The adapter shares this datas list with delete, which changes the list in place.
        adapter=new FullAdapter(this,datas,this);
        mFullList.setAdapter(adapter);

        mFullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FullActivity.this, BabyDetailActivity.class);
                startActivity(intent);
            }
        });
        mFullList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-pressed index goes into the confirm listener and is fixed there until
                // the dialog is used.
                showDefaultDialog(position);
                // consume the long press so the item click does not fire as well
                return true;
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Any id other than the back and search views falls through with no action.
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
        // A fresh dialog on every long press; the field keeps only the latest one.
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
        // position is the index captured when the dialog opened, for example 1 for the second row.
        datas.remove(position);
        adapter.setData(datas);
        mFullNumber.setText("("+datas.size()+")");
        // Shows the success text followed by the removed index, for example 1 for the second row.
        Toast.makeText(this,"删除成功"+position,Toast.LENGTH_LONG).show();
    }
    private class MyLeftBtnClickListener implements View.OnClickListener {
        private CommonCustomDialog dialog;
        public MyLeftBtnClickListener(CommonCustomDialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            // Dismisses without touching the list.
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
            // The row is removed and the count updated before the dialog closes.
            delete(position);
            dialog.dismiss();
        }
    }

    //下拉刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The Runnable runs on the UI thread 1000 ms later and only logs and ends the header
        // refresh.
        mFullPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("foot","Header========");
                mFullPullView.onHeaderRefreshComplete();
            }
        }, 1000);
    }
    //上拉刷新
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mFullPullView.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d("foot","Foot**************");
                // Changed on the UI thread inside the delayed Runnable, so repeated pulls log 2,
                // 3, 4 in turn.
                page++;
                Log.d("foot","page**************"+page);
                // Clears the footer refresh state so that the next pull-up can start.
                mFullPullView.onFooterRefreshComplete();
            }
        }, 1000);
    }
}
