/*
 * Shows a paged list of Develop records fetched over HTTP and opens a detail screen for a tapped
 * row. The list can be filtered by a radio group (all, type "0", type "1") or by text typed into a
 * search box. Each first-page load runs a Runnable on a new thread that builds a query URL, calls
 * DevelopSearchService and posts the list to handler with a code in arg1. The handler, on the UI
 * thread, replaces myList, the adapter and the scroll listener. MyOnScrollListener then requests
 * later pages using the userType and searchTextDevelop that the last load left, appending them
 * through the same handler, with the finish flag and the list identity in arg2 gating those
 * requests.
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
import com.dalvilin.factoryApp.adapter.ResearchDevelopAdapter;
import com.dalvilin.factoryApp.bean.Develop;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.httpAsk.DevelopSearchService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ContextResearchDevelopActivity extends Activity {

    private LinearLayout reasearchBack;
    private TextView title;
    private LayoutInflater inflater;
    private ListView lvList;
    private List<Develop> myList;
    private ResearchDevelopAdapter mAdapter;
    private RadioGroup rgIndent;
    private RadioButton rbAll;
    private RadioButton rbPerson;
    private RadioButton rbCompany;
    private Button rbNew;
    private Button contactbtn;
    /**
     * Holds "" for the all and search views, and "0" or "1" for the two radio filters; only the
     * handler sets it, and only the next-page URL reads it.
     */
    private String userType;
    private Develop develop;
    private TextView searchDevelop;
    private EditText searchFrameDevelop;
    /**
     * True while a next page may be requested; cleared when one starts, and set again by a new
     * first page, a non-empty page or a failed page request.
     */
    private boolean finish=true;
    /**
     * Last trimmed search text, empty until the search button first runs; first-page radio loads
     * and next pages also send it, so changing the filter keeps the current search text.
     */
    private String searchTextDevelop="";


    /**
     * Created during field initialisation on the UI thread, so handleMessage runs there and may
     * touch views; arg1 codes are 1 all, 2 next page, 3 type "0", 4 type "1", 5 search.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // Cases 1, 3, 4 and 5 differ only in the userType they record for later pages.
            switch(msg.arg1)
            {
                case 1:
                    userType="";
                    myList = (List<Develop>) msg.obj;
                    // The worker thread sent a new list object, so a fresh adapter is needed; the
                    // old one would still show the previous list.
                    mAdapter = new ResearchDevelopAdapter(ContextResearchDevelopActivity.this, myList, inflater);
                    lvList.setAdapter(mAdapter);
                    lvList.setOnScrollListener(new MyOnScrollListener());
                    finish=true;
                    break;
                case 2:
                    // A page asked for a list that a new first page has replaced since is dropped.
                    if (msg.arg2 != System.identityHashCode(myList)) break;
                    // The page is appended to the same list object the adapter already holds, so
                    // notifyDataSetChanged is enough to show the new rows.
                    ArrayList<Develop> result = (ArrayList<Develop>) msg.obj;
                    if (result.size() < 1) {

                        // An empty page leaves finish false, so no further pages are requested
                        // until a new first page is shown.
                        finish=false;
                    } else {

                        myList.addAll(result);
                        mAdapter.notifyDataSetChanged();
                        // A non-empty page re-arms loading on scroll, as a new first page does.
                        finish=true;
                    }
                    break;
                case 3:
                    userType="0";
                    myList = (List<Develop>) msg.obj;
                    mAdapter = new ResearchDevelopAdapter(ContextResearchDevelopActivity.this, myList, inflater);
                    lvList.setAdapter(mAdapter);
                    lvList.setOnScrollListener(new MyOnScrollListener());
                    finish=true;
                    break;
                case 4:
                    userType="1";
                    myList = (List<Develop>) msg.obj;
                    mAdapter = new ResearchDevelopAdapter(ContextResearchDevelopActivity.this, myList, inflater);
                    lvList.setAdapter(mAdapter);
                    lvList.setOnScrollListener(new MyOnScrollListener());
                    finish=true;
                    break;
                case 5:
                    // A search always sends an empty studyType, so userType is cleared here, even
                    // though the radio group keeps whichever button was checked.
                    userType="";
                    myList = (List<Develop>) msg.obj;
                    mAdapter = new ResearchDevelopAdapter(ContextResearchDevelopActivity.this, myList, inflater);
                    lvList.setAdapter(mAdapter);
                    lvList.setOnScrollListener(new MyOnScrollListener());
                    finish=true;
                    break;
                default:
                    break;
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        inflater=LayoutInflater.from(this);
        // Views must be found before any loader starts, because the handler writes to lvList;
        // handler messages cannot run before onCreate returns, since both run on the UI thread.
        initView();
        new Thread(new AllLoader()).start();
        initData();
    }

    private void initView() {
        contactbtn = (Button) this.findViewById(R.id.tv_adpter_indent_button);
        reasearchBack = (LinearLayout) findViewById(R.id.back);
        lvList = (ListView) this.findViewById(R.id.lv_list);
        rbAll = (RadioButton) this.findViewById(R.id.rb_all);
        rbPerson = (RadioButton) this.findViewById(R.id.rb_person);
        rbCompany = (RadioButton) this.findViewById(R.id.rb_company);
        rbNew= (Button) findViewById(R.id.rb_new);
        rgIndent= (RadioGroup) this.findViewById(R.id.rg_indent);
        // The check happens before the listener is attached, so it starts no load; the startup
        // load in onCreate matches this checked button.
        rgIndent.check(R.id.rb_all);
        title= (TextView) findViewById(R.id.tv_create);

        rgIndent.setOnCheckedChangeListener(new IndentRadioGroupListener());
        searchFrameDevelop = (EditText) findViewById(R.id.edt_search);
        searchDevelop = (TextView) findViewById(R.id.tv_search);

        // Each click starts a new thread; getSearch reads the EditText from that worker thread.
        searchDevelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new SearchLoader()).start();
            }
        });

        title.setText("研发");
        rbNew.setText("研发");


        // Reuses the intent that started this screen, so its extras reach MainBottomActivity, and
        // finish() removes this screen from the back stack.
        reasearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.setClass(ContextResearchDevelopActivity.this, MainBottomActivity.class);
                startActivity(intent);
                finish();
            }
        });



        // Opens DevelopmentActivity with no extras and keeps this screen underneath.
        rbNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ContextResearchDevelopActivity.this,DevelopmentActivity.class);
                startActivity(intent);
            }
        });


    }

    private class IndentRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Fires only when the checked button changes, so tapping the already checked one
            // starts no reload; other IDs are ignored.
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
     * If anything throws, the exception is only printed and no message is sent, so the previous
     * list, userType and finish stay as they were; the other loaders behave the same.
     */
    private class AllLoader implements Runnable{
        @Override
        public void run() {
            try{
                // The list goes to the handler in obj, which sets myList and userType (read by the
                // scroll listener for the next page) on the UI thread.
                List<Develop> list = new DevelopSearchService().DevelopListByGet(getFristPage(""));
                Message msg = new Message();
                msg.arg1=1;
                msg.obj=list;
                handler.sendMessage(msg);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private class PersonLoader implements Runnable{
        @Override
        public void run() {
            try{
                List<Develop> list = new DevelopSearchService().DevelopListByGet(getFristPage("0"));
                Message msg = new Message();
                msg.arg1=3;
                msg.obj=list;
                handler.sendMessage(msg);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private class CompanyLoader implements Runnable{
        @Override
        public void run() {
            try{
                List<Develop> list = new DevelopSearchService().DevelopListByGet(getFristPage("1"));
                Message msg = new Message();
                msg.arg1=4;
                msg.obj=list;
                handler.sendMessage(msg);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private class SearchLoader implements Runnable{
        @Override
        public void run() {
            try{

                // getSearch updates searchTextDevelop from the box before the URL is built, so
                // later pages use the new text.
                List<Develop> list = new DevelopSearchService().DevelopListByGet(getSearch());
                Message msg = new Message();
                msg.arg1=5;
                msg.obj=list;
                handler.sendMessage(msg);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void initData() {

        // The position indexes myList directly, which is the list the current adapter was built
        // on, including any pages appended by case 2.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sysID = myList.get(position).getDevelopID();
                Intent intent= new Intent();
                intent.putExtra("patentID",sysID);
                intent.putExtra("indent",Variable.RD);
                intent.setClass(ContextResearchDevelopActivity.this, DetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    // Builds the query URL for the first page of the given user type
    private String getFristPage(String usertype) {
        // Always asks for page 1 with 5 rows; studyName carries the last search text, URL-encoded
        // as UTF-8 so spaces and non-ASCII text survive the query string. If building throws, it
        // is printed and null is returned.
        String strg = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("http://203.0.113.10:8080/douding/findType.do?");
            sb.append("publicstateType=").append("1002").append("&");
            sb.append("studyType=").append(usertype).append("&");
            sb.append("studyTime=").append("1").append("&");
            sb.append("studyName=").append(URLEncoder.encode(searchTextDevelop, "UTF-8")).append("&");
            sb.append("pageNumber=").append("1").append("&");
            sb.append("PageSingle=").append("5");
            strg = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strg;
    }

    /**
     * Builds the same query as getFristPage("") after refreshing searchTextDevelop from the box,
     * so a blank box searches with an empty studyName.
     */
    private String getSearch() {
        String strg = null;
        try {
            searchTextDevelop=searchFrameDevelop.getText().toString().trim();
            StringBuilder sb = new StringBuilder();
            sb.append("http://203.0.113.10:8080/douding/findType.do?");
            sb.append("publicstateType=").append("1002").append("&");
            sb.append("studyType=").append("").append("&");
            sb.append("studyTime=").append("1").append("&");
            sb.append("studyName=").append(URLEncoder.encode(searchTextDevelop, "UTF-8")).append("&");
            sb.append("pageNumber=").append("1").append("&");
            sb.append("PageSingle=").append("5");
            strg = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strg;
    }

    // Loads the next page when the list is scrolled to its end
    private final class MyOnScrollListener implements AbsListView.OnScrollListener {
        /**
         * Matches the PageSingle=5 used for first pages, so the page arithmetic in onScroll lines
         * up with the rows already loaded.
         */
        private int pageSize =5;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            // num counts the rows up to the last visible one. With 5 rows all visible, num is 5
            // and pageNum is ceil(5/5)=1, so page 2 is requested. Later, with 10 rows scrolled to
            // the bottom, pageNum is 2 and page 3 follows. With 8 rows, ceil(8/5)=2 also gives
            // page 3.
            int num = firstVisibleItem + visibleItemCount;
            int pageNum = (int) Math.ceil((double) num / pageSize);
            // num is 0 only when no rows are shown; the clamp then makes the request page 2.
            if (pageNum < 1) {
                pageNum = 1;
            }
            int nextPage = pageNum + 1;
            final String page = nextPage + "";
            // 防止多次拉动，重复加载数据
            if (num == totalItemCount&&finish)
            {
                // finish is cleared before the thread starts, so further scroll events cannot
                // start another load until the handler sets it again.
                finish=false;
                final int shown = System.identityHashCode(myList); // the list this page is for
                // page and shown are fixed when the load is triggered, while userType and
                // searchTextDevelop are read when the thread runs.
                new Thread()
                {
                    public void run()
                    {
                        try {
                            ArrayList<Develop> list = new ArrayList<Develop>();
                            StringBuilder sb = new StringBuilder();
                            sb.append("http://203.0.113.10:8080/douding/findType.do?");
                            sb.append("publicstateType=").append("1002").append("&");
                            sb.append("studyType=").append(userType).append("&");
                            sb.append("studyTime=").append("1").append("&");
                            // Later pages keep the current search text and userType.
                            sb.append("studyName=").append(URLEncoder.encode(searchTextDevelop, "UTF-8")).append("&");
                            sb.append("pageNumber=").append(page).append("&");
                            sb.append("PageSingle=").append(pageSize + "");
                            String strg = sb.toString();

                            List<Develop> result = new DevelopSearchService().DevelopListByGet(strg);
                            Message msg = new Message();
                            msg.obj = result;
                            msg.arg1 = 2;
                            // Carries the identity of the list this page was requested for; case 2
                            // compares it with the list currently shown.
                            msg.arg2 = shown;
                            handler.sendMessage(msg);

                        } catch (Exception e) {
                            // No message is sent on failure, so nothing is appended and the list
                            // stays as it was.
                            e.printStackTrace();
                            // A failed request allows paging again on the next scroll.
                            finish=true;
                        }
                    };
                }.start();
            }
        }

    }


}
