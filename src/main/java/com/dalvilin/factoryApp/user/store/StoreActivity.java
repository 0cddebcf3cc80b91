/*
 * Shows a pull-to-refresh list of entries with their count in the header. The list is filled from
 * four hard-coded entries. onCreate must run initData before initView, since initView gives datas
 * to the adapter and reads its size. Tapping a row opens the detail screen. Long-pressing a row
 * opens a confirm dialog whose right button deletes that row and refreshes the count. Pulling the
 * header or the footer finishes the refresh after one second, and a footer pull also advances
 * page.
 */
package com.dalvilin.factoryApp.user.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.StoreAdapter;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.home.search.SearchActivity;
import com.dalvilin.factoryApp.model.StoreInfo;
import com.dalvilin.factoryApp.view.CommonCustomDialog;
import com.dalvilin.factoryApp.view.PullToRefreshView;

import java.util.ArrayList;

public class StoreActivity extends Activity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {


    private LinearLayout mStoreBack;
    private LinearLayout mStoreSearch;
    private TextView mStoreNumber;
    private ListView mStoreList;

    /**
     * storeInfo and storeInfo1 are each added twice, so the four rows are backed by two objects,
     * and changing one object changes two rows.
     */
    private StoreInfo storeInfo;

    private StoreInfo storeInfo1;

    /**
     * Backing list for the adapter; delete changes it in place and then passes it back through
     * setData.
     */
    private ArrayList<StoreInfo> datas;

    private CommonCustomDialog dialog;

    private StoreAdapter adapter;

    private TextView mTxtNormalTitle;

    /**
     * Read from the "flag" intent extra, which defaults to 0; only the value 1 changes the title.
     */
    private int flag;
    private PullToRefreshView mShouPullView;

    /**
     * Starts at 1 and goes up by one on each footer pull.
     */
    private int page = 1;
    private int pages = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // Swapping these two calls would leave datas null when initView reads datas.size(), and
        // that throws NullPointerException.
        initData();
        initView();
    }

    private void initData(){
        Intent intent=getIntent();
        flag =intent.getIntExtra("flag",0);

        datas=new ArrayList<StoreInfo>();

        storeInfo=new StoreInfo("VRBOX升级版手机3D眼镜虚拟实现VR头盔让手机一案变私人3D影院","筹款中","创意科技","3D眼镜",60,10000,5000,10);


        storeInfo1=new StoreInfo("VRBOX升级版手机3D眼镜虚拟实现VR头盔让手机一案变私人3D影院","已成功","娱乐健身","跑步机",0,12000,6000,15);

        // The list ends up as storeInfo, storeInfo1, storeInfo, storeInfo1, so the count first
        // shows "(4)".
        datas.add(storeInfo);
        datas.add(storeInfo1);
        datas.add(storeInfo);
        datas.add(storeInfo1);

    }

    private void initView() {
        mTxtNormalTitle = (TextView) findViewById(R.id.txt_normal_title);
        // Any other flag value keeps the title text from the layout.
        if(flag==1){
            mTxtNormalTitle.setText("我的收藏");
        }

        mShouPullView = (PullToRefreshView) findViewById(R.id.chou_pull_view);
        mShouPullView.setOnHeaderRefreshListener(this);
        mShouPullView.setOnFooterRefreshListener(this);

        mStoreBack = (LinearLayout) findViewById(R.id.store_back);
        mStoreBack.setOnClickListener(this);
        mStoreSearch = (LinearLayout) findViewById(R.id.store_search);
        mStoreSearch.setOnClickListener(this);
        mStoreNumber = (TextView) findViewById(R.id.store_number);

        // The count is set from the list size here and again after each delete.
        mStoreNumber.setText("("+datas.size()+")");

        mStoreList = (ListView) findViewById(R.id.store_list);

        adapter=new StoreAdapter(this,datas,this);
        mStoreList.setAdapter(adapter);

        mStoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not put in the intent, so every row opens the detail
                // screen the same way.
                Intent intent=new Intent(StoreActivity.this, BabyDetailActivity.class);
               startActivity(intent);
            }
        });

        mStoreList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index is captured here and later handed to the dialog's right-button
                // listener.
                showDefaultDialog(position);
                // consume the long press so the item click does not fire as well
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_back:
                finish();
                break;
            case R.id.store_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    /**
     * Builds a new dialog on every call and replaces the field. The width is set from R.dimen.x270
     * after show(), with a wrapped height, so the size applies to the window being shown.
     */
    public void showDefaultDialog(int positon) {
        dialog = new CommonCustomDialog(this);
        dialog.setTitleInCenter();
        dialog.setLeftBtnListener(new MyLeftBtnClickListener(dialog));
        dialog.setRightBtnListener(new MyRightBtnClickListener(dialog,positon));
        dialog.show();
        dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.x270), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Cancel path: it only dismisses the dialog and leaves the list unchanged.
     */
    private class MyLeftBtnClickListener implements View.OnClickListener {
        private CommonCustomDialog dialog;

        public MyLeftBtnClickListener(CommonCustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Keeps the index taken at long-press; for example, a long press on the third row gives
     * delete(2).
     */
    private class MyRightBtnClickListener implements View.OnClickListener {
        private CommonCustomDialog dialog;
        private  int position;

        public MyRightBtnClickListener(CommonCustomDialog dialog,int positon) {
            this.dialog = dialog;
            this.position=positon;
        }

        @Override
        public void onClick(View v) {
            // The row is deleted before the dialog closes, so the count is already updated when
            // the list shows again.
            delete(position);
            dialog.dismiss();
        }
    }

    /**
     * Uses the index overload of remove, so other copies of the same object stay in the list. For
     * example, removing index 0 from [A, B, A, B] leaves [B, A, B] and shows "(3)". The toast adds
     * the removed index to its message.
     */
    private void delete(int postion){
        datas.remove(postion);
        adapter.setData(datas);
        mStoreNumber.setText("("+datas.size()+")");
        Toast.makeText(StoreActivity.this,"删除成功"+postion,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Runs on the UI thread after 1000 ms and only ends the header refresh; no data is
        // reloaded.
        mShouPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("foot", "Header========");
                mShouPullView.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mShouPullView.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d("foot", "Foot**************");
                // For example, after two footer pulls page is 3, and that value is logged.
                page++;
                Log.d("foot", "page**************" + page);
                mShouPullView.onFooterRefreshComplete();

            }
        }, 1000);
    }
}
