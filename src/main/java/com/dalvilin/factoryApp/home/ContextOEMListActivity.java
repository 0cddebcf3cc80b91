/*
 * Shows a paged list of Oem records fetched from an HTTP query service, with radio tabs that
 * reload the first page by foundry type, a search box that reloads it by name, and buttons that
 * open other screens. Each loader runs on its own thread, builds a query URL, calls
 * OEMSearchService and posts the list to the handler. On the main thread the handler either
 * replaces myList and the adapter or appends a further page. The scroll listener asks for the next
 * page when the last row is visible, using the shared finish flag so scrolling does not start a
 * second page request while one is pending. userType and searchTextOEM hold the current filter, so
 * page requests repeat the query of the first page.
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
import com.dalvilin.factoryApp.adapter.OEMAdapter;
import com.dalvilin.factoryApp.bean.Oem;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.httpAsk.OEMSearchService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ContextOEMListActivity extends Activity {
	private Oem oem;
	private ListView lvList;
	private RadioButton rbAll, rbPerson, rbCompany;
	private RadioGroup rgIndent;
	private TextView title, searchOEM;
	private EditText searchFrameOEM;
	private LinearLayout oemtwoBack;
	private Button rbNew;
	private OEMAdapter mAdapter;
	private List<Oem> myList;
	private LayoutInflater inflater;
	/**
	 * Paging gate: true means a scroll to the end may request another page; it is false while a
	 * page request is pending and after an empty page.
	 */
	private boolean finish = true;
	private String userType;
	/**
	 * Written by getSearch on a loader thread and read by every URL builder, so a search term also
	 * filters later tab loads and pages; an empty string is sent as an empty patentName.
	 */
	private String searchTextOEM = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		inflater = LayoutInflater.from(this);
		initView();
		// The loader posts its result through the handler, which runs on the main thread only
		// after onCreate returns, so initData has already set the click listener when the first
		// list is applied.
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
		// Checked before the listener is attached, so this default selection starts no second
		// AllLoader besides the one in onCreate.
		rgIndent.check(R.id.rb_all);
		title = (TextView) findViewById(R.id.tv_create);
		rgIndent.setOnCheckedChangeListener(new IndentRadioGroupListener());
		searchFrameOEM = (EditText) findViewById(R.id.edt_search);
		searchOEM = (TextView) findViewById(R.id.tv_search);
		searchOEM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new Thread(new SearchLoader()).start();
			}
		});

		oemtwoBack = (LinearLayout) findViewById(R.id.back);
		oemtwoBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reuses the intent that started this screen, with its extras, only retargeted to
				// MainBottomActivity, then finishes this screen so back navigation does not return
				// here.
				Intent intent = getIntent();
				intent.setClass(ContextOEMListActivity.this,
						MainBottomActivity.class);
				startActivity(intent);
				ContextOEMListActivity.this.finish();
			}
		});
		title.setText("代工");

		rbNew.setText("委托");
		rbNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ContextOEMListActivity.this, O_E_MActivity.class);
				startActivity(intent);

			}
		});
	}

	private void initData() {
		lvList.setAdapter(mAdapter);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// myList is replaced and grown only in the handler, with the adapter. Positions
				// refer to whatever list the handler last showed.
				String sysID = myList.get(position).getOemID();
				Intent intent = new Intent();
				intent.putExtra("patentID", sysID);
				intent.putExtra("indent", Variable.FOUNDRY);
				intent.setClass(ContextOEMListActivity.this,
						DetailsActivity.class);
				startActivity(intent);

			}
		});

	}

	/**
	 * Builds the URL for page 1 with five rows for the given foundryType and the current search
	 * text; if building it throws, it returns null.
	 */
	private String getFristPage(String usertype) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("http://203.0.113.10:8080/douding/Patentinquiry.do?");
			sb.append("publicstateType=").append(1002).append("&");
			sb.append("foundryType=").append(usertype).append("&");
			sb.append("foundWhether=").append("").append("&");
			sb.append("foundryTime=").append("1").append("&");
			sb.append("patentName=").append(URLEncoder.encode(searchTextOEM, "UTF-8")).append("&");
			sb.append("pageNumber=").append("1").append("&");
			sb.append("PageSingle=").append("5");
			String strg = sb.toString();
			return strg;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	private class AllLoader implements Runnable {
		@Override
		public void run() {
			try {
				// An empty foundryType is passed, and case 1 of the handler records the same empty
				// userType for paging. If the request throws, nothing is posted and the shown list
				// stays as it was.
				List<Oem> list = new OEMSearchService().OemListByGet(getFristPage(""));
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = list;
				handler.sendMessage(msg);
			}catch (Exception e) {
				e.printStackTrace();
			}
		
		}
	}

	private class PersonLoader implements Runnable {
		@Override
		public void run() {
			try{
				// Type "0" pairs with handler case 3, which stores userType "0" so later pages
				// keep this filter.
				List<Oem> list = new OEMSearchService().OemListByGet(getFristPage("0"));
				Message msg = new Message();
				msg.arg1 = 3;
				msg.obj = list;
				handler.sendMessage(msg);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	private class CompanyLoader implements Runnable {
		@Override
		public void run() {
			try{
				// Type "1" pairs with handler case 4, which stores userType "1".
				List<Oem> list = new OEMSearchService().OemListByGet(getFristPage("1"));
				Message msg = new Message();
				msg.arg1 = 4;
				msg.obj = list;
				handler.sendMessage(msg);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * Message codes: 1 is all, 3 is type "0", 4 is type "1", 5 is search results, and 2 appends a
	 * further page. Cases 1, 3, 4 and 5 take the new myList from obj and replace the adapter and
	 * the scroll listener.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			// 显示第一个数据表
			case 1:
				// userType records the filter of the list now shown; MyOnScrollListener reads it
				// when building next-page URLs.
				userType = "";
				myList = (List<Oem>) msg.obj;
				mAdapter = new OEMAdapter(ContextOEMListActivity.this, myList,inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			// 显示第二个数据表
			case 3:
				userType = "0";
				myList = (List<Oem>) msg.obj;
				mAdapter = new OEMAdapter(ContextOEMListActivity.this, myList,inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			// 显示第三个数据表
			case 4:
				userType = "1";
				myList = (List<Oem>) msg.obj;
				mAdapter = new OEMAdapter(ContextOEMListActivity.this, myList,inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			// 显示第四个数据表
			case 5:
				// Search results were built with an empty foundryType in getSearch, so paging
				// after a search also sends an empty type.
				userType = "";
				myList = (List<Oem>) msg.obj;
				mAdapter = new OEMAdapter(ContextOEMListActivity.this, myList,inflater);
				lvList.setAdapter(mAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;

			case 2:
				// A page asked for a list that a new first page has replaced since is dropped.
				if (msg.arg2 != System.identityHashCode(myList)) break;
				List<Oem> temp = (ArrayList<Oem>) msg.obj;
				// An empty page leaves finish false, so scrolling starts no further loads until a
				// new first page is shown.
				if (temp.size() < 1) {
					finish = false;
				} else {
					myList.addAll(temp);
					mAdapter.notifyDataSetChanged();
					finish = true;
				}
				break;
			}
		}
	};

	// Loads the next page when the list is scrolled to its end
	private final class MyOnScrollListener implements AbsListView.OnScrollListener {
		/**
		 * Must match the PageSingle of five used for first pages, or the page number derived from
		 * row counts in onScroll would not line up with server pages.
		 */
		private int pageSize = 5;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			int n = firstVisibleItem + visibleItemCount;
			// The page count of rows shown so far is rounded up. With ten rows and the last six
			// visible from row 4, n is 10, pageNumber is 2 and nextPage is "3".
			int pageNumber = (int) Math.ceil(n / (pageSize * 1.0));
			if (pageNumber < 1) {
				pageNumber = 1;
			} ;
			final String nextPage = (pageNumber + 1) + "";
			// n equals totalItemCount only when the last row is visible; finish blocks the
			// repeated onScroll calls that arrive while the list stays at its end.
			if (n == totalItemCount && finish == true) {
				// Clearing finish before the thread starts stops further scroll callbacks from
				// starting duplicate loads until this page arrives.
				finish = false;
				final int shown = System.identityHashCode(myList); // the list this page is for
				new Thread() {
					@Override
					public void run() {
						try {
							List<Oem> temp = new ArrayList<Oem>();
							StringBuilder sb = new StringBuilder();
							sb.append("http://203.0.113.10:8080/douding/Patentinquiry.do?");
							sb.append("publicstateType=").append(1002).append("&");
							// Paging uses the userType and searchTextOEM current at scroll time.
							sb.append("foundryType=").append(userType).append("&");
							sb.append("foundWhether=").append("").append("&");
							sb.append("foundryTime=").append("1").append("&");
							sb.append("patentName=").append(URLEncoder.encode(searchTextOEM, "UTF-8")).append("&");
							sb.append("pageNumber=").append(nextPage).append("&");
							sb.append("PageSingle=").append(pageSize);
							String strg = sb.toString();
							temp = new OEMSearchService().OemListByGet(strg);
							Message msg = new Message();
							msg.arg1 = 2;
							// The handler compares this with the identity of myList at arrival, so
							// a page fetched for a list replaced by a tab change or search is not
							// appended to the new one.
							msg.arg2 = shown;
							msg.obj = temp;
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

	private class IndentRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each tab starts a fresh first-page load; the handler case for its result replaces
			// the list and resets finish to true.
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
	 * Reads and trims the search box, stores the text in searchTextOEM and returns a first-page
	 * URL with an empty foundryType; on an exception it returns null.
	 */
	private String getSearch() {
		try {
			searchTextOEM = searchFrameOEM.getText().toString().trim();
			StringBuilder sb = new StringBuilder();
			sb.append("http://203.0.113.10:8080/douding/Patentinquiry.do?");
			sb.append("publicstateType=").append(1002).append("&");
			sb.append("foundryType=").append("").append("&");
			sb.append("foundWhether=").append("").append("&");
			sb.append("foundryTime=").append("1").append("&");
			sb.append("patentName=").append(URLEncoder.encode(searchTextOEM, "UTF-8")).append("&");
			sb.append("pageNumber=").append("1").append("&");
			sb.append("PageSingle=").append("5");
			String strg = sb.toString();
			return strg;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	private class SearchLoader implements Runnable {
		@Override
		public void run() {
			try{
				// On success, handler case 5 shows the results; on an exception nothing is posted,
				// but searchTextOEM may already hold the new term for later loads.
				List<Oem> list = new OEMSearchService().OemListByGet(getSearch());
				Message msg = new Message();
				msg.arg1 = 5;
				msg.obj = list;
				handler.sendMessage(msg);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
