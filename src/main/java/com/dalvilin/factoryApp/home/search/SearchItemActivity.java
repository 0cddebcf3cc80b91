/*
 * Shows a search-result screen. It reads the "editTitle" extra, fills a list with sample entries
 * shown through SearchItemAdapter inside a pull-to-refresh view, and offers three filter
 * dropdowns. The inner controller keeps at most one dropdown list open, with a mask behind it;
 * tapping the mask closes the list, and the end of the mask's fade-out hides all the views.
 * Tapping the back area, the search box or any row starts another activity. initData must run
 * before initView, because the adapter and the controller read the list and the arrays it builds.
 */
package com.dalvilin.factoryApp.home.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.SearchItemAdapter;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.model.DropdownItemObject;
import com.dalvilin.factoryApp.model.SearchItemInfo;
import com.dalvilin.factoryApp.view.DropdownButton;
import com.dalvilin.factoryApp.view.DropdownListView;
import com.dalvilin.factoryApp.view.PullToRefreshView;
import com.dalvilin.factoryApp.view.SearchBox;

import java.util.ArrayList;
import java.util.List;

public class SearchItemActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    private SearchBox mEdtSearchItem;
    private LinearLayout mSearchItemBack;
    private ListView mSearchItemList;
    private PullToRefreshView mSearchPull;
    /**
     * Incremented once per completed footer refresh; it starts at 0.
     */
    private int page;
    private SearchItemAdapter adapter;
    private String editTitle;
    private SearchItemInfo info;
    private ArrayList<SearchItemInfo> mItems;

    DropdownButton chooseType;
    DropdownButton chooseLabel;
    DropdownButton chooseOrder;

    DropdownListView dropdownType;
    DropdownListView dropdownLabel;
    DropdownListView dropdownOrder;

    View mask;
    Animation dropdown_in;
    Animation dropdown_out;
    Animation dropdown_mask_out;

    private String[] type;
    private String[] moRen;
    private String[] chou;

    /**
     * Created when the activity is constructed, but its init(), show() and hide() use views and
     * animations that exist only after initView has looked them up.
     */
    private DropdownButtonsController dropdownButtonsController = new DropdownButtonsController();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_item);
        // Reversing these two calls would hand the adapter a null list and make the controller's
        // init() read null arrays.
        initData();
        initView();
    }

    private void initData() {
        // Null when the launching intent carries no such extra; the value is passed to the search
        // box as is.
        editTitle = getIntent().getStringExtra("editTitle");
        mItems = new ArrayList<>();
        // The same object is added five times, so all five rows refer to one instance and a change
        // to it shows in every row.
        info = new SearchItemInfo("VRBOX升级版手机3D眼镜虚拟实现VR头盔让手机一案变私人3D影院",
                120, 10000);
        mItems.add(info);
        mItems.add(info);
        mItems.add(info);
        mItems.add(info);
        mItems.add(info);
        // Each array's length sets how many entries its dropdown gets in init().
        type = new String[]{"全部", "创意科技", "家居生活", "娱乐健身", "农业科技", "我的简历", "招聘会", "查工资", "更多"};
        moRen = new String[]{"默认", "最新上线", "目标金额", "支持人数", "筹资金额", };
        chou = new String[]{"全部", "众筹中", "已成功", "即将开始", "将要结束", };
    }

    private int pages = 20;

    private void initView() {
        mSearchItemBack = (LinearLayout) findViewById(R.id.search_item_back);
        // Starts a new SearchActivity rather than calling finish(), so this activity stays on the
        // back stack.
        mSearchItemBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchItemActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        mEdtSearchItem = (SearchBox)findViewById(R.id.edt_search_item);
        mEdtSearchItem.setText(editTitle);
        mEdtSearchItem.setOnTouch(new SearchBox.OnTouch() {
            @Override
            public void onTouch() {
                Intent intent = new Intent(SearchItemActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        mask = findViewById(R.id.search_item_mask);
        chooseType = (DropdownButton) findViewById(R.id.search_item_Type);
        chooseLabel = (DropdownButton) findViewById(R.id.search_item_Label);
        chooseOrder = (DropdownButton) findViewById(R.id.search_item_Order);

        dropdownType = (DropdownListView) findViewById(R.id.search_item_dropdownType);
        dropdownLabel = (DropdownListView) findViewById(R.id.search_item_dropdownLabel);
        dropdownOrder = (DropdownListView) findViewById(R.id.search_item_dropdownOrder);
        dropdown_in = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_out);

        // Must follow the lookups above, since reset() and bind() use every button, list, the mask
        // and the loaded animations.
        dropdownButtonsController.init();

        mask.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dropdownButtonsController.hide();
            }

        });
        dropdownButtonsController.flushCounts();


        mSearchPull = (PullToRefreshView) findViewById(R.id.search_item_pull_view);
        mSearchPull.setOnHeaderRefreshListener(this);
        mSearchPull.setOnFooterRefreshListener(this);

        mSearchItemList = (ListView) findViewById(R.id.search_item_list);
        adapter = new SearchItemAdapter(this, mItems);
        mSearchItemList.setAdapter(adapter);
        // Every row opens BabyDetailActivity with no extras, whatever its position.
        mSearchItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchItemActivity.this, BabyDetailActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Waits 1000 ms on the view's message queue and then only ends the header refresh
        // animation; no data is reloaded.
        mSearchPull.postDelayed(new Runnable() {

            @Override
            public void run() {
                mSearchPull.onHeaderRefreshComplete();
            }

        }, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After 1000 ms it logs, increments page and ends the footer refresh; mItems and the
        // adapter are left unchanged.
        mSearchPull.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d("foot","**************888");

                page++;
                mSearchPull.onFooterRefreshComplete();
            }

        }, 1000);
    }

    /**
     * currentDropdownList is null exactly when no list is open; show() and hide() keep it in step
     * with the buttons' checked state.
     */
    private class DropdownButtonsController implements DropdownListView.Container {
        private DropdownListView currentDropdownList;
        private List<DropdownItemObject> datasetType = new ArrayList<DropdownItemObject>();
        private List<DropdownItemObject> datasetAllLabel = new ArrayList<DropdownItemObject>();
        /**
         * Both names refer to one list object, so entries added through datasetLabel in init() are
         * also in datasetAllLabel.
         */
        private List<DropdownItemObject> datasetLabel = datasetAllLabel;
        private List<DropdownItemObject> datasetOrder = new ArrayList<DropdownItemObject>();

        /**
         * Initial selected indexes passed to bind(); nothing in this class changes them
         * afterwards.
         */
        int selectType = 0;
        int selectMo = 0;
        int selectChou = 0;

        int currentId = 0;
        int id = 0;

        /**
         * If another list is open, it slides out, becomes GONE and its button is unchecked before
         * the new list slides in. Passing the list that is already open runs the same steps, so it
         * is hidden and at once shown again.
         */
        public void show(DropdownListView list) {
            if(currentDropdownList != null) {
                currentDropdownList.clearAnimation();
                currentDropdownList.startAnimation(dropdown_out);
                currentDropdownList.setVisibility(View.GONE);
                currentDropdownList.button.setChecked(false);
            }
            currentDropdownList = list;
            mask.clearAnimation();
            mask.setVisibility(View.VISIBLE);
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_in);
            currentDropdownList.setVisibility(View.VISIBLE);
            currentDropdownList.button.setChecked(true);
        }

        /**
         * Only starts the out animations and unchecks the button; the views stay visible until the
         * mask animation's end listener calls reset(). With nothing open, it just leaves
         * currentDropdownList null.
         */
        public void hide() {
            if(currentDropdownList != null) {
                currentDropdownList.clearAnimation();
                currentDropdownList.startAnimation(dropdown_out);
                currentDropdownList.button.setChecked(false);
                mask.clearAnimation();
                mask.startAnimation(dropdown_mask_out);
            }
            currentDropdownList = null;
        }

        /**
         * Selections made in any dropdown trigger no action here.
         */
        public void onSelectionChanged(DropdownListView list) {
        }

        /**
         * Puts every button, list and the mask back to unchecked and GONE, with no animation
         * pending.
         */
        void reset() {
            chooseType.setChecked(false);
            chooseLabel.setChecked(false);
            chooseOrder.setChecked(false);
            dropdownType.setVisibility(View.GONE);
            dropdownLabel.setVisibility(View.GONE);
            dropdownOrder.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);
            dropdownType.clearAnimation();
            dropdownLabel.clearAnimation();
            dropdownOrder.clearAnimation();
            mask.clearAnimation();
        }

        void init() {
            // Starts from a known state: no button checked and nothing visible.
            reset();
            // Item ids are the index minus one, so the first entry "全部" gets -1. selectType,
            // selectMo and selectChou stay 0, so each list is bound with its first entry selected.
            for (int i = 0; i < type.length; i++) {
                datasetType.add(new DropdownItemObject(type[i], i - 1, "分类"));
            }
            dropdownType.bind(datasetType, chooseType, this, selectType);
            for (int i = 0; i < moRen.length; i++) {
                datasetLabel.add(new DropdownItemObject(moRen[i], i - 1, "默认"));
            }
            dropdownLabel.bind(datasetLabel, chooseLabel, this, selectMo);
            for (int i = 0; i < chou.length; i++) {
                datasetOrder.add(new DropdownItemObject(chou[i], i - 1, "众筹"));
            }
            dropdownOrder.bind(datasetOrder, chooseOrder, this, selectChou);
            // Once the mask fade-out ends with no list open, hide all dropdown views.
            dropdown_mask_out.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // The null check matters because show() may open another list during the fade.
                // Calling reset() then would hide the list that was just opened.
                public void onAnimationEnd(Animation animation) {
                    if (currentDropdownList == null) {
                        reset();
                    }
                }
            });
        }


        /**
         * Calls flush() on the type and label lists only; the order list is not flushed here.
         */
        public void flushCounts() {
            dropdownType.flush();
            dropdownLabel.flush();
        }
    }


}
