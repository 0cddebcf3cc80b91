/*
 * Keeps an editable list of delivery addresses and decides where to go next from the integer
 * "flag" extra that opened it. initData reads the extras and builds the list: for flags 3 and 7
 * the passed-in address comes first, then the same sample entry is added twice. initView binds
 * that list to ManagerAddAdapter. A tap opens AddressInfoActivity with the row's fields, a long
 * press asks before deleting the row, and the bottom bar opens SelectAddrActivity. Every path that
 * starts another screen also finishes this one, so it never stays on the back stack behind them.
 */
package com.dalvilin.factoryApp.user.address;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.ManagerAddAdapter;
import com.dalvilin.factoryApp.model.AddressInfo;
import com.dalvilin.factoryApp.user.setting.PersonMsgActivity;
import com.dalvilin.factoryApp.view.CommonCustomDialog;

import java.util.ArrayList;

public class ManagerAddrActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {

    private LinearLayout mManagerBack;
    private ListView mManagerList;
    /**
     * Rows shown by the adapter; delete and the flag 6 branch change this list and then hand it
     * back to the adapter.
     */
    private ArrayList<AddressInfo> datas;
    private AddressInfo info;
    private String phone;
    private String name;
    private String post;
    private String names;
    private String address;
    private String detailAddr;
    private boolean isCheck;
    /**
     * The "flag" extra read in initData; it chooses whether a passed-in row is prepended, whether
     * a row is removed on start, and where the back button leads.
     */
    private int sign;
    private RelativeLayout mRlManager;
    private RelativeLayout mRlManagerBottom;
    private TextView mTxtManagerAddress;
    private int pos;
    private String mark;
    /**
     * True when this screen was reached from the order's address list; forwarded to
     * SelectAddrActivity and AddressInfoActivity so they can hand it back.
     */
    private boolean order;

    public static final int RESULT_OK_0_0 = 0;
    public static final int RESULT_OK_4 = 4;
    private ManagerAddAdapter addAdapter;
    private CommonCustomDialog dialog;
    private boolean isSelect;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);

        initData();
        initView();
    }

    private void initData() {
        // A missing "flag" gives 0, which matches none of the handled flags, so no row is
        // prepended or removed and back only finishes.
        sign = getIntent().getIntExtra("flag", 0);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        detailAddr = getIntent().getStringExtra("detailAddr");
        isCheck = getIntent().getBooleanExtra("check", false);
        pos = getIntent().getIntExtra("postion",0);
        mark = getIntent().getStringExtra("mark");
        // Flag 1 comes from the order's address list; "order" carries that origin through add and edit.
        order = sign == 1 || getIntent().getBooleanExtra("order", false);
        datas = new ArrayList<>();
        // Only flags 3 and 7 build a row from the extras, so their list has three rows, and every
        // other flag's list has two.
        if (sign == 3 | sign == 7) {
            info = new AddressInfo();
            info.setName(name);
            info.setPhone(phone);
            info.setProvinces(address);
            info.setStreet(detailAddr);
            info.setStatus(isCheck);
            datas.add(info);
        }
        // A single sample object fills both rows, so both rows show the same values and any edit
        // to one object shows in both. Deleting one row removes only that list slot.
        info = new AddressInfo("张三", "13800000000", "某省某市某区", "示例路1号",false);
        datas.add(info);
        datas.add(info);

    }

    private void initView() {
        mManagerBack = (LinearLayout) findViewById(R.id.receive_back);
        mManagerBack.setOnClickListener(this);
        mManagerList = (ListView) findViewById(R.id.manager_list);
        // A fully transparent selector, so pressed rows get no highlight.
        mManagerList.setSelector(new ColorDrawable(0));
        addAdapter = new ManagerAddAdapter(this, datas);
        mManagerList.setAdapter(addAdapter);
        mManagerList.setOnItemClickListener(this);
        mManagerList.setOnItemLongClickListener(this);
        mRlManagerBottom = (RelativeLayout) findViewById(R.id.rl_manager_bottom);
        mRlManagerBottom.setOnClickListener(this);
        mTxtManagerAddress = (TextView) findViewById(R.id.txt_manager_dress);


        // With flag 6 the sample row at pos is removed. A missing extra gives 0, so the first row
        // goes, and -1 (the passed-in row of flags 3 and 7, see onItemClick) removes none.
        if (sign==6&&pos>-1){
            // pos has to be below the row count, which is 2 here because flag 6 prepends nothing,
            // or remove throws IndexOutOfBoundsException.
            datas.remove(pos);
            addAdapter.setData(datas);
        }

    }

    @Override
    public void onClick(View v) {
        // Created empty because each branch below sets its own target class.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.rl_manager_bottom:
                intent.setClass(this, SelectAddrActivity.class);
                intent.putExtra("flag", 3);
                intent.putExtra("order", order);
                startActivity(intent);
                // Finishing here means leaving the selection screen does not return to this list.
                finish();
                break;
            case R.id.receive_back:

                // Flag 3 from the order's address list sends the original extras back with flag 2,
                // which ReceivedAddrActivity reads to rebuild its first row. "isCheck" is the key it
                // reads there.
                if (sign==3&&order){
                    intent.setClass(this,ReceivedAddrActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("address", address);
                    intent.putExtra("detailAddr", detailAddr);
                    intent.putExtra("isCheck", isCheck);
                    startActivity(intent);
                    finish();
                }else if (sign==4|sign==5|sign==7){
                    intent.setClass(this, PersonMsgActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    // Any other flag, including 1 sent by ReceivedAddrActivity and 3 not from the
                    // order's address list, simply closes this screen.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, AddressInfoActivity.class);
        // "mark" is forwarded only when this screen received one, so the next screen sees it
        // missing otherwise.
        if (mark!=null){
            intent.putExtra("mark",mark);
        }
        intent.putExtra("order", order);
        intent.putExtra("flag", 1);
        intent.putExtra("name", datas.get(position).getName());
        intent.putExtra("phone", datas.get(position).getPhone());
        intent.putExtra("address", datas.get(position).getProvinces());
        intent.putExtra("detailAddr", datas.get(position).getStreet());
        // The row's status travels under the key "statue".
        intent.putExtra("statue", datas.get(position).isStatus());
        // The row's index among the sample rows travels as "pos" alongside the row's fields, as the
        // flag 6 list holds only those: flags 3 and 7 put the passed-in row first.
        intent.putExtra("pos", sign == 3 | sign == 7 ? position - 1 : position);
        // For example, with flag 7 a tap on list row 2 sends pos 1, while a tap on the passed-in
        // row 0 sends -1, which the flag 6 check in initView skips.
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showDefaultDialog(position);

        // consume the long click so the item click does not also fire
        return true;
    }




    /*---------------------------------------------------------Dialog--------------------------------------------------------*/
    public void showDefaultDialog(int position) {

        // A new dialog is built on every long press, and it holds the row index pressed at that
        // moment.
        dialog = new CommonCustomDialog(this);
        dialog.setTitleInCenter();
        dialog.setDialogContent("确定要删除该地址吗？");
        dialog.setLeftBtnListener(new MyLeftBtnClickListener(dialog));
        dialog.setRightBtnListener(new MyRightBtnClickListener(dialog,position));
        dialog.show();
        // The width comes from the x270 dimension and the height wraps the content.
        dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.x270), ActionBar.LayoutParams.WRAP_CONTENT);
    }

    private void delete(int position){
        // Later rows shift down one index, so the positions in the toast and in later taps refer
        // to the list after this removal.
        datas.remove(position);
        addAdapter.setData(datas);
        Toast.makeText(ManagerAddrActivity.this,"删除成功"+position,Toast.LENGTH_LONG).show();
    }
    /**
     * Cancel button: closes the dialog and leaves the list unchanged.
     */
    private class MyLeftBtnClickListener implements View.OnClickListener {

        private CommonCustomDialog dialog;

        public MyLeftBtnClickListener(CommonCustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Confirm button: deletes the row captured when the dialog was opened, then closes the dialog.
     */
    private class MyRightBtnClickListener implements View.OnClickListener {

        private CommonCustomDialog dialog;
        private int position;

        public MyRightBtnClickListener(CommonCustomDialog dialog,int position) {
            this.dialog = dialog;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            delete(position);
            dialog.dismiss();
        }
    }
}
