/*
 * Lets the user type feedback messages and shows each one in a list on the same screen. Pressing
 * send trims the input, wraps it in an AdviceMsg, appends it to mAdviceDataList and notifies the
 * inner AdviceAdapter, which reads that same list for its count, items and rows. The send handler
 * keeps messages only in this in-memory list, so they exist only for the life of the activity.
 */
package com.dalvilin.factoryApp.user.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.model.AdviceMsg;

import java.util.ArrayList;

public class AdviceActivity extends Activity implements OnClickListener {

	private LinearLayout advicemsgibtBack;
	private EditText adviceEtsendmsg;
	private Button advicemsgSendmsg;
	
	private ListView mAdviceListView;			//意见主题listview
    /**
     * Shared state: onClick only appends to it and AdviceAdapter only reads it, so every change
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<AdviceMsg> mAdviceDataList = new ArrayList<AdviceMsg>();	//意见主题list
	private AdviceAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advicemsg);
		
		initViews();
	}

	private void initViews() {
		
		mAdviceListView = (ListView) findViewById(R.id.advice_list);
		mAdapter = new AdviceAdapter();
		mAdviceListView.setAdapter(mAdapter);
		
		advicemsgibtBack = (LinearLayout) findViewById(R.id.advicemsg_ibt_back);
		adviceEtsendmsg = (EditText) findViewById(R.id.advice_et_sendmsg);
		advicemsgSendmsg = (Button) findViewById(R.id.advicemsg_sendmsg);
		advicemsgibtBack.setOnClickListener(this);
		advicemsgSendmsg.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.advicemsg_ibt_back:
			finish();
			break;
		case R.id.advicemsg_sendmsg:
			Toast.makeText(this, "点击发送", Toast.LENGTH_LONG).show();
			// Blank input is not filtered: typing "   " trims to "" and an entry with empty text
			// is still added to the list.
			String s = adviceEtsendmsg.getText().toString().trim();
			AdviceMsg advive = new AdviceMsg();
			advive.setText(s);
			mAdviceDataList.add(advive);
			// The field is cleared only after the text has been copied into the new AdviceMsg, so
			// the stored entry keeps its text.
			adviceEtsendmsg.setText("");
			// Without this call the ListView keeps its old count and the new row would not be
			// drawn.
			mAdapter.notifyDataSetChanged();
			break;
		}

	}
	
	// 适配器适配
	private class AdviceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mAdviceDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return mAdviceDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Using the position as the id holds steady because entries are only ever appended,
			// never removed or reordered.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			AdviceMsg adviceMsg = mAdviceDataList.get(position);
			// The passed-in view is replaced by a newly inflated row on every call, so each entry
			// uses the advive_list_item_right layout whatever view was recycled.
			view = getLayoutInflater().inflate(R.layout.advive_list_item_right, null);
			TextView tv = (TextView) view.findViewById(R.id.advive_listtv);
			tv.setText(adviceMsg.getText());
			return view;
		}
	}

}
