/*
 * Shows one type of news as a list that loads further pages as the user scrolls. initview compares
 * the "NewsType" extra with five Variable constants and starts the matching loader on a worker
 * thread. Each loader sets newsType to its code "1" to "5", fetches page 1 into myList and posts a
 * message whose arg1 is that code. The handler then builds the adapter over myList and attaches
 * MyOnScrollListener, which fetches the next page when the last row shows and hands it back as
 * message 6 to be appended. The finish flag, shared by listener, worker and handler, lets only one
 * page request run at a time, and tapping a row opens OrderDetailActivity with that item's ID.
 */
package com.dalvilin.factoryApp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Variable;
import com.dalvilin.factoryApp.bean.News;
import com.dalvilin.factoryApp.httpAsk.NewsListService;
import com.dalvilin.factoryApp.orderDetail.NewsAdapter;
import com.dalvilin.factoryApp.orderDetail.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class NewsListActivity extends Activity {
	
	private String textType;
	private LinearLayout newsBack;
	private ListView newsList;
	private TextView newsTitle;
	/**
	 * Holds the loaded items. A loader replaces it on its worker thread, then the handler grows it
	 * as later pages arrive; the adapter shows this same list.
	 */
	private List<News> myList;
	private News news;
	/**
	 * True only while another page may be requested: set by the handler after a load, cleared by
	 * the scroll listener when it starts one, and left false after an empty page.
	 */
	private boolean finish = false;
	/**
	 * Type code sent as informationType in every page request; the loader and the handler both set
	 * it to the same value.
	 */
	private String newsType = "";
	private NewsAdapter myAdapter;
	private LayoutInflater inflater;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		initview();
	}

	private void initview() {
		newsList = (ListView) findViewById(R.id.lv_orderlist_news);
		newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position is used directly as an index into myList, the list the adapter was
				// built over.
				String sysID = myList.get(position).getNewsID();
				Intent intent = new Intent();
				intent.setClass(NewsListActivity.this, OrderDetailActivity.class);
				intent.putExtra("NewsID", sysID);

				startActivity(intent);
			}
		});
       
		
		newsTitle = (TextView) findViewById(R.id.tv_orderlist_title);
		// The extra is both the title text and the key that picks a loader; a value matching none
		// of the five constants shows a toast and loads nothing.
		textType = getIntent().getStringExtra("NewsType");
		newsTitle.setText(textType);
		if (textType.equals(Variable.NEWSDOUDING)) {
			new Thread(new DoudingNewsLoader()).start();
		} else if (textType.equals(Variable.NEWSKEJI)) {
			new Thread(new KejiNewsLoader()).start();
		} else if (textType.equals(Variable.NEWSOURTEAM)) {
			new Thread(new OurTeamNewsLoader()).start();
		} else if (textType.equals(Variable.NEWSZHIZAOYE)) {
			new Thread(new ZhizaoNewsLoader()).start();
		} else if (textType.equals(Variable.NEWSZTX)) {
			new Thread(new ZutianxiaNewsLoader()).start();
		} else {
			Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
		}
		
		
		newsBack = (LinearLayout) findViewById(R.id.ly_order_list_back);
		newsBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		

	}
	
	
	/**
	 * Builds the page 1 request with five items per page and informationTime fixed at 1; type "3",
	 * for example, gives informationType=3&informationTime=1&pageNumber=1&PageSingle=5 after the
	 * path.
	 */
	private String getFristPage(String type) {

		String strg = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("http://203.0.113.10:8080/douding/IDShowinformation.do?");
			sb.append("informationType=").append(type).append("&");
			sb.append("informationTime=").append("1").append("&");
			sb.append("pageNumber=").append("1").append("&");
			sb.append("PageSingle=").append("5");

			strg = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strg;
	}
	
	/**
	 * Each loader runs on its own thread and assigns myList before posting, so the handler reads
	 * the fetched list. On an exception no message is sent, so no adapter or scroll listener is
	 * ever attached.
	 */
	private class DoudingNewsLoader implements Runnable {
		@Override
		public void run() {

			try {
				newsType = "1";
				myList = new ArrayList<News>();
				myList = new NewsListService().NewsListByGet(getFristPage(newsType));
				Message msg = new Message();
				msg.arg1 = 1;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class ZutianxiaNewsLoader implements Runnable {
		@Override
		public void run() {

			try {
				newsType = "2";
				myList = new ArrayList<News>();
				myList = new NewsListService().NewsListByGet(getFristPage(newsType));
				Message msg = new Message();
				msg.arg1 = 2;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	private class ZhizaoNewsLoader implements Runnable {
		@Override
		public void run() {
			try {
				newsType = "3";
				myList = new ArrayList<News>();
				myList = new NewsListService().NewsListByGet(getFristPage(newsType));
				Message msg = new Message();
				msg.arg1 = 3;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	private class KejiNewsLoader implements Runnable {
		@Override
		public void run() {

			try {
				newsType = "4";
				myList = new ArrayList<News>();
				myList = new NewsListService().NewsListByGet(getFristPage(newsType));
				Message msg = new Message();
				msg.arg1 = 4;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private class OurTeamNewsLoader implements Runnable {
		@Override
		public void run() {

			try {
				newsType = "5";
				myList = new ArrayList<News>();
				myList = new NewsListService().NewsListByGet(getFristPage(newsType));
				Message msg = new Message();
				msg.arg1 = 5;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private final class MyOnScrollListener implements AbsListView.OnScrollListener {

		/**
		 * Matches the five items of the first page, so the page arithmetic below lines up with the
		 * rows already loaded.
		 */
		private int pageSize = 5;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			int lastItemId = firstVisibleItem + visibleItemCount;

			// Division is done in doubles so a partial page rounds up: lastItemId 7 gives 7 / 5 =
			// 1.4, ceil 2, next page "3"; lastItemId 10 gives 2.0, next page "3" as well.
			double a = lastItemId;
			double b = pageSize;
			double currentPage1 = a / b;
			int currentPage = (int) Math.ceil(currentPage1);

			// An empty list gives lastItemId 0 and page 0, raised to 1 so the next request is page
			// 2.
			if (currentPage < 1) {
				currentPage = 1;
			}

			final String nextPage = String.valueOf(currentPage + 1);

			// Load the next page once the list is scrolled to its end
			if (lastItemId == totalItemCount && finish) {
				// Cleared here on the main thread before the worker starts, so scroll events during
				// the load start no second request.
				finish = false;
				new Thread() {

					@Override
					public void run() {

						try {			
							
							List<News> result = new ArrayList<News>();

							StringBuilder sb = new StringBuilder();
							sb.append("http://203.0.113.10:8080/douding/IDShowinformation.do?");
							sb.append("informationType=").append(newsType).append("&");
							sb.append("informationTime=").append("1").append("&");
							sb.append("pageNumber=").append(nextPage).append("&");
							sb.append("PageSingle=").append(pageSize);

							String strg = sb.toString();

							result =new NewsListService().NewsListByGet(strg);
							Message msg = new Message();
							msg.arg1 = 6;
							// The page travels in msg.obj instead of being added here, so myList
							// and the adapter change only on the handler's thread.
							msg.obj = result;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							finish = true; // a failed page may be asked for again
						}
					};
				}.start();
			}
		}
	}

	// arg1 1-5: first page of a news type loaded; 6: further page loaded
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.arg1) {
			case 1:
				newsType = "1";	
				finish = true;
				myAdapter = new NewsAdapter(NewsListActivity.this, myList);
				newsList.setAdapter(myAdapter);
				// The listener is attached only once a first page is in, so no further page is
				// requested before myList and myAdapter exist.
				newsList.setOnScrollListener(new MyOnScrollListener());
				break;

			case 2:
				newsType = "2";	
				finish = true;
				myAdapter = new NewsAdapter(NewsListActivity.this, myList);
				newsList.setAdapter(myAdapter);
				newsList.setOnScrollListener(new MyOnScrollListener());
				break;

			case 3:
				newsType = "3";	
				finish = true;
				myAdapter = new NewsAdapter(NewsListActivity.this, myList);
				newsList.setAdapter(myAdapter);
				newsList.setOnScrollListener(new MyOnScrollListener());
				break;

			case 4:
				newsType = "4";	
				finish = true;
				myAdapter = new NewsAdapter(NewsListActivity.this, myList);
				newsList.setAdapter(myAdapter);
				newsList.setOnScrollListener(new MyOnScrollListener());
				break;
				
			case 5:
				newsType = "5";	
				finish = true;
				myAdapter = new NewsAdapter(NewsListActivity.this, myList);
				newsList.setAdapter(myAdapter);
				newsList.setOnScrollListener(new MyOnScrollListener());
				break;
				
			case 6:
				@SuppressWarnings("unchecked")
				List<News> result = (ArrayList<News>) msg.obj;
				// An empty page leaves finish false and nothing sets it true again, so scrolling
				// asks for no more pages.
				if (result.size() < 1) {				
					finish = false;	
				} else {
					myList.addAll(result);
					myAdapter.notifyDataSetChanged();
					finish = true;
				}
			}
		};
	};

}
