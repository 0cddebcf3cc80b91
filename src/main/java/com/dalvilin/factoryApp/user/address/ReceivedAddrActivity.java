/*
 * Shows the receiving addresses for an order and returns the chosen one to EnsureOrderActivity.
 * initData builds the list: with flag 2 the address passed in the extras becomes the first row,
 * followed by one sample entry added twice. initView binds the list to ReceiveAddAdapter, restores
 * a checked row for flag 7, and swaps in an empty-state panel when the list has no rows. A row tap
 * sends that row's fields, its checked state and the checked index to EnsureOrderActivity with
 * flag 1 and closes this screen. The manage link opens ManagerAddrActivity with flag 1, whose back
 * button just finishes and lands here again.
 */
package com.dalvilin.factoryApp.user.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.ReceiveAddAdapter;
import com.dalvilin.factoryApp.ensureOrder.EnsureOrderActivity;
import com.dalvilin.factoryApp.model.AddressInfo;

import java.util.ArrayList;

public class ReceivedAddrActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout mReceiveBack;
    private ListView mReceiveList;
    /**
     * Rows for ReceiveAddAdapter; onItemClick reads the tapped row's fields from this list by
     * position.
     */
    private ArrayList<AddressInfo> datas;
    private AddressInfo info;
    private AddressInfo info1;
    private String phone;
    private String name;
    private String post;
    private String address;
    private String detailAddr;
    private RelativeLayout mRelativeAddr;
    private RelativeLayout mRlManager;
    private TextView mTxtToAdd;
    private boolean isCheck;
    private boolean isSelect;
    /**
     * The "flag" extra; 2 prepends the passed-in address and 7 restores a checked row, and other
     * values do neither.
     */
    private int sign;
    private TextView mTxtNoAddress;
    private TextView mTxtReceiveDress;
    private LinearLayout mLayoutGone;
    private ReceiveAddAdapter addAdapter;
    private int pos;
    private boolean flag = false;
    private ImageView mImgChoose;


    public static final int RESULT_OK_3 = 3;
    public static final int RESULT_OK_6 = 6;
    public static final int RESULT_OK_4 = 4;
    public static final int RESULT_OK_0_0 = 0;
    public static final int RESULT_OK_7 = 7;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_addr);

        initData();
        initView();
    }

    private void initData() {
        sign = getIntent().getIntExtra("flag", 0);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        detailAddr = getIntent().getStringExtra("detailAddr");
        // "isCheck" is the key ManagerAddrActivity uses when it returns with flag 2.
        isCheck = getIntent().getBooleanExtra("isCheck", false);
        // Checked state to restore, used only with flag 7.
        isSelect = getIntent().getBooleanExtra("checked",false);
        // Row to restore for flag 7; if the extra is missing it defaults to 0, the first row.
        pos = getIntent().getIntExtra("pos", 0);
        Log.d("TAG","ischeck=="+isCheck);

        datas = new ArrayList<>();

        // The passed-in row goes first, so with flag 2 the list has three rows and otherwise two.
        if (sign == 2) {
            info = new AddressInfo();
            info.setName(name);
            info.setPhone(phone);
            info.setProvinces(address);
            info.setStreet(detailAddr);
            info.setStatus(isCheck);
            datas.add(info);


        }

        // One object fills both sample rows; its status comes from the field flag, which is false.
        info = new AddressInfo("张三", "13800000000", "某省某市某区", "示例路1号",flag);
        datas.add(info);
        datas.add(info);

    }


    private void initView() {
        mRelativeAddr = (RelativeLayout) findViewById(R.id.relative_addr);
        mReceiveBack = (LinearLayout) findViewById(R.id.receive_back);
        mReceiveBack.setOnClickListener(this);
        mReceiveList = (ListView) findViewById(R.id.receive_list);
        // The adapter has to be set before setItemChecked below, so the position refers to rows
        // that are already bound.
        addAdapter = new ReceiveAddAdapter(this, datas);
        mReceiveList.setAdapter(addAdapter);
        // With flag 7 the row at pos is restored to the passed state (receive_list is
        // single-choice in its layout).
        if(sign ==7){
            mReceiveList.setItemChecked(pos,isSelect);
        }
        mReceiveList.setSelector(new ColorDrawable(0));
        mReceiveList.setOnItemClickListener(this);

        mTxtToAdd = (TextView) findViewById(R.id.txt_to_add);
        mRlManager = (RelativeLayout)findViewById(R.id.rl_manager);
        mTxtReceiveDress = (TextView) findViewById(R.id.txt_receive_dress);
        mLayoutGone = (LinearLayout)findViewById(R.id.layout_gone);

        Log.d("TAG", "DATA====" + datas.size());
        // Empty state: the list, the manage header and the manage link are hidden, the add-address
        // panel is shown with the font loaded from assets, and only here does the add link get its
        // click listener.
        if (datas.size() == 0) {
            mRelativeAddr.setBackgroundColor(getResources().getColor(R.color.white));
            mLayoutGone.setVisibility(View.VISIBLE);
            mReceiveList.setVisibility(View.GONE);
            mTxtReceiveDress.setVisibility(View.GONE);
            mRlManager.setVisibility(View.GONE);
            mTxtNoAddress = (TextView) findViewById(R.id.txt_no_address);
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/popziti.ttf");
            mTxtNoAddress.setTypeface(typeFace);
            mTxtToAdd.setOnClickListener(this); //添加新地址
        }
        // The manage link is wired in every case, but in the empty state it is hidden, so only the
        // add link can be tapped.
        mTxtReceiveDress.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.txt_to_add:
                intent.setClass(this, SelectAddrActivity.class);
                // Flag 2 tells SelectAddrActivity it was opened from here. This screen is not
                // finished, so it stays on the back stack.
                intent.putExtra("flag", 2);

                startActivity(intent);
                break;
            case R.id.txt_receive_dress://管理地址

                intent.setClass(this, ManagerAddrActivity.class);
                // Flag 1 makes ManagerAddrActivity's back button only finish, which returns the
                // user to this screen.
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.receive_back:
                intent.setClass(this, EnsureOrderActivity.class);
                startActivity(intent);
                finish();

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // ListView updates its check state before calling this listener, so both values reflect
        // this tap. The position is -1 when no row is checked.
        int checkedPosition = mReceiveList.getCheckedItemPosition();
        // receive_list is single-choice in its layout, so getCheckedItemPositions() is not null.
        boolean checked = mReceiveList.getCheckedItemPositions().get(position);

        Intent intent = new Intent(this, EnsureOrderActivity.class);
        // Flag 1 tells EnsureOrderActivity that the bundle below holds a chosen address.
        intent.putExtra("flag", 1);
        Bundle bundle = new Bundle();

        bundle.putString("name", datas.get(position).getName());
        bundle.putString("phone", datas.get(position).getPhone());
        bundle.putString("address", datas.get(position).getProvinces());
        bundle.putString("detailAddr", datas.get(position).getStreet());
        bundle.putBoolean("check",checked);
        // The checked index travels as "pos", which ties the choice to a row of this list.
        bundle.putInt("pos",checkedPosition);
        intent.putExtras(bundle);

        startActivity(intent);
        // Finishing stops a later back press from returning to this picker.
        finish();
    }
}
