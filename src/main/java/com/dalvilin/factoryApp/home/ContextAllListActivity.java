/*
 * Shows a paged list of originality entries fetched over HTTP, filtered by all, person or company
 * and by a search text. Every fetch runs on a new thread and posts a Message to handler. arg1 1, 3
 * and 4 replace the list with the first page for type "", "0" and "1", 5 replaces it with search
 * results, and 2 appends a further page. userType and searchTextOriginality shape the next-page
 * URL, finish lets one page request run at a time, and myList's identity tells a late page whether
 * it still belongs to the shown list. Tapping a row opens DetailsActivity for that entry.
 */
package com.dalvilin.factoryApp.home;

import android.annotation.SuppressLint;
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
import com.dalvilin.factoryApp.adapter.IndentAdapter;
import com.dalvilin.factoryApp.bean.Innovate;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.entity.EntityAll;
import com.dalvilin.factoryApp.httpAsk.InnovateSearchService;
import com.squareup.okhttp.OkHttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 创意列表
 */
@SuppressLint("HandlerLeak")
public class ContextAllListActivity extends Activity {
	private Innovate innovate;
	private EntityAll entity;
	private ListView lvList;
	private IndentAdapter mAdapter;
	private RadioButton rbAll, rbPerson, rbCompany;
	private LinearLayout chuangyierjiback;
	// 创意的搜索内容
	private String searchTextOriginality = "";
	private Button rbNew;
	private RadioGroup rgIndent = null;
	private TextView title;
	/**
	 * Written by handler when a first page arrives and read by the next-page thread; the scroll
	 * listener is attached only after such a page, so this is set before any page request reads
	 * it.
	 */
	private String userType;
	private EditText searchFrameOriginality;
	private LayoutInflater inflater;
	// 滑动到底的时候，如果finish为false则不请求
	private boolean finish = true;
	/**
	 * Replaced as a whole by each first page and grown in place by later pages; row clicks index
	 * it by position.
	 */
	private List<Innovate> myList;
	private TextView searchOriginality;
	private Button contactbtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		inflater = LayoutInflater.from(this);
		initView();
		// Initial load of all types, matching the rb_all check made in initView.
		new Thread(new AllLoader()).start();
	}

	private void initView() {
		contactbtn=(Button)findViewById(R.id.tv_adpter_indent_button);
		chuangyierjiback = (LinearLayout) findViewById(R.id.back);
		lvList = (ListView) findViewById(R.id.lv_list);
		rbAll = (RadioButton) findViewById(R.id.rb_all);
		rbPerson = (RadioButton) findViewById(R.id.rb_person);
		rbCompany = (RadioButton) findViewById(R.id.rb_company);
		rbNew = (Button) findViewById(R.id.rb_new);
		rgIndent = (RadioGroup) findViewById(R.id.rg_indent);
		// Checked before the change listener is attached below, so this sets the default selection
		// without starting a second load.
		rgIndent.check(R.id.rb_all);
		title = (TextView) findViewById(R.id.tv_create);
		searchFrameOriginality = (EditText) findViewById(R.id.edt_search);
		searchOriginality = (TextView) findViewById(R.id.tv_search);

		searchOriginality.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A search always queries every type, and its reply sets userType to "" whatever
				// radio button is checked.
				new Thread(new SearchLoader()).start();
			}
		});
		rgIndent.setOnCheckedChangeListener(new IndentRadioGroupListener());
		title.setText("创意");
		chuangyierjiback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The incoming intent is reused with a new target, so its extras travel on to
				// MainBottomActivity before this screen finishes.
				Intent intent = getIntent();
				intent.setClass(ContextAllListActivity.this, MainBottomActivity.class);
				startActivity(intent);
				finish();
			}
		});
		rbNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ContextAllListActivity.this,
						AddCreativeActivity.class);
				startActivity(intent);
			}
		});

		// listView的点击事件
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position maps directly to myList, since no header view is added to lvList here.
				String sysID = myList.get(position).getInnovateID();
				Intent intent = new Intent();
				intent.putExtra("patentID", sysID);
				intent.putExtra("indent", Variable.INNOVATE);// 让详情页知道是创意详情页还是项目
				intent.setClass(ContextAllListActivity.this, DetailsActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取创意第一页的URL
	 */
	private String getFristPage(String usertype) {
		// Page-1 URL for a type filter: "" for all, "0" for person, "1" for company, following the
		// radio buttons. patentName carries the current search text. Returns null if building throws.
		String url = null;
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("http://203.0.113.10:8080/douding/originalityQuery.do?");
			builder.append("publicstateType=")
					.append("1002").append("&");
			builder.append("originalityType=").append(usertype)
					.append("&");
			// URL-encoding keeps spaces and non-ASCII search text intact in the query string; an
			// empty text gives an empty patentName.
			builder.append("patentName=").append(URLEncoder.encode(searchTextOriginality, "UTF-8")).append("&");
			builder.append("originalityWhether=").append("1").append("&");
			builder.append("originalityTime=").append("1").append("&");
			// First pages always ask for page 1 of 5 rows, the same size as pageSize in
			// MyOnScrollListener, so its page arithmetic lines up with what was loaded.
			builder.append("pageNumber=").append("1").append("&");
			builder.append("PageSingle=").append("5");
			url = builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 获取创意搜索的URL
	 */
	private String getSearch() {
		String url = null;
		try {
			// Stored in the field so later first pages and scroll pages also filter by it.
			searchTextOriginality = searchFrameOriginality.getText().toString()
					.trim();
			StringBuilder builder = new StringBuilder();
			builder.append("http://203.0.113.10:8080/douding/originalityQuery.do?");
			builder.append("publicstateType=")
					.append("1002").append("&");
			builder.append("originalityType=").append("").append("&");
			builder.append("patentName=")
					.append(URLEncoder.encode(searchTextOriginality, "UTF-8")).append("&");
			builder.append("originalityWhether=").append("1").append("&");
			builder.append("originalityTime=").append("1").append("&");
			builder.append("pageNumber=").append("1").append("&");
			builder.append("PageSingle=").append("5");
			url = builder.toString();
			Log.i("qin", url + "++++++++++++++++++");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	// 全部 个人 企业单选按钮的监听事件
	private class IndentRadioGroupListener implements
			RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each change starts a fresh loader, and whichever reply reaches the handler last
			// decides the shown list.
			switch (checkedId) {
			// 全部
			case R.id.rb_all:
				new Thread(new AllLoader()).start();
				break;
			// 个人
			case R.id.rb_person:
				new Thread(new PersonLoader()).start();
				break;
			case R.id.rb_company:
				new Thread(new CompanyLoader()).start();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 滑动的监听
	 */
	private final class MyOnScrollListener implements AbsListView.OnScrollListener {
		/**
		 * Equals the page size sent with first pages, so visible row counts convert to page
		 * numbers.
		 */
		private int pageSize = 5;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 此时ListView的数据量
			int totalCount = firstVisibleItem + visibleItemCount;
			int currentPage = (int) Math.ceil((double) totalCount / pageSize);
			// Only an empty list reaches this: 0 / 5 rounds to 0, is raised to 1, and the request
			// asks for page 2.
			if (currentPage < 1) {
				currentPage = 1;
			}
			final String nextPage = currentPage + 1 + "";
			if (totalCount == totalItemCount && finish) {
				// Cleared before the thread starts so repeated onScroll calls during the fetch
				// start no duplicate. A non-empty page, a failed request or a new first page sets it
				// back to true.
				finish = false;
				final int shown = System.identityHashCode(myList); // the list this page is for
				// 滑到底的时候在请求数据，当然假如数据已经没有了 ，你在请求也是没用的
				new Thread() {
					@Override
					public void run() {
						try {
							List<Innovate> lists = new ArrayList<Innovate>();
							StringBuilder builder = new StringBuilder();
							builder.append("http://203.0.113.10:8080/douding/originalityQuery.do?");
							builder.append("publicstateType=")
									.append("1002")
									.append("&");
							builder.append("originalityType=")
									.append(userType).append("&");
							builder.append("patentName=")
									.append(URLEncoder.encode(searchTextOriginality, "UTF-8")).append("&");
							builder.append("originalityWhether=")
									.append("1").append("&");
							builder.append("originalityTime=")
									.append("1").append("&");
							builder.append("pageNumber=")
									.append(nextPage).append("&");
							builder.append("PageSingle=").append(
									pageSize + "");
							String url = builder.toString();
							InnovateSearchService searchService = new InnovateSearchService();
							lists = searchService.InnovateListByGet(url);
							Message msg = new Message();
							msg.arg1 = 2;
							// Carries the identity of the list this page extends, checked by case
							// 2 in the handler.
							msg.arg2 = shown;
							msg.obj = lists;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							finish = true;
						}
					}
				}.start();
			}
		}
	}

	/**
	 * 创意列表的显示
	 */
	private class AllLoader implements Runnable {

		/**
		 * The page goes to the handler in obj, which sets myList and userType on the UI thread
		 * with the adapter. PersonLoader and CompanyLoader do the same with "0" and "1", differing
		 * only in arg1.
		 */
		public void run() {
			try {
				List<Innovate> list = new InnovateSearchService()
						.InnovateListByGet(getFristPage(""));
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class PersonLoader implements Runnable {

		public void run() {
			try {
				List<Innovate> list = new InnovateSearchService()
						.InnovateListByGet(getFristPage("0"));
				Message msg = new Message();
				// arg1 3 makes the handler set userType to "0".
				msg.arg1 = 3;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class CompanyLoader implements Runnable {

		public void run() {
			try {
				List<Innovate> list = new InnovateSearchService()
						.InnovateListByGet(getFristPage("1"));
				Message msg = new Message();
				// arg1 4 makes the handler set userType to "1".
				msg.arg1 = 4;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class SearchLoader implements Runnable {
		public void run() {
			try {
				// getSearch reads the EditText from this worker thread and updates
				// searchTextOriginality before the URL is built.
				List<Innovate> list = new InnovateSearchService().InnovateListByGet(getSearch());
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
	 * Created on the main thread during construction, so every case runs on the UI thread, and
	 * this is the only place myList, userType and the adapter are replaced.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				// A first page replaces list, adapter and scroll listener together, and resetting
				// finish lets paging resume for the new list even after the old one reported no
				// more data.
				userType = "";
				myList = (List<Innovate>) msg.obj;
				mAdapter = new IndentAdapter(ContextAllListActivity.this, myList, inflater);
				lvList.setAdapter(mAdapter);
				// 给listview 添加监听事件
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 2:
				// A page asked for a list that a new first page has replaced since is dropped.
				if (msg.arg2 != System.identityHashCode(myList)) break;
				@SuppressWarnings("unchecked")
				ArrayList<Innovate> lists = (ArrayList<Innovate>) msg.obj;
				// An empty page means no more data. finish stays false, so further scrolling sends
				// no requests until a new first page is shown.
				if (lists.size() < 1) {
					finish = false;
				} else {
					// Growing the same list object keeps its identity, so pages still in flight
					// for it pass the check above.
					myList.addAll(lists);
					mAdapter.notifyDataSetChanged();
					finish = true;
				}
				break;
			case 3:
				// Same as case 1, but with the person filter "0" kept for later pages.
				userType = "0";
				myList = (List<Innovate>) msg.obj;
				mAdapter = new IndentAdapter(ContextAllListActivity.this, myList, inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 4:
				userType = "1";
				myList = (List<Innovate>) msg.obj;
				mAdapter = new IndentAdapter(ContextAllListActivity.this, myList, inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 5:
				// Search results are paged as all types, matching the empty originalityType in
				// getSearch.
				userType = "";
				myList = (List<Innovate>) msg.obj;
				mAdapter = new IndentAdapter(ContextAllListActivity.this, myList, inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			default:
				break;
			}
		};
	};

	final OkHttpClient mOkHttpClient = new OkHttpClient();

}
