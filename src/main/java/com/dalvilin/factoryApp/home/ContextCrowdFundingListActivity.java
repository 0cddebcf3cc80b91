/*
 * Shows a paged list of crowdfunding entries fetched over HTTP, filtered by funding type and an
 * optional name search. Each load runs on a new worker thread, which builds a query URL, fetches a
 * list through CrowdFoundingSearchService and posts it to the handler. The handler swaps in the
 * list and a new adapter on the UI thread. The fields userType, searchTextCrowd and finish carry
 * the current filter, the search text and the paging gate from first-page loads to the scroll
 * listener, which asks for the next five-row page once the last row is visible. Tapping a row
 * opens that entry's details by its ID.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Variable;
import com.dalvilin.factoryApp.adapter.CrowdFundingAdapter;
import com.dalvilin.factoryApp.bean.CrowdFunding;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.entity.ProjectRaise;
import com.dalvilin.factoryApp.httpAsk.CrowdFoundingSearchService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ContextCrowdFundingListActivity extends Activity {
	private LinearLayout crowdFoundingBack; // 返回
	private ListView lvList; // 众筹的列表
	private CrowdFundingAdapter mAdapter; // 适配器
	private List<CrowdFunding> myList; // 众筹列表数据
	private LayoutInflater inflater;
	private CrowdFunding crowdFunding;
	private RadioButton rbAll; // 全部
	private RadioButton rbPerson; // 个人
	private RadioButton rbCompany; // 公司
	private Button rbNew; // 报名
	private TextView title; // 标题
	private RadioGroup rgIndent;
	/**
	 * Holds the fundingType of the list now shown: "" for all or search results, "0" for personal,
	 * "1" for company. The handler sets it when a first page arrives, and page requests read it
	 * from their worker threads.
	 */
	private String userType = ""; // 用户类型
	/**
	 * True when another page may be requested. It is false while a page request runs, and after an
	 * empty page, until a new first page or a failed request sets it back.
	 */
	private boolean finish = true;
	private TextView searchCrowd; // 搜索
	private EditText searchFrameCrowd; // 搜索框
	/**
	 * Only getSearch assigns this, so a search stays applied to later filter first pages and page
	 * requests until a search with an empty box clears it.
	 */
	private String searchTextCrowd = ""; // 搜索的内容
	private ProjectRaise projectRaise;
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread. arg1
	 * selects the step: 1 all, 3 personal, 4 company, 5 search results, each taking the new
	 * myList from obj and rebuilding the adapter from page one; 2 appends a further page.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				userType = "";
				myList = (List<CrowdFunding>) msg.obj;
				Log.i("qin", myList.size() + "888888888888888888888");
				mAdapter = new CrowdFundingAdapter(ContextCrowdFundingListActivity.this,
						myList, inflater);
				Log.i("qin", myList.size() + "66666666666666666666666666666");
				lvList.setAdapter(mAdapter);
				Log.i("qin", myList.size() + "999999999999999999999999999");
				// Installing a fresh listener replaces the previous one on the ListView.
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 2:
				// A page asked for a list that a new first page has replaced since is dropped.
				if (msg.arg2 != System.identityHashCode(myList)) break;
				ArrayList<CrowdFunding> moreList = (ArrayList<CrowdFunding>) msg.obj;
				// An empty page means the server has no more rows, so paging stops until a new
				// first page sets finish back to true.
				if (moreList.size() < 1) {
					finish = false;
				} else {
					// myList is the same list the current adapter holds, so appending to it and
					// notifying is enough to show the new rows.
					myList.addAll(moreList);
					mAdapter.notifyDataSetChanged();
					finish = true;
				}
				break;
			case 3:
				userType = "0";
				myList = (List<CrowdFunding>) msg.obj;
				mAdapter = new CrowdFundingAdapter(ContextCrowdFundingListActivity.this,
						myList, inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 4:
				userType = "1";
				myList = (List<CrowdFunding>) msg.obj;
				mAdapter = new CrowdFundingAdapter(ContextCrowdFundingListActivity.this,
						myList, inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 5:
				// Search results are requested with an empty fundingType, so resetting userType
				// keeps later pages of the results on the same query.
				userType = "";
				myList = (List<CrowdFunding>) msg.obj;
				mAdapter = new CrowdFundingAdapter(ContextCrowdFundingListActivity.this,
						myList, inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		inflater = LayoutInflater.from(this);
		initView();

		// The first load of all entries runs off the main thread because it does network I/O; its
		// result arrives through the handler as step 1.
		new Thread(new AllLoader()).start();

	}

	private void initView() {
		crowdFoundingBack = (LinearLayout) findViewById(R.id.back);
		lvList = (ListView) findViewById(R.id.lv_list);
		rbAll = (RadioButton) findViewById(R.id.rb_all);
		rbPerson = (RadioButton) findViewById(R.id.rb_person);
		rbCompany = (RadioButton) findViewById(R.id.rb_company);
		rbNew = (Button) findViewById(R.id.rb_new);
		rgIndent = (RadioGroup) findViewById(R.id.rg_indent);
		// The default check happens before the change listener is attached, so it does not start a
		// second AllLoader beside the one started in onCreate.
		rgIndent.check(R.id.rb_all);
		searchFrameCrowd = (EditText) findViewById(R.id.edt_search);
		searchCrowd = (TextView) findViewById(R.id.tv_search);
		searchCrowd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new Thread(new SearchLoader()).start();
			}
		});
		title = (TextView) findViewById(R.id.tv_create);

		rgIndent.setOnCheckedChangeListener(new IndentRadioGroupListener());
		title.setText("众筹");
		rbNew.setText("众筹");
		crowdFoundingBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the intent that started this activity, retargeted, so its extras pass on
				// to MainBottomActivity; finish then closes this screen.
				Intent intent = getIntent();
				intent.setClass(ContextCrowdFundingListActivity.this,MainBottomActivity.class);
				startActivity(intent);
				finish();
			}
		});
		rbNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ContextCrowdFundingListActivity.this,
						ProjectTheRaiseActivity.class);
				startActivity(intent);
			}
		});

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes myList directly, which is the list the current adapter
				// displays.
				String sysID =myList.get(position).getCrowdfundingID() ;
				Intent intent = new Intent();
				intent.putExtra("patentID", sysID);
				intent.putExtra("indent", Variable.CROWDFUNDING);
				intent.setClass(ContextCrowdFundingListActivity.this,
						DetailsActivity.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * 第一页数据的路径
	 * @return
	 */
	private String getFristPage(String usertype) {
		// Stays null, and null is returned, if building the URL throws.
		String path = null;
		try {
			StringBuilder str = new StringBuilder();
			str.append("http://203.0.113.10:8080/douding/findchild.do?") ;
			str.append("publicstateType=").append("1002").append("&");
			str.append("fundingType=").append(usertype).append("&");
			// The first page of a filter keeps the current search text.
			str.append("fundingName=").append(URLEncoder.encode(searchTextCrowd, "UTF-8")).append("&");
			str.append("fundingTime=").append(1).append("&");
			// Page one holds five rows; the scroll listener's pageSize of 5 must match this count
			// for its page numbers to be right.
			str.append("PageNum=").append(1).append("&");
			str.append("PageCount=").append(5);
			path = str.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return path;
	}

	/***
	 * RadioGroup监听
	 */
	private class IndentRadioGroupListener implements
			RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each change starts its own worker. If the user switches quickly, every result is
			// still handled in arrival order, and the last one handled decides the list shown.
			switch (checkedId) {
			case R.id.rb_all:
				new Thread(new AllLoader()).start();
				break;
			case R.id.rb_person:
				new Thread(new PersonLoader()).start();
				break;
			case R.id.rb_company:
				new Thread(new CompanyLoader()).start();
				break;
			}
		}
	}

	private final class MyOnScrollListener implements AbsListView.OnScrollListener {
		/**
		 * Rows per page, used to turn the visible row count into a page number; it must equal the
		 * PageCount sent.
		 */
		private int pageSize = 5;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Worked example: with 10 rows loaded and rows 3 to 9 visible, lastItemId is 3 + 7 =
			// 10, d is 2.0, currentPage is 2 and page "3" is requested.
			int lastItemId = firstVisibleItem + visibleItemCount;
			double d = lastItemId / (double) pageSize;
			int currentPage = (int) Math.ceil(d);
			// With no rows, lastItemId is 0, so currentPage is raised to 1 and page 2 is requested.
			if (currentPage < 1)
				currentPage = 1;
			final String page = new StringBuilder(String.valueOf(currentPage + 1))
					.toString();
			// Loads more only when the last row is shown and finish is true. finish is cleared
			// before the worker starts, so only one page request runs at a time.
			if ((lastItemId == totalItemCount) && finish) {
				finish = false;
				final int shown = System.identityHashCode(myList); // the list this page is for
				new Thread() {
					public void run() {
						try {
							List<CrowdFunding> moreList = new ArrayList<CrowdFunding>();
							StringBuilder str = new StringBuilder();
							str.append("http://203.0.113.10:8080/douding/findchild.do?") ;
							str.append("publicstateType=").append("1002").append("&");
							// userType and searchTextCrowd are read when the request is built, so
							// the page follows the filter and search current at that moment.
							str.append("fundingType=").append(userType).append("&");
							str.append("fundingName=").append(URLEncoder.encode(searchTextCrowd, "UTF-8")).append("&");
			    			str.append("fundingTime=").append(1).append("&");
			    			str.append("PageNum=").append(page).append("&");
			    			str.append("PageCount=").append(5);
			    			String path = str.toString();
							moreList = new CrowdFoundingSearchService().CrowdFundingListByGet(path);
							Message msg = new Message();
							msg.arg1 = 2;
							// The identity of the list at request time travels in arg2 so the
							// handler can drop a page meant for a list that has since been
							// replaced.
							msg.arg2 = shown;
							msg.obj = moreList;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							// A failed request allows paging again on the next scroll.
							finish = true;
						}
					};
				}.start();
			}
		}
	}
	
	/**
	 * Loads the first page with no fundingType filter, used at startup and when "all" is checked.
	 */
	private class AllLoader implements Runnable{
		@Override
		public void run() {
			try {
				// The list goes to the handler in obj, which replaces myList and the adapter
				// together on the UI thread.
				List<CrowdFunding> list = new CrowdFoundingSearchService().CrowdFundingListByGet(getFristPage(""));
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				// On failure no message is sent, so the shown list and finish stay as they were.
				e.printStackTrace();
			}
		}
		
	}
    
	/**
	 * Loads the first page with fundingType "0" and reports it as handler step 3, which sets
	 * userType to match.
	 */
	private class PersonLoader implements Runnable{
		@Override
		public void run() {
			try {
				List<CrowdFunding> list = new CrowdFoundingSearchService().CrowdFundingListByGet(getFristPage("0"));
				
				Message msg = new Message();
				msg.arg1 = 3;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Loads the first page with fundingType "1" and reports it as handler step 4, which sets
	 * userType to match.
	 */
	private class CompanyLoader implements Runnable{
		@Override
		public void run() {
			try {
				List<CrowdFunding> list = new CrowdFoundingSearchService().CrowdFundingListByGet(getFristPage("1"));
				
				Message msg = new Message();
				msg.arg1 = 4;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Runs a name search from the search box and reports it as handler step 5.
	 */
	private class SearchLoader implements Runnable{
		@Override
		public void run() {
			try {
				List<CrowdFunding> list = new CrowdFoundingSearchService().CrowdFundingListByGet(getSearch());
				
				Message msg = new Message();
				msg.arg1 = 5;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
    /**
     * 查询的路径
     * @return
     */
	private String getSearch() {
		String path = null;
		try {
			// The trimmed text is stored for reuse by page requests and filter loads; an empty box
			// encodes to an empty fundingName, so the search is cleared.
			searchTextCrowd = searchFrameCrowd.getText().toString().trim();
			StringBuilder str = new StringBuilder();
			str.append("http://203.0.113.10:8080/douding/findchild.do?") ;
			str.append("publicstateType=").append("1002").append("&");
			// The search spans every funding type, whatever radio button is checked.
			str.append("fundingType=").append("").append("&");
			str.append("fundingName=").append(URLEncoder.encode(searchTextCrowd, "UTF-8")).append("&");
			str.append("fundingTime=").append(1).append("&");
			str.append("PageNum=").append(1).append("&");
			str.append("PageCount=").append(5);
			path = str.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	
}
