/*
 * Loads the comments of one project on a worker thread and shows them in a list. onCreate reads
 * projectId from the intent and wires the views, then starts CommentLoader. CommentLoader builds a
 * GET URL, fetches a Comment list through CommentSearchService and posts a message with arg1 = 1.
 * The handler, running on the UI thread, wraps myList in a CommentAdapter; the message hand-off
 * orders the worker's write to myList before the UI read. Clicks on the publish title and on the
 * commit text show and hide the bottom comment bar, and the back bar finishes the activity.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.CommentAdapter;
import com.dalvilin.factoryApp.bean.Comment;
import com.dalvilin.factoryApp.httpAsk.CommentSearchService;

import java.util.List;

public class CommentPageActivity extends Activity implements View.OnClickListener{
    private EditText edtCmt;
    private TextView tvCmt,tvPublish;
    private RadioButton rAll,rGood,rBetter,rBad;
    private RadioGroup rGroup;
    private LinearLayout commentBack,llComment;
    private ListView listView;
    private List<Comment> myList;
    private CommentAdapter myAdapter;
    private String projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		
		// If the extra is absent this is null, and StringBuilder.append then writes the text
		// "null" into the request URL.
		projectId = getIntent().getStringExtra("projectId");
		initView();
		new Thread(new CommentLoader()).start();
	}
	
	private void initView() {
		commentBack = (LinearLayout) findViewById(R.id.comment_back);
		rAll = (RadioButton) findViewById(R.id.rb_all_cmt);
		rGood = (RadioButton) findViewById(R.id.rb_best_cmt);
		rBetter = (RadioButton) findViewById(R.id.rb_better_cmt);
		rBad = (RadioButton) findViewById(R.id.rb_bad_cmt);
		edtCmt = (EditText) findViewById(R.id.et_details_content);
		tvCmt = (TextView) findViewById(R.id.tv_details_commit1);
		rGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// The filter group stays invisible, and clicks on its four buttons reach onClick but fall
		// through to default.
		rGroup.setVisibility(View.INVISIBLE);
		tvPublish = (TextView) findViewById(R.id.tv_title_commitComment);
		listView = (ListView) findViewById(R.id.lv_allcomment);
		llComment = (LinearLayout) findViewById(R.id.ll_comment_bottom);
		
		edtCmt.setOnClickListener(this);
		tvCmt.setOnClickListener(this);
		tvPublish.setOnClickListener(this);
		commentBack.setOnClickListener(this);
		rAll.setOnClickListener(this);
		rGood.setOnClickListener(this);
		rBetter.setOnClickListener(this);
		rBad.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_back:
			finish();
			break;
		case R.id.tv_title_commitComment:
			llComment.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_details_commit1:
			llComment.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and may
	 * touch listView.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				myAdapter = new CommentAdapter(CommentPageActivity.this,myList);
				listView.setAdapter(myAdapter);
				break;
			default:
				break;
			}
		};
	};
	
	private class CommentLoader implements Runnable{
		
		public void run() {
			try {
				StringBuilder builder = new StringBuilder();
				builder.append("http://203.0.113.10:8080/douding/ShowComment.do?");
				builder.append("commentType=").append(projectId);
				String path=builder.toString();
				
				CommentSearchService service=new CommentSearchService();
				
				// If this throws, no message is sent and the list view never gets an adapter.
				myList=service.CommentListByGet(path);
				Message msg = new Message();
				msg.arg1 = 1;
				handler.sendMessage(msg);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



}
