/*
 * Shows a server-side list of patents that can be filtered by publisher type, searched by name and
 * extended page by page. Each filter change or search starts a worker thread that builds a query
 * path, fetches the list with PatentSearchService and posts it to handler. The handler runs on the
 * main thread and installs a new adapter and scroll listener. The scroll listener asks for the
 * next page when the last row is visible, reusing the shared userType and searchTextPatent so
 * extra pages match the first one. The shared finish flag limits this to one page request at a
 * time.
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
import com.dalvilin.factoryApp.adapter.PatentAdapter;
import com.dalvilin.factoryApp.bean.Patent;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.entity.ApplyForApatent;
import com.dalvilin.factoryApp.httpAsk.PatentSearchService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ContextApplicationPatentListActivity extends Activity {
	private LayoutInflater inflater;
	private ListView lvList;
	private LinearLayout applicationBack;
	private RadioGroup rgIndent;
	private PatentAdapter patentAdapter;
	private TextView title,searchPatent;
	//发布人类型筛选的单选按钮
	private RadioButton rbAll,rbCompany,rbPerson;
	//新建专利
	private Button rbNew;
	private List<Patent> myList;
	/**
	 * True while a next-page request may start. The scroll listener clears it before requesting.
	 * The handler sets it again after a non-empty page or a new first page, and it stays false
	 * after an empty page.
	 */
	private boolean finish = true;
	/**
	 * Publisher type of the list on screen, set only by the handler when a first page arrives: ""
	 * for all and search results, "0" for PersonLoader and "1" for CompanyLoader. Paging requests
	 * send it so extra pages keep the same filter.
	 */
	private String userType;
	private ApplyForApatent applyForApatent;
	//搜索框内容
	private EditText searchFramePatent;
	//搜索关键字
	private String searchTextPatent = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		inflater = LayoutInflater.from(this);
		initView();
		// The list stays empty until the first page arrives as a message with arg1 1. That message
		// also sets myList, which the click listener below reads.
		new Thread(new AllLoader()).start();
		initData();
	}
	/**
	 * initialization view
	 */
	private void initView() {
		lvList = (ListView) findViewById(R.id.lv_list);
		rbAll = (RadioButton) findViewById(R.id.rb_all);
		rbPerson = (RadioButton) findViewById(R.id.rb_person);
		rbCompany = (RadioButton) findViewById(R.id.rb_company);
		rbNew = (Button) findViewById(R.id.rb_new);
		rgIndent = (RadioGroup) findViewById(R.id.rg_indent);		
		// The change listener is attached only afterwards, so this check starts no loader. The
		// first load comes from onCreate's own AllLoader.
		rgIndent.check(R.id.rb_all);
		title = (TextView) findViewById(R.id.tv_create);
		rgIndent.setOnCheckedChangeListener(new IndentRadioGroupListener());
		applicationBack = (LinearLayout) findViewById(R.id.back);
		searchFramePatent = (EditText) findViewById(R.id.edt_search);
		searchPatent = (TextView) findViewById(R.id.tv_search);
		searchPatent.setOnClickListener(new View.OnClickListener() {
			//专利搜索
			@Override
			public void onClick(View v) {
				new Thread(new SearchLoader()).start();
			}
		});
		title.setText("专利");
		rbNew.setText("申请");
		applicationBack.setOnClickListener(new View.OnClickListener() {
			/**
			 * 带着当前意图返回主页面
			 * @param v
			 */
			@Override
			public void onClick(View v) {
				// Reuses the intent that started this activity, extras included, retargeted to
				// MainBottomActivity, then closes this screen.
				Intent intent = getIntent();
				intent.setClass(ContextApplicationPatentListActivity.this,MainBottomActivity.class);
				startActivity(intent);
				finish();
			}
		});
		rbNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ContextApplicationPatentListActivity.this,PatentClassifyActivity.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * initialization data
	 * 
	 */
	private void initData() {
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/**
			 * position代表点击列表的那一行，据此获取sysID
			 */
			@Override
			public void onItemClick(
					AdapterView<?> parent,
					View view,

					int position,
					long id) {
					// Reads myList at click time. It changes only with the adapter, so the position
					// refers to the list shown.
					String sysID = myList.get(position).getPatentID();
					Intent intent = new Intent();
					intent.putExtra("patentID", sysID);
					intent.putExtra("indent", Variable.PATENT);
					intent.setClass(ContextApplicationPatentListActivity.this, DetailsActivity.class);
					startActivity(intent);
			}
		});
	}
	/**
	 * 用Hanlder的存在最主要的原因是：
	 * 1、实现线程同步（多个线程在运动时能够保持一致的状态）
	 * 2、因为UI只允许主线程更新，其他线程要更新UI时，就需要借助Handler将更新UI的动作切换到主线程中执行。
	 */
	private Handler handler = new Handler(){
		// The Handler is created on the main thread, so this code runs there. The handler is the
		// only code shown that replaces myList, patentAdapter or userType, so those fields change
		// only on the main thread.
		public void handleMessage(android.os.Message msg) {
			// arg1 tells which worker finished: 1 for all publishers, 3 for userType "0", 4 for
			// userType "1", 5 for a search, and 2 for an extra page. Every case except 2 takes the
			// new myList from obj and replaces the adapter and the scroll listener, so paging
			// starts over on the new myList.
			switch (msg.arg1) {
			//第一次加载，处理数据
			case 1:
				// Resetting to "" matters after a person or company filter, so later pages are no
				// longer limited to that publisher type.
				userType = "";
				myList = (List<Patent>) msg.obj;
				patentAdapter = new PatentAdapter(ContextApplicationPatentListActivity.this, myList,  inflater);
				lvList.setAdapter(patentAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
				//分页加载的数据
			case 2:
				// A page asked for a list that a new first page has replaced since is dropped.
				if (msg.arg2 != System.identityHashCode(myList)) break;
				// The page is appended to the same myList the adapter holds, so
				// notifyDataSetChanged is enough to show it.
				ArrayList<Patent> morePatents = (ArrayList<Patent>) msg.obj;
		        // An empty page sets finish to false, which stops paging until a new first page. A
		        // non-empty page is appended and paging is allowed again.
		        if(morePatents.size()<1){
		        	finish = false;
		        }else{
		        	myList.addAll(morePatents);
		        	patentAdapter.notifyDataSetChanged();
		        	finish = true;
		        }
				break;
			case 3:
				userType = "0";
				myList = (List<Patent>) msg.obj;
				patentAdapter = new PatentAdapter(ContextApplicationPatentListActivity.this, myList, inflater);
				lvList.setAdapter(patentAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 4:
				userType = "1";
				myList = (List<Patent>) msg.obj;
				patentAdapter = new PatentAdapter(ContextApplicationPatentListActivity.this,  myList,  inflater);
				lvList.setAdapter(patentAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			case 5:
				// getSearch always sends an empty publisher type, so paging after a search uses ""
				// as well.
				userType = "";
				myList = (List<Patent>) msg.obj;
				patentAdapter = new PatentAdapter(ContextApplicationPatentListActivity.this,  myList,  inflater);
				lvList.setAdapter(patentAdapter);
				lvList.setOnScrollListener(new MyOnScrollListener());
				finish = true;
				break;
			default:
				break;
			}
		};
	};
	/**
	 * 加载第一页的数据
	 * 
	 * @param usertype
	 * @return 请求路径
	 */
	private String getFristPage(String usertype) {
		// Stays null if building the path throws, and the method then returns null.
		String path = null;
		try {
			//专利列表查询接口，组合路径
			StringBuilder sb = new StringBuilder();
			// Asks for page 1 with 5 rows. MyOnScrollListener's pageSize must match PageSingle, or
			// page numbers derived from row counts will skip or repeat rows.
			sb.append("http://203.0.113.10:8080/app/PatentLnquiry.do?");
			//专利发布状态
			sb.append("publicstateType=").append("1002").append("&");
			//专利发布人类型
			sb.append("patentPromulgatorType=").append(usertype).append("&");
			// These fixed values are the same in getSearch and in the paging request, so every
			// request differs only in publisher type, name and page.
			sb.append("patentWhether=").append("1").append("&");
			sb.append("patentType=").append("").append("&");
			sb.append("patentTime=").append("1").append("&");
			//专利名称
			sb.append("patentName=").append(URLEncoder.encode(searchTextPatent, "UTF-8")).append("&");
			//页码
			sb.append("pageNumber=").append("1").append("&");
			//每页显示的数量
			sb.append("PageSingle=").append("5");
			path = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}
	private class AllLoader implements Runnable{

		@Override
		public void run() {
			try {
				PatentSearchService patentService = new PatentSearchService();
				// The empty publisher type requests all publishers, and arg1 1 sends the result to
				// case 1.
				List<Patent> list = patentService.PatentListByGet(getFristPage(""));
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				// A failure is only printed and no message is sent, so the list and finish keep
				// their values.
				e.printStackTrace();
			}
		}
	}
	/** 
	 * 切换了发布人类型
	 */
	private class IndentRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each check starts its own loader thread. Whichever message reaches the handler last
			// decides the list shown.
			switch (checkedId) {
			//全部数据
			case R.id.rb_all:
				new Thread(new AllLoader()).start();
				break;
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
	private class PersonLoader implements Runnable{

		@Override
		public void run() {
			try {
				PatentSearchService patentService = new PatentSearchService();
				// The handler's case 3 records userType "0" for this result.
				List<Patent> list = patentService.PatentListByGet(getFristPage("0"));
				Message msg = new Message();
				msg.arg1 = 3;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private class CompanyLoader implements Runnable{

		@Override
		public void run() {
			try {
				PatentSearchService patentService = new PatentSearchService();
				// The handler's case 4 records userType "1" for this result.
				List<Patent> list = patentService.PatentListByGet(getFristPage("1"));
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
	 * 搜索功能
	 * 
	 * @return 请求路径
	 */
	private String getSearch() {
		// Reads the search box and stores the trimmed text in searchTextPatent before building the
		// path. Filter loaders and pages that follow send the same name.
		String path = null;
		try {
			//获取输入的内容
			searchTextPatent = searchFramePatent.getText().toString().trim();
			//专利列表查询接口，组合路径
			StringBuilder sb = new StringBuilder();
			sb.append("http://203.0.113.10:8080/app/PatentLnquiry.do?");
			//专利发布状态
			sb.append("publicstateType=").append("1002").append("&");
			//专利发布人类型
			sb.append("patentPromulgatorType=").append("").append("&");
			sb.append("patentWhether=").append("1").append("&");
			sb.append("patentType=").append("").append("&");
			sb.append("patentTime=").append("1").append("&");
			//专利名称
			sb.append("patentName=").append(URLEncoder.encode(searchTextPatent, "UTF-8")).append("&");
			//页码
			sb.append("pageNumber=").append("1").append("&");
			//每页显示的数量
			sb.append("PageSingle=").append("5");
			path = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}
	private class SearchLoader implements Runnable{

		@Override
		public void run() {
			try {
				PatentSearchService patentService = new PatentSearchService();
				// arg1 5 makes the handler show the results and reset userType to "".
				List<Patent> list = patentService.PatentListByGet(getSearch());
				Message msg = new Message();
				msg.arg1 = 5;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//滑到低部可以补充数据
	private final class MyOnScrollListener implements AbsListView.OnScrollListener{
		//每页显示的数量
		private int pageSize = 5;
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}

		/**
		 * All paging work happens here, and onScrollStateChanged does nothing.
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			//根据已显示的条数计算当前页码
			int rowsReached = firstVisibleItem + visibleItemCount;
			// Example: firstVisibleItem 3 and visibleItemCount 7 give 10 rows, 10 / 5.0 = 2.0,
			// which rounds up to page 2, so nextPage is "3". With 11 rows, 2.2 rounds up to 3 and
			// nextPage is "4".
			double d = rowsReached/ (double) pageSize;
			int pageNumber1 = (int) Math.ceil(d);	
			// With no rows, the division gives page 0. The clamp raises it to 1, so nextPage is
			// "2".
			if(pageNumber1<1){
				pageNumber1 = 1;
			}
			final String nextPage = new StringBuilder().append(pageNumber1+1).toString();
			//判断是否滚动到底部
			if(rowsReached == totalItemCount && finish) {
				finish = false;
				final int shown = System.identityHashCode(myList); // the list this page is for
				new Thread(){
						public void run() {
							try {
								List<Patent> morePatents = new ArrayList<Patent>();
								PatentSearchService patentService = null;
								patentService = new PatentSearchService();
								//专利列表查询接口，组合路径
								StringBuilder sb1= new StringBuilder();
								// Same query as the first page, except for the page number.
								// userType and searchTextPatent are read when this thread runs.
								sb1.append("http://203.0.113.10:8080/app/PatentLnquiry.do?");
								//专利发布状态
								sb1.append("publicstateType=").append("1002").append("&");
								//专利发布人类型
								sb1.append("patentPromulgatorType=").append(userType).append("&");
								sb1.append("patentWhether=").append("1").append("&");
								sb1.append("patentType=").append("").append("&");
								sb1.append("patentTime=").append("1").append("&");
								//专利名称
								sb1.append("patentName=").append(URLEncoder.encode(searchTextPatent, "UTF-8")).append("&");
								//页码
								sb1.append("pageNumber=").append(nextPage).append("&");
								//每页显示的数量
								sb1.append("PageSingle=").append(pageSize);
								String path2 = sb1.toString();
								// The list is posted even when empty, because an empty page is
								// what makes the handler stop paging.
								morePatents = patentService.PatentListByGet(path2);
								Message msg = new Message();
								msg.arg1 = 2;
								msg.arg2 = shown;
								msg.obj = morePatents;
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
}
