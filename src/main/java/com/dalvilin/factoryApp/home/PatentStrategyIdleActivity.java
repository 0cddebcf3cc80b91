/*
 * Lets the user fill in a form for listing an idle patent, keeps a draft of it in the private
 * preferences file "patent_strategy_idle", and submits it. On creation the nine text fields are
 * bound and refilled from that file, then the radio group and buttons are wired to this activity
 * as listener. Save copies the field text into the string fields through initData and writes them
 * with the chosen radio label. Reset blanks the nine text keys and refills the fields, and submit
 * rereads the fields and passes a query URL to PublishForm.commit.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.okhttp.CreatNumber;

/**
 * Serves as the click listener for the back row and four buttons and as the checked-change
 * listener for the creator-type group, dispatching on view id in both.
 */
public class PatentStrategyIdleActivity extends Activity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private LinearLayout PatentStrategyIdleBack;
	private TextView patent_strategy_idle_cancel;
	private Button patent_strategy_idle_save;
	private Button patent_strategy_idle_template;
	private Button patent_strategy_idle_committed;
	private RadioGroup patent_strategy_idle_rg;
	/**
	 * One editor is taken from these preferences and reused by every save and reset; each commit
	 * flushes the puts pending on it.
	 */
	private SharedPreferences patent_strategy_idleBreferences;
	private SharedPreferences.Editor patent_strategy_idleEditor;
	
	//编辑框
	private EditText ed_patent_strategy_idle_certigier;
	private EditText ed_patent_strategy_idle_contact;
	private EditText ed_patent_strategy_idle_contact_way;
	private EditText ed_patent_strategy_idle_describe;
	private EditText ed_patent_strategy_idle_email;
	private EditText ed_patent_strategy_idle_filling_date;
	private EditText ed_patent_strategy_idle_first_notice;
	private EditText ed_patent_strategy_idle_num;
	private EditText ed_patent_strategy_idle_title;
	
	/**
	 * Snapshots of the field text taken by initData; they stay null until the first save or
	 * submit, and toSave writes whatever they last held.
	 */
	private String patent_strategy_idle_certigier;
	/**
	 * Kept under the key "patent_strategy_idle_contac", which addViewText and toCancel also use,
	 * so all three places must spell it alike.
	 */
	private String patent_strategy_idle_contac;
	private String patent_strategy_idle_contact_way;
	private String patent_strategy_idle_describe;
	private String patent_strategy_idle_email;
	private String patent_strategy_idle_filling_date;
	private String patent_strategy_idle_first_notice;
	private String patent_strategy_idle_num;
	private String patent_strategy_idle_title;
	/**
	 * Label text of the checked radio button, set only in onCheckedChanged; it stays null if the
	 * user never changes the selection.
	 */
	private String patent_strategy_idleCustomerType;
	private String patent_strategy_idleclass;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patent_strategy_idle);
		initView();
	}
	/**
	 * The preferences must be opened and the text fields bound before addViewText runs, since it
	 * reads the former into the latter.
	 */
	private void initView() {
		patent_strategy_idleBreferences = getSharedPreferences(
				"patent_strategy_idle", MODE_PRIVATE);

		patent_strategy_idleEditor = patent_strategy_idleBreferences.edit();
		 ed_patent_strategy_idle_certigier =(EditText)findViewById(R.id.ed_patent_strategy_idle_certigier);
		 ed_patent_strategy_idle_contact =(EditText)findViewById(R.id.ed_patent_strategy_idle_contact);
		 ed_patent_strategy_idle_contact_way =(EditText)findViewById(R.id.ed_patent_strategy_idle_contact_way);
		 ed_patent_strategy_idle_describe =(EditText)findViewById(R.id.ed_patent_strategy_idle_describe);
		 ed_patent_strategy_idle_email =(EditText)findViewById(R.id.ed_patent_strategy_idle_email);
		 ed_patent_strategy_idle_filling_date =(EditText)findViewById(R.id.ed_patent_strategy_idle_filling_date);
		 ed_patent_strategy_idle_first_notice =(EditText)findViewById(R.id.ed_patent_strategy_idle_first_notice);
		 ed_patent_strategy_idle_num =(EditText)findViewById(R.id.ed_patent_strategy_idle_num);
		 ed_patent_strategy_idle_title =(EditText)findViewById(R.id.ed_patent_strategy_idle_title);
    
	
		//当进来是要调出用户之前写的信息
		addViewText();
		//radiogroup
		patent_strategy_idle_rg = (RadioGroup) findViewById(R.id.patent_strategy_idle_rg);
		// Each later selection change fills patent_strategy_idleCustomerType through
		// onCheckedChanged.
		patent_strategy_idle_rg.setOnCheckedChangeListener(this);
		
		// 绑定控件id
		PatentStrategyIdleBack = (LinearLayout) findViewById(R.id.patent_strate_back);
		patent_strategy_idle_cancel = (TextView) findViewById(R.id.patent_strategy_idle_cancel);
		patent_strategy_idle_save = (Button) findViewById(R.id.patent_strategy_idle_save);
		patent_strategy_idle_template = (Button) findViewById(R.id.patent_strategy_idle_template);
		patent_strategy_idle_committed = (Button) findViewById(R.id.patent_strategy_idle_committed);

		// 监听事件添加
		PatentStrategyIdleBack.setOnClickListener(this);
		patent_strategy_idle_cancel.setOnClickListener(this);
		patent_strategy_idle_save.setOnClickListener(this);
		patent_strategy_idle_template.setOnClickListener(this);
		patent_strategy_idle_committed.setOnClickListener(this);

	}
	/**
	 * Restores each of the nine text fields from the stored draft, using an empty string when a
	 * key is absent, so a first visit shows blank fields; the radio selection is not restored.
	 */
	private void addViewText() {
		ed_patent_strategy_idle_certigier.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_certigier","" ));
		ed_patent_strategy_idle_contact.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_contac","" ));
		ed_patent_strategy_idle_contact_way.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_contact_way","" ));
		ed_patent_strategy_idle_describe.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_describe", ""));
		ed_patent_strategy_idle_email.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_email", ""));
		ed_patent_strategy_idle_filling_date.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_filling_date", ""));
		ed_patent_strategy_idle_first_notice.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_first_notice", ""));
		ed_patent_strategy_idle_num.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_num", ""));
		ed_patent_strategy_idle_title.setText(patent_strategy_idleBreferences.getString("patent_strategy_idle_title", "")); 	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.patent_strate_back:
			finish();
			break;
		case R.id.patent_strategy_idle_cancel:
			toCancel();
			break;
		case R.id.patent_strategy_idle_save:
			// initData has to run first so the snapshot fields hold the current text rather than
			// null or the previous save's values.
			initData();
			toSave();
			break;
		case R.id.patent_strategy_idle_template:
			toSeeTemplate();
			break;
		case R.id.patent_strategy_idle_committed:
			toCommitting();
			break;

		default:
			break;
		}

	}
	//查看模板
	private void toSeeTemplate() {
		Intent intent=new Intent(PatentStrategyIdleActivity.this,ShowTemplateActivity.class);
		// ShowTemplateActivity reads the intent flags as a layout index; 5 is the idle-patent template.
		intent.addFlags(5);
		startActivity(intent);
	}
	private void toUploadImg() {
		
	}
	/**
	 * Writes the nine snapshots plus the two type strings in one synchronous commit. A null value,
	 * such as the customer type before any radio change, removes that key, so a later getString
	 * returns its default.
	 */
	private void toSave() {
		patent_strategy_idleEditor.putString("patent_strategy_idle_certigier",patent_strategy_idle_certigier);
		patent_strategy_idleEditor.putString("patent_strategy_idle_contac",patent_strategy_idle_contac);
		patent_strategy_idleEditor.putString("patent_strategy_idle_contact_way",patent_strategy_idle_contact_way);
		patent_strategy_idleEditor.putString("patent_strategy_idle_describe",patent_strategy_idle_describe);
		patent_strategy_idleEditor.putString("patent_strategy_idle_email",patent_strategy_idle_email);
		patent_strategy_idleEditor.putString("patent_strategy_idle_filling_date",patent_strategy_idle_filling_date);
		patent_strategy_idleEditor.putString("patent_strategy_idle_first_notice",patent_strategy_idle_first_notice);
		patent_strategy_idleEditor.putString("patent_strategy_idle_num",patent_strategy_idle_num);
		patent_strategy_idleEditor.putString("patent_strategy_idle_title",patent_strategy_idle_title);
		patent_strategy_idleEditor.putString("patent_strategy_idleCustomerType",patent_strategy_idleCustomerType);
		patent_strategy_idleEditor.putString("patent_strategy_idleclass",patent_strategy_idleclass);
		patent_strategy_idleEditor.commit();
		Toast.makeText(PatentStrategyIdleActivity.this, "已记住你的信息,下次继续编辑!", Toast.LENGTH_LONG).show();
	}

	private void initData() {
		// toString on an empty field gives "", so after this method every text snapshot is
		// non-null.
		patent_strategy_idle_certigier =ed_patent_strategy_idle_certigier.getText().toString();
		patent_strategy_idle_contac =ed_patent_strategy_idle_contact.getText().toString();
		patent_strategy_idle_contact_way= ed_patent_strategy_idle_contact_way.getText().toString();
		patent_strategy_idle_describe =ed_patent_strategy_idle_describe.getText().toString();
		patent_strategy_idle_email =ed_patent_strategy_idle_email.getText().toString();
		patent_strategy_idle_filling_date =ed_patent_strategy_idle_filling_date.getText().toString();
		patent_strategy_idle_first_notice =ed_patent_strategy_idle_first_notice.getText().toString();
		patent_strategy_idle_num =ed_patent_strategy_idle_num.getText().toString();
		patent_strategy_idle_title =ed_patent_strategy_idle_title.getText().toString();

		
	}
	//提交为闲置专利（patentWhether 0）
	private void toCommitting() {
		// Rereads the fields first so the submitted values match the screen even if the user never
		// saved.
		initData();
		// patentId comes from a new CreatNumber; patentPromulgatorType is "1" only when the
		// enterprise button is checked and "0" otherwise, including -1 for nothing checked; each
		// text value goes through Uri.encode, so a title "Smart lamp" becomes
		// patentName=Smart%20lamp. Nothing is stored in preferences here.
		PublishForm.commit(this, NetWorkMsgType.PATENTID + "?patentId=" + new CreatNumber().getPatentId()
				+ "&patentPromulgatorType=" + (patent_strategy_idle_rg.getCheckedRadioButtonId() == R.id.patent_strategy_idle_rb_enterprise_creativity ? "1" : "0")
				+ "&patentWhether=0"
				+ "&patentName=" + Uri.encode(patent_strategy_idle_title)
				+ "&patentDescribe=" + Uri.encode(patent_strategy_idle_describe)
				+ "&contact=" + Uri.encode(patent_strategy_idle_contac)
				+ "&contact_way=" + Uri.encode(patent_strategy_idle_contact_way)
				+ "&email=" + Uri.encode(patent_strategy_idle_email)
				+ "&num=" + Uri.encode(patent_strategy_idle_num)
				+ "&filling_date=" + Uri.encode(patent_strategy_idle_filling_date)
				+ "&certigier=" + Uri.encode(patent_strategy_idle_certigier)
				+ "&first_notice=" + Uri.encode(patent_strategy_idle_first_notice));
	}
	//重置
	private void toCancel() {
		
		//清除数据
		patent_strategy_idleEditor.putString("patent_strategy_idle_certigier","");
		patent_strategy_idleEditor.putString("patent_strategy_idle_contac","");
		patent_strategy_idleEditor.putString("patent_strategy_idle_contact_way","");
		patent_strategy_idleEditor.putString("patent_strategy_idle_describe","");
		patent_strategy_idleEditor.putString("patent_strategy_idle_email","");
		patent_strategy_idleEditor.putString("patent_strategy_idle_filling_date","");
		patent_strategy_idleEditor.putString("patent_strategy_idle_first_notice","");
		patent_strategy_idleEditor.putString("patent_strategy_idle_num","");
		patent_strategy_idleEditor.putString("patent_strategy_idle_title","");
		patent_strategy_idleEditor.commit();
		// Rereading the now-empty keys clears every text field on screen; the radio group and the
		// two stored type keys keep their values.
		addViewText();
		Toast.makeText(PatentStrategyIdleActivity.this, "已重置您的編輯！",Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Stores the visible label of whichever of the two creator buttons is checked; any other id,
	 * such as -1 from clearCheck, keeps the previous label.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.patent_strategy_idle_rb_personal_creativity:
			RadioButton radioButton_1 = (RadioButton)group.findViewById(R.id.patent_strategy_idle_rb_personal_creativity);  
			patent_strategy_idleCustomerType  = radioButton_1.getText().toString();
			break;
		case R.id.patent_strategy_idle_rb_enterprise_creativity:
			RadioButton radioButton_2 = (RadioButton)group.findViewById(R.id.patent_strategy_idle_rb_enterprise_creativity);  
			patent_strategy_idleCustomerType  = radioButton_2.getText().toString();
			break;
		default:
			break;
		}
		Toast.makeText(PatentStrategyIdleActivity.this, patent_strategy_idleCustomerType  + patent_strategy_idleclass, Toast.LENGTH_SHORT).show();
	}
	
}
