/*
 * Shows a paged list of customization records fetched over HTTP, with all, person and company
 * tabs, a name search and scroll-to-load more. Each query runs on a new thread that builds a GET
 * URL, calls CustomizationSearchService and posts the result to the handler, with arg1 naming the
 * query: 1 all, 3 person, 4 company, 5 search, 2 next page. The handler runs on the UI thread. For
 * a first page it puts in a new adapter, and for a later page it appends to the list. It also
 * records userType and finish, which the scroll listener reads to build and gate the next page
 * request. Tapping a row opens DetailsActivity with that record's customization ID.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dalvilin.factoryApp.adapter.CustomAdapter;
import com.dalvilin.factoryApp.bean.Customization;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.entity.GeorgeWillsons;
import com.dalvilin.factoryApp.httpAsk.CustomizationSearchService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ContextCustomListActivity extends Activity {

	private LayoutInflater inflater;
	private ListView lvList;
	private CustomAdapter mAdapter;
	private RadioGroup rgIndent;
	private RadioButton rbAll, rbPerson, rbCompany;
	private Button rbNew;
	private LinearLayout CustomBack;

	// 订单详情
	private GeorgeWillsons georgeWillsons;
	/**
	 * Set only by the handler when a first page arrives, and later pages are appended to it. Row
	 * clicks index into it, so it stays null until the first reply is handled.
	 */
	private List<Customization> myList;
	private TextView title ;
	/**
	 * Type filter reused for every later page request. It is empty for all and for search, "0" for
	 * person and "1" for company, and is set when the matching first page arrives.
	 */
	private String userType; // 用户查询请求标记
	private TextView searchCustom; // 查询按钮
	private EditText searchFrameCustom;// 搜索文本框
	/**
	 * Gates scroll paging. It starts true; an empty page sets it false.
	 */
	private boolean finish = true; // 是否允许加载下一页
	/**
	 * Updated only by getSearch. getFristPage and next-page requests keep using the last searched
	 * text, so switching tabs after a search still filters by it.
	 */
	private String searchTextCustom = ""; // 项目名称内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		inflater = LayoutInflater.from(this);
		initView();
		// 创建新线程查询数据
		new Thread(new AllLoader()).start();
		initData();
	}

	private void initView() {

		lvList = (ListView) findViewById(R.id.lv_list);
		rbAll = (RadioButton) findViewById(R.id.rb_all);
		rbPerson = (RadioButton) findViewById(R.id.rb_person);
		rbCompany = (RadioButton) findViewById(R.id.rb_company);
		rbNew = (Button) findViewById(R.id.rb_new);
		rgIndent = (RadioGroup) findViewById(R.id.rg_indent);
		// Checking rb_all before the listener is attached below means this default choice does not
		// start a second load.
		rgIndent.check(R.id.rb_all);
		title =(TextView) findViewById (R.id.tv_create);

		rgIndent.setOnCheckedChangeListener(new IndentRadioGroupListener());

		searchFrameCustom = (EditText) findViewById(R.id.edt_search);
		searchCustom = (TextView) findViewById(R.id.tv_search);
		searchCustom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 创建新线程执行搜索

				new Thread(new SearchLoader()).start();

			}
		});

		CustomBack = (LinearLayout) findViewById(R.id.back);
		CustomBack.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				// Reuses the intent that started this screen, so its extras go along to
				// MainBottomActivity. finish() then drops this screen from the back stack.
				Intent intent = getIntent ();
				intent.setClass ( ContextCustomListActivity.this, MainBottomActivity.class);
				
				startActivity(intent);
				finish () ;
			}
		});
		title.setText("订制");
		rbNew.setText("订制");
		
		rbNew.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ContextCustomListActivity.this, GeorgeWillsonsActivity.class);
				startActivity(intent);
			
			}
		});
	}

	private void initData() {

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes myList, which must be the same list the current adapter shows,
				// or the wrong ID would be sent.
				String sysID = myList.get(position)
						.getCustomizationID();
				Intent intent = new Intent();
				intent.putExtra("patentID", sysID);
				intent.putExtra("indent", Variable.CUSTOMIZATION);
				intent.setClass(ContextCustomListActivity.this, DetailsActivity.class);
				ContextCustomListActivity.this.startActivity(intent);
			}
		});
	}

	/***
	 * RadioGroup切换监听事件
	 */
	private class IndentRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

		
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each tab starts a fresh first-page query. The handler then replaces the adapter and
			// re-enables paging for the new list.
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

	
	 
	
	/**
	 * 处理查询结果并刷新列表
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 tells which loader sent the message. The first-page cases 1, 3, 4 and 5 differ
			// only in the userType they record for later pages.
			int type = msg.arg1;
			switch (type) {
			case 1:
				userType = "";
				myList = (List<Customization>) msg.obj;
				// Each new query gets a fresh adapter and scroll listener over the list the worker
				// thread just sent.
				mAdapter = new CustomAdapter(ContextCustomListActivity.this, myList, inflater);
				lvList.setAdapter(mAdapter);
				// 添加滚动监听,
				lvList.setOnScrollListener(new MyOnScrollListener());
				// Re-enables paging, which an empty page for the previous list may have turned
				// off.
				finish = true;
				break;
			case 2:
				// A page asked for a list that a new first page has replaced since is dropped.
				if (msg.arg2 != System.identityHashCode(myList)) break;
				/**
				 * 滚动加载
				 */
				ArrayList<Customization> moreItems = (ArrayList<Customization>) msg.obj;
				if (moreItems.size() < 1) {
					// 当获取不到下一页的数据后，不请求网络
					finish = false;
				} else {
					// Appending in place shows up after notifyDataSetChanged because the adapter
					// was built over this same list object.
					myList.addAll(moreItems);

					mAdapter.notifyDataSetChanged();

					finish = true;
				}
				break;
			case 3:
				userType = "0";
				myList = (List<Customization>) msg.obj;
				mAdapter = new CustomAdapter(ContextCustomListActivity.this, myList, inflater);
				lvList.setAdapter(mAdapter);
				// 添加滚动监听,
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 4:
				userType = "1";
				myList = (List<Customization>) msg.obj;
				mAdapter = new CustomAdapter(ContextCustomListActivity.this, myList, inflater);
				lvList.setAdapter(mAdapter);
				// 添加滚动监听,
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;

			// A search lists every type, and its later pages do too.
			case 5:
				userType = "";
				myList = (List<Customization>) msg.obj;
				mAdapter = new CustomAdapter(ContextCustomListActivity.this, myList, inflater);
				lvList.setAdapter(mAdapter);
				// 添加滚动监听,
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 查询所有数据
	 */
	private class AllLoader implements Runnable {

		public void run() {
			try {

				// 执行一个Http请求，此请求返回一个List对象
				List<Customization> list = new CustomizationSearchService().CustomizationListByGet(getFristPage(""));
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = list;
				// 发送消息给本Activity的Handler
				handler.sendMessage(msg);
			} catch (Exception e) {
				// A failed request only logs. No message is sent, so the list and paging state
				// stay as they were.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 选择个人处理
	 */
	private class PersonLoader implements Runnable {

		public void run() {

			try {

				// 执行一个Http请求，此请求返回一个List对象
				List<Customization> list = new CustomizationSearchService().CustomizationListByGet(getFristPage("0"));
				Message msg = new Message();
				msg.arg1 = 3;
				msg.obj = list;
				// 发送消息给本Activity的Handler
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 选择单位处理
	 */
	private class CompanyLoader implements Runnable {

		public void run() {

			try {

				// 执行一个Http请求，此请求返回一个List对象
				List<Customization> list = new CustomizationSearchService().CustomizationListByGet(getFristPage("1"));
				Message msg = new Message();
				msg.arg1 = 4;
				msg.obj = list;
				// 发送消息给本Activity的Handler
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	
	/**
	 * 按项目名称搜索
	 */
	private class SearchLoader implements Runnable {

		public void run() {
			try {

				// getSearch reads the EditText on this worker thread and also stores the trimmed
				// text for later page requests.
				List<Customization> list = new CustomizationSearchService().CustomizationListByGet(getSearch());
				Message msg = new Message();
				msg.arg1 = 5;
				msg.obj = list;
				// 发送消息给本Activity的Handler
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 搜索数据url拼接
	 */
	private String getSearch() {
		// Stays null if building or encoding throws, and that null is passed on to the service.
		String requestURL = null;
		try {
			searchTextCustom = searchFrameCustom.getText().toString().trim();
			StringBuilder getURL = new StringBuilder();

			getURL.append("http://203.0.113.10:8080/app/IDImagsShow.do?");
			getURL.append("publicstateType=").append("1002").append("&");
			// customizationType is left empty so the search matches every type. The page is always
			// 1, with five items per page.
			getURL.append("customizationType=").append("").append("&");
			getURL.append("customizationTime=").append("1").append("&");
			getURL.append("patentName=").append(URLEncoder.encode(searchTextCustom, "UTF-8")).append("&");
			getURL.append("customizationWhether=").append("1").append("&");
			getURL.append("pageNumber=").append("1").append("&");
			getURL.append("PageSingle=").append("5");

			requestURL = getURL.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestURL;

	}
	/**
	 * 首页数据url拼接
	 */
	private String getFristPage(String usertype) {
		String requestURL = null;
		try {
			StringBuilder getURL = new StringBuilder();

			getURL.append("http://203.0.113.10:8080/app/IDImagsShow.do?");
			getURL.append("publicstateType=").append("1002").append("&");
			// usertype is "" for all, "0" for person and "1" for company, the same values the
			// handler records in userType for later pages.
			getURL.append("customizationType=").append(usertype).append("&");
			getURL.append("customizationTime=").append("1").append("&");
			getURL.append("patentName=").append(URLEncoder.encode(searchTextCustom, "UTF-8")).append("&");
			getURL.append("customizationWhether=").append("1").append("&");
			getURL.append("pageNumber=").append("1").append("&");
			getURL.append("PageSingle=").append("5");

			requestURL = getURL.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestURL;

	}
	/**
	 * 添加滚动监听器
	 */
	private final class MyOnScrollListener implements AbsListView.OnScrollListener {
		/**
		 * Must match PageSingle=5 in the URLs so that the count of shown rows maps to a page
		 * number.
		 */
		private int pageSize = 5;

		
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			/**
			 * 滚动状态改变时调用
			 */
		}

		
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			/**
			 * 滚动时一直调用  //firstVisibleItem当前第一个可见的item的位置
			 * visibleItemCount当前能看见的item个数  totalItemCount总数
			 */
			// 当最后一个显示的Item序号(firstVisibleItem+visibleItemCount) = 总数量(totalItemCount)
			// 且允许加载时，启动线程加载下一页数据。

			double computePage = (double) (firstVisibleItem + visibleItemCount) / pageSize;

			int currentPage;

			currentPage = (int) Math.ceil(computePage);

			// An empty list gives 0/5 = 0. This is raised to page 1, so the request is for page 2.
			if (currentPage < 1) {// 如果结果小于1，则说明没有数据加载
				currentPage = 1;
			}
			// 计算下一页面
			final String nextPage = new StringBuilder(String.valueOf(currentPage + 1)).toString();

			// A load starts only when the last row is visible and finish is true. finish is
			// cleared before the thread starts, so further scroll events cannot start a second
			// load for the same page.
			if ((firstVisibleItem + visibleItemCount) == (totalItemCount) && finish == true) {
				finish = false;
				final int shown = System.identityHashCode(myList); // the list this page is for
				new Thread() {
					public void run() {
						try {
							List<Customization> list = new ArrayList<Customization>();
							StringBuilder getURL = new StringBuilder();

							getURL.append("http://203.0.113.10:8080/app/IDImagsShow.do?");
							getURL.append("publicstateType=").append("1002").append("&");
							// userType keeps the page on the same type filter as the first page
							// now shown.
							getURL.append("customizationType=").append(userType).append("&");
							getURL.append("customizationTime=").append("1").append("&");
							getURL.append("patentName=").append(URLEncoder.encode(searchTextCustom, "UTF-8")).append("&");
							getURL.append("customizationWhether=").append("1").append("&");
							getURL.append("pageNumber=").append(nextPage).append("&");
							getURL.append("PageSingle=").append("5");

							String strg = getURL.toString();
							list = new CustomizationSearchService().CustomizationListByGet(strg);
							Message msg = new Message();
							msg.arg1 = 2;
							msg.arg2 = shown;
							msg.obj = list;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							// A failed request allows paging again on the next scroll.
							finish = true;
						}
					}

				}.start();
			}
		}
	}
}
