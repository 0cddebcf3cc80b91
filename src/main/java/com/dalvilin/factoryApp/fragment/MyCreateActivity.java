/*
 * Shows one list of the logged-in user's own records, with the kind chosen by the integer "sign"
 * intent extra (1 to 7). onCreate reads the user id from the "test" preferences, sets the title
 * and starts a background thread running the matching loader. Each loader fetches a list from the
 * server with the user id as the accountsId query parameter and stores it in a field. It then
 * sends the handler a message whose arg1 is the same kind number. On the main thread, the handler
 * builds the adapter for that kind and a click listener that opens DetailsActivity for the tapped
 * item. Kinds 2 and 7 both fill patentList and use PatentAdapter; they differ only in the request
 * URL and the kind passed to DetailsActivity.
 */
package com.dalvilin.factoryApp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Variable;
import com.dalvilin.factoryApp.adapter.CrowdFundingAdapter;
import com.dalvilin.factoryApp.adapter.CustomAdapter;
import com.dalvilin.factoryApp.adapter.IndentAdapter;
import com.dalvilin.factoryApp.adapter.OEMAdapter;
import com.dalvilin.factoryApp.adapter.PatentAdapter;
import com.dalvilin.factoryApp.adapter.ResearchDevelopAdapter;
import com.dalvilin.factoryApp.bean.CrowdFunding;
import com.dalvilin.factoryApp.bean.Customization;
import com.dalvilin.factoryApp.bean.Develop;
import com.dalvilin.factoryApp.bean.Innovate;
import com.dalvilin.factoryApp.bean.Oem;
import com.dalvilin.factoryApp.bean.Patent;
import com.dalvilin.factoryApp.home.DetailsActivity;
import com.dalvilin.factoryApp.httpAsk.CrowdFoundingSearchService;
import com.dalvilin.factoryApp.httpAsk.CustomizationSearchService;
import com.dalvilin.factoryApp.httpAsk.DevelopSearchService;
import com.dalvilin.factoryApp.httpAsk.InnovateSearchService;
import com.dalvilin.factoryApp.httpAsk.OEMSearchService;
import com.dalvilin.factoryApp.httpAsk.PatentSearchService;

import java.util.List;

public class MyCreateActivity extends Activity implements View.OnClickListener {

	private LayoutInflater inflater;
	private ListView listView;
	private List<Innovate> innovateList;
	private IndentAdapter adapter1;
	private List<Patent> patentList;
	private String userId;
	private PatentAdapter adapter2;
	private List<Customization> customizationList;
	private CustomAdapter adapter3;
	private CrowdFundingAdapter adapter4;
	private List<CrowdFunding> crowdfunfingList;
	private OEMAdapter adapter5;
	private List<Oem> oemList;
	private ResearchDevelopAdapter adapter6;
	private List<Develop> developList;
	private PatentAdapter adapter7;
	private LinearLayout backBtn;
	private TextView title;
	
	
	/**
	 * Created during field initialisation with the default constructor, so it is bound to the
	 * looper of the thread that builds the activity. Its adapter and listener work therefore runs
	 * on the UI thread, not on the loader threads.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// The kind is carried in arg1, not what; each loader sets arg1 to its own sign value,
			// for example DevelopLoader sends 6.
			switch (msg.arg1) {
			case 1:

				adapter1 = new IndentAdapter(MyCreateActivity.this,
						innovateList, inflater);
				listView.setAdapter(adapter1);

				/*
				 * 跳转到详情
				 */
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The position indexes the same list the adapter was built from, so the
						// list field must not be replaced while this adapter is shown.
						String sysID = innovateList.get(position)
								.getInnovateID();
						Intent intent = new Intent();
						// Every kind puts its record id under the key "patentID", and the "indent"
						// extra tells DetailsActivity which kind of record the id belongs to.
						intent.putExtra("patentID", sysID);
						intent.putExtra("indent", Variable.INNOVATE);
						intent.setClass(MyCreateActivity.this,
								DetailsActivity.class);
						startActivity(intent);

					}
				});

				break;
			case 2:
				adapter2 = new PatentAdapter(MyCreateActivity.this,
						patentList, inflater);
				listView.setAdapter(adapter2);
				/*
				 * 跳转到详情
				 */
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						String sysID = patentList.get(position).getPatentID();
						Intent intent = new Intent();
						intent.putExtra("patentID", sysID);
						intent.putExtra("indent", Variable.PATENT);
						intent.setClass(MyCreateActivity.this,
								DetailsActivity.class);
						startActivity(intent);

					}
				});
				break;
			case 3:
				adapter3 = new CustomAdapter(MyCreateActivity.this,
						customizationList, inflater);
				listView.setAdapter(adapter3);
				/*
				 * 跳转到详情
				 */
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						String sysID = customizationList.get(position)
								.getCustomizationID();
						Intent intent = new Intent();
						intent.putExtra("patentID", sysID);
						intent.putExtra("indent", Variable.CUSTOMIZATION);
						intent.setClass(MyCreateActivity.this,
								DetailsActivity.class);
						startActivity(intent);

					}
				});
				break;
			case 4:

				adapter4 = new CrowdFundingAdapter(MyCreateActivity.this,
						crowdfunfingList, inflater);
				listView.setAdapter(adapter4);
				/*
				 * 跳转到详情
				 */
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						String sysID = crowdfunfingList.get(position)
								.getCrowdfundingID();
						Intent intent = new Intent();
						intent.putExtra("patentID", sysID);
						intent.putExtra("indent", Variable.CROWDFUNDING);
						intent.setClass(MyCreateActivity.this,
								DetailsActivity.class);
						startActivity(intent);

					}
				});
				break;
			case 5:
				adapter5 = new OEMAdapter(MyCreateActivity.this, oemList,
						inflater);
				listView.setAdapter(adapter5);

				/*
				 * 跳转到详情
				 */
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						String sysID = oemList.get(position).getOemID();
						Intent intent = new Intent();
						intent.putExtra("patentID", sysID);
						intent.putExtra("indent", Variable.FOUNDRY);
						intent.setClass(MyCreateActivity.this,
								DetailsActivity.class);
						startActivity(intent);

					}
				});

				break;
			case 6:
				
				adapter6 = new ResearchDevelopAdapter(MyCreateActivity.this, developList, inflater);
				listView.setAdapter(adapter6);
				
				/*
				 * 跳转到详情
				 */
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						String sysID = developList.get(position).getDevelopID();
						Intent intent = new Intent();
						intent.putExtra("patentID", sysID);
						intent.putExtra("indent", Variable.RD);
						intent.setClass(MyCreateActivity.this,
								DetailsActivity.class);
						startActivity(intent);

					}
				});
				
				
				break;
			// Uses the same list and adapter type as case 2 but tags the item with
			// Variable.UNUSED, so details open as the idle-patent kind.
			case 7:
				adapter7 = new PatentAdapter(MyCreateActivity.this,
						patentList, inflater);
				listView.setAdapter(adapter7);
				/*
				 * 跳转到详情
				 */
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						String sysID = patentList.get(position).getPatentID();
						Intent intent = new Intent();
						intent.putExtra("patentID", sysID);
						intent.putExtra("indent", Variable.UNUSED);
						intent.setClass(MyCreateActivity.this,
								DetailsActivity.class);
						startActivity(intent);

					}
				});
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycreate);
		
		// The inflater is kept so the handler can pass it to every adapter it builds.
		inflater = getLayoutInflater();
		listView = (ListView) findViewById(R.id.lv_mycreate);
		backBtn = (LinearLayout) findViewById(R.id.project_mycreate_back);
		backBtn.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_mycreate_title);

		SharedPreferences test = getSharedPreferences("test", Context.MODE_PRIVATE);
		// Without a stored login the id is empty, so the request ends with an empty accountsId
		// value.
		userId = test.getString("userid", "");

		// A missing "sign" extra gives -1 and only the error toast. Values outside -1 to 7 set no
		// title and start no loader.
		int sign = getIntent().getIntExtra("sign", -1);
		switch (sign) {

		case -1:
			Toast.makeText(getApplicationContext(), "服务器异常", Toast.LENGTH_SHORT)
					.show();
			break;
		case 1:
			title.setText("我的创意");
			// 开线程去服务器拿数据，给listview适配器
			new Thread(new InnovateLoader()).start();

			break;
		case 2:

			title.setText("我的专利");
			// 开线程去服务器拿数据，给listview适配器
			new Thread(new PatentLoader()).start();

			break;
		case 3:
			title.setText("我的定制");
			// 开线程去服务器拿数据，给listview适配器
			new Thread(new CustomizationLoader()).start();

			break;
		case 4:
			title.setText("我的众筹");
			// 开线程去服务器拿数据，给listview适配器
			new Thread(new CrowdfundingLoader()).start();

			break;

		case 5:

			title.setText("我的代工");
			// 开线程去服务器拿数据，给listview适配器
			new Thread(new OemLoader()).start();

			break;
		case 6:

			title.setText("我的研发");
			// 开线程去服务器拿数据，给listview适配器
			new Thread(new DevelopLoader()).start();

			break;

		case 7:

			title.setText("闲置专利");
			// 开线程去服务器拿数据，给listview适配器
			new Thread(new IdlePatentLoader()).start();

			break;
		default:
			break;
		}
	}

	private class InnovateLoader implements Runnable {

		@Override
		public void run() {

			try {
				// Each loader follows the same steps: a blocking GET off the UI thread, the result
				// written to its list field, then a message to the handler.
				InnovateSearchService iss = new InnovateSearchService();
				// 从服务器请求数据
				innovateList = iss
						.InnovateListByGet("http://203.0.113.10:8080/douding/myoriginality.do?accountsId="
								+ userId);

				// The message is sent only after the list field has been assigned, so the handler
				// reads the new list.
				Message msg = new Message();
				msg.arg1 = 1;
				handler.sendMessage(msg);
			} catch (Exception e) {

				// On any exception no message is sent, so the list keeps no adapter and stays
				// empty.
				e.printStackTrace();
			}
		}

	}

	private class PatentLoader implements Runnable {

		@Override
		public void run() {

			try {
				PatentSearchService pss = new PatentSearchService();
				// 从服务器请求数据
				patentList = pss
						.PatentListByGet("http://203.0.113.10:8080/douding/mypatent.do?accountsId="
								+ userId);

				Message msg = new Message();
				msg.arg1 = 2;
				handler.sendMessage(msg);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	private class CustomizationLoader implements Runnable {

		@Override
		public void run() {

			try {
				CustomizationSearchService pss = new CustomizationSearchService();
				// 从服务器请求数据
				customizationList = pss
						.CustomizationListByGet("http://203.0.113.10:8080/douding/mycustomization.do?accountsId="
								+ userId);

				Message msg = new Message();
				msg.arg1 = 3;
				handler.sendMessage(msg);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	private class CrowdfundingLoader implements Runnable {

		@Override
		public void run() {

			try {
				CrowdFoundingSearchService pss = new CrowdFoundingSearchService();
				// 从服务器请求数据
				crowdfunfingList = pss
						.CrowdFundingListByGet("http://203.0.113.10:8080/douding/myfunding.do?accountsId="
								+ userId);

				Message msg = new Message();
				msg.arg1 = 4;
				handler.sendMessage(msg);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	private class OemLoader implements Runnable {

		@Override
		public void run() {

			try {
				OEMSearchService pss = new OEMSearchService();
				// 从服务器请求数据
				oemList = pss
						.OemListByGet("http://203.0.113.10:8080/douding/myfoundry.do?accountsId="
								+ userId);

				Message msg = new Message();
				msg.arg1 = 5;
				handler.sendMessage(msg);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	private class DevelopLoader implements Runnable {

		@Override
		public void run() {

			try {
				DevelopSearchService pss = new DevelopSearchService();
				// 从服务器请求数据
				developList = pss.DevelopListByGet("http://203.0.113.10:8080/douding/mystudy.do?accountsId="+userId);
				
				Message msg = new Message();
				msg.arg1 = 6;
				handler.sendMessage(msg);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	private class IdlePatentLoader implements Runnable {

		@Override
		public void run() {

			try {
				PatentSearchService pss = new PatentSearchService();
				// 从服务器请求数据
				patentList = pss
						.PatentListByGet("http://203.0.113.10:8080/douding/myXZpatent.do?accountsId="
								+ userId);

				Message msg = new Message();
				msg.arg1 = 7;
				handler.sendMessage(msg);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button only finishes this activity and returns to the screen that opened it.
		case R.id.project_mycreate_back:
			finish();
			break;

		default:
			break;
		}
	}

}
