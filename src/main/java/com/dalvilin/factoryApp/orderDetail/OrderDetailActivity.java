/*
 * Shows one information item fetched by ID. onCreate binds the views and reads the "NewsID" extra
 * in initView, then starts NewsDetailLoader on a new thread. The loader builds the query URL,
 * calls DetailsPageService.getSearch and hands the raw response text to the handler as a Message
 * with arg1 = 1. The handler parses the first entry of the response's "data" array and fills the
 * title, content, date and image views. initView must run before the thread starts, because the
 * loader reads the ID field and the handler writes to the view fields.
 */
package com.dalvilin.factoryApp.orderDetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.ImageManager2;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.httpAsk.DetailsPageService;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailActivity extends Activity implements View.OnClickListener {

	private LinearLayout mLyBack;
	private TextView newsTitle,newsContext,newsdate;
	private ImageView newsImage;
	private String NewszixunID;

	/**
	 * Built with the no-argument constructor while the activity is constructed on the main thread,
	 * so handleMessage runs on the main thread and may touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {

			case 1:
				JSONObject dataObject;
				try {
					String result = (String) msg.obj;
					Log.i("qin", result);
					
					JSONObject jObject = new JSONObject(result);
					JSONArray dataArray = jObject.getJSONArray("data");
					// Only the first record is used; an empty array throws, the catch below logs
					// it, and the views keep their layout defaults.
					dataObject = (JSONObject) dataArray.get(0);
					newsTitle.setText(dataObject.getString("informationtitle"));
					newsContext.setText(dataObject.getString("informationcontent"));
					String path="http://203.0.113.10:8080/douding/"+dataObject.getString("informationPictureOne");
					String date=dataObject.getString("informationTime");
					// Keeps the first ten characters of the time text; a shorter string throws
					// here, so the image step is skipped too.
					newsdate.setText(date.substring(0, 10));
					Log.i("qin", path);
					// A picture name shorter than five characters counts as no picture and gets
					// the default drawable; otherwise the built path is loaded with the same
					// drawable as placeholder.
					if (dataObject.getString("informationPictureOne").length()<5) {
						newsImage.setImageResource(R.drawable.default02);
					}else
					ImageManager2.from(OrderDetailActivity.this).displayImage(newsImage, path, R.drawable.default02, 500,300);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		initView();
		new Thread(new NewsDetailLoader()).start();

	}

	private void initView() {
		mLyBack = (LinearLayout) findViewById(R.id.ly_order_detail_back);
		mLyBack.setOnClickListener(this);
		newsTitle=(TextView) findViewById(R.id.tv_consult_title);
		newsImage=(ImageView) findViewById(R.id.iv_consult_image);
		newsContext=(TextView) findViewById(R.id.tv_consult_context);
		newsdate=(TextView) findViewById(R.id.tv_news_date);
       
		// Null when the extra is absent; StringBuilder then appends the text "null" as the ID.
		NewszixunID=this.getIntent().getStringExtra("NewsID");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_order_detail_back:
			finish();
			break;

		}
	}
	private class NewsDetailLoader implements Runnable
	{
		String path,result;

		public NewsDetailLoader() {
			
		}

		@Override
		public void run() {
			try {
				StringBuilder stringBuilder = new StringBuilder();
				 stringBuilder.append("http://203.0.113.10:8080/douding/"+"informationShow.do"+"?");
				    stringBuilder.append("informationID=").append(NewszixunID);
				 
				    path = stringBuilder.toString();
				DetailsPageService service = new DetailsPageService();
				result = service.getSearch(path);

				
				Message msg=new Message();
				msg.arg1=1;
				msg.obj=result;
				// Any exception before this point means no message is sent and the page stays
				// unfilled.
				handler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();

			}

		}

	}
	

}
