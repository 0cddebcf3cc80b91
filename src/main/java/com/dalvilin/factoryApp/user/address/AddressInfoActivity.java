/*
 * Drives an address form with address, detail, name, phone and postcode inputs and a checkbox.
 * ininData reads the launch extras, then initView binds the views and uses the "flag" extra to
 * prefill the form and hide labels: flag 0 and 3 fill only the address, and flag 1 fills address,
 * detail, name, phone and the checkbox. Touching an input re-validates other fields and swaps each
 * field's plain label for its "_1" label, and toSave runs the same checks in order before handing
 * the form on. The back row, a valid save and a confirmed delete each start ManagerAddrActivity
 * with their own flag (5, 3 or 7, and 6) and finish. The address picker is the only activity
 * awaited through onActivityResult.
 */
package com.dalvilin.factoryApp.user.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.view.CommonCustomDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself as both click and touch listener, so onClick and onTouch tell the source apart
 * by view id.
 */
public class AddressInfoActivity extends Activity implements View.OnClickListener,
        View.OnTouchListener {
    private CheckBox mMyAddressCheckbox;
    private LinearLayout mLayoutNawBack;
    private TextView mEdtNewAddr;
    private EditText mEdtNewDetail, mEdtNewName, mEdtNewPhone, mEdtNewPast;
    private LinearLayout mLayoutReceiveAddress;
    private RadioButton mRdoNewDelete;
    /**
     * Each of detail, name and phone has a plain label and an "_1" counterpart, and every
     * validation check shows one of the pair and hides the other: the _1 label on failure, the
     * plain one on success. mTxtMoAddr and mTxtMoPast have no _1 counterpart.
     */
    private TextView mTxtNewSave, mTxtMoAddr, mTxtMoDetail, mTxtMoName,
            mTxtMoPhone, mTxtMoPast, mTxtMoDetail_1, mTxtMoName_1,
            mTxtMoPhone_1;
    private LinearLayout mLayoutReceiveDetail, mLayoutReceiveName;
    private ScrollView mScrollView;
    /**
     * Position of the address among the list's sample rows, passed back on delete.
     */
    private int pos;
    /**
     * Sent as the "check" extra on save. It is kept by the checkbox listener, including when
     * initView calls setChecked for flag 1, rather than read from the checkbox at save time.
     */
    private boolean isCheck = false;
    /**
     * Static, so a single listener is shared by every instance of this activity and stays
     * referenced after an instance finishes.
     */
    private static OnDeleteClickListener onDeleteClickListener;
    /**
     * Replaced by showDefaultDialog on every delete tap.
     */
    private CommonCustomDialog dialog;
    private Handler mHandler = new Handler();
    /**
     * Launch mode from the "flag" extra, defaulting to 0. initView branches on 0, 1 and 3, while
     * onClick and onTouch test only 1 and 3.
     */
    private int flag;
    private String name;
    private String phone;
    private String address;
    private String detailAddr;
    private String addr;
    private String addre;
    private String mark;
    private int sign;
    /**
     * From the "statue" extra (default false), and used only to set the checkbox when flag is 1.
     */
    private boolean statue;
    /**
     * Of these result codes, onActivityResult compares against RESULT_OK_1 and RESULT_OK_2.
     */
    public static final int RESULT_OK_0 = 0;
    private boolean isVisible;
    public static final int RESULT_OK_1 = 1;
    public static final int RESULT_OK_2 = 2;
    public static final int RESULT_OK_0_0 = 0;
    public static final int RESULT_OK_3 = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        // ininData has to run before initView, because initView reads flag, statue and the string
        // extras to fill the form.
        ininData();
        initView();
    }

    /**
     * Missing string extras stay null, and missing int and boolean extras fall back to 0 and
     * false. mark is later only tested for null, and pos feeds the delete confirmation.
     */
    private void ininData() {
        flag = getIntent().getIntExtra("flag", 0);
        Log.d("tag", "flag==" + flag);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        detailAddr = getIntent().getStringExtra("detailAddr");
        pos = getIntent().getIntExtra("pos", 0);
        addr = getIntent().getStringExtra("addr");
        addre = getIntent().getStringExtra("addre");
        mark = getIntent().getStringExtra("mark");
        Log.d("tag", "addre==" + addre);
        sign = getIntent().getIntExtra("sign", 0);
        statue = getIntent().getBooleanExtra("statue", false);

    }

    private void initView() {
        mLayoutNawBack = (LinearLayout) findViewById(R.id.receive_back);
        mLayoutNawBack.setOnClickListener(this);

        mTxtMoAddr = (TextView) this.findViewById(R.id.txt_mo_addr);
        mTxtMoDetail = (TextView) this.findViewById(R.id.txt_mo_detail);
        mTxtMoName = (TextView) this.findViewById(R.id.txt_mo_name);
        mTxtMoPhone = (TextView) this.findViewById(R.id.txt_mo_phone);
        mTxtMoPast = (TextView) this.findViewById(R.id.txt_mo_postcode);
        mTxtMoDetail_1 = (TextView) findViewById(R.id.txt_mo_detail_1);
        mTxtMoName_1 = (TextView) findViewById(R.id.txt_mo_name_1);
        mTxtMoPhone_1 = (TextView) findViewById(R.id.txt_mo_phone_1);
        mLayoutReceiveAddress = (LinearLayout) findViewById(R.id.layout_receive_address);
        mLayoutReceiveAddress.setOnClickListener(this);
        mEdtNewAddr = (TextView) findViewById(R.id.edt_new_addr);
        mEdtNewDetail = (EditText) findViewById(R.id.edt_new_detail);
        mEdtNewDetail.setOnTouchListener(this);
        mEdtNewName = (EditText) findViewById(R.id.edt_new_name);
        mEdtNewName.setOnTouchListener(this);
        mEdtNewPhone = (EditText) findViewById(R.id.edt_new_phone);
        mEdtNewPhone.setOnTouchListener(this);
        mEdtNewPast = (EditText) findViewById(R.id.edt_new_postcode);
        mEdtNewPast.setOnTouchListener(this);
        mMyAddressCheckbox = (CheckBox) findViewById(R.id.my_set_address_checkbox);
        Log.d("TAG", "mMyAddressCheckbox.isChecked()===="
                + mMyAddressCheckbox.isChecked());
        // The listener is attached before the flag branch below, so the setChecked calls there
        // already run it.
        mMyAddressCheckbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        if (isChecked) {
                            isCheck = true;
                            Log.d("TAG", "isChecked()11====" + isChecked);
                        } else {
                            // Unchecking flips the stored default flag
                            isCheck = (isCheck == true) ? false : true;
                            Log.d("TAG", "isChecked()12====" + isChecked);

                        }

                    }
                });
        mRdoNewDelete = (RadioButton) findViewById(R.id.rdo_new_delete);
        mRdoNewDelete.setOnClickListener(this);
        mTxtNewSave = (TextView) findViewById(R.id.txt_new_save);
        mTxtNewSave.setOnClickListener(this);
        // Flag 0 and flag 3 differ only in the extra that fills the address (addre or addr). Both
        // hide the detail, name, phone and postcode labels and the delete button, while flag 1
        // leaves them as laid out.
        if (flag == 0) {
            mEdtNewAddr.setText(addre);
            mTxtMoDetail.setVisibility(View.GONE);
            mTxtMoName.setVisibility(View.GONE);
            mTxtMoPhone.setVisibility(View.GONE);
            mTxtMoPast.setVisibility(View.GONE);
            mRdoNewDelete.setVisibility(View.GONE);
        } else if (flag == 1) {
            mEdtNewAddr.setText(address);
            mEdtNewDetail.setText(detailAddr);
            mEdtNewName.setText(name);
            mEdtNewPhone.setText(phone);
            // setChecked runs the listener only when the state really changes. For example, statue
            // true on an unchecked box calls it with true and sets isCheck, while
            // setChecked(false) on an unchecked box leaves isCheck false.
            if (statue) {
                mMyAddressCheckbox.setChecked(true);
            } else {
                mMyAddressCheckbox.setChecked(false);
            }
        } else if (flag == 3) {
            mEdtNewAddr.setText(addr);
            mTxtMoDetail.setVisibility(View.GONE);
            mTxtMoName.setVisibility(View.GONE);
            mTxtMoPhone.setVisibility(View.GONE);
            mTxtMoPast.setVisibility(View.GONE);
            mRdoNewDelete.setVisibility(View.GONE);
        }
        Log.d("tag", "mEdtNewDetail==" + mEdtNewDetail.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // The back and address branches use this intent. Save and delete build their own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.txt_new_save:
                toSave();
                break;
            case R.id.receive_back:
                // The back row does not simply finish: it reopens ManagerAddrActivity with flag 5
                // and then finishes.
                intent.setClass(this, ManagerAddrActivity.class);
                intent.putExtra("flag", 5);
                startActivity(intent);
                finish();
                break;
            case R.id.rdo_new_delete:
                showDefaultDialog(pos);
                break;
            case R.id.layout_receive_address:
                intent.setClass(this, SelectAddrActivity.class);

                // Only flag 1 waits for a result (request code 1) and passes the current address
                // text as "oldAddr". Flag 3 opens the picker with flag 0 and no result, and with
                // flag 0 this branch starts nothing.
                if (flag == 1) {
                    intent.putExtra("flag", 1);
                    intent.putExtra("oldAddr", mEdtNewAddr.getText().toString());
                    startActivityForResult(intent, 1);
                } else if (flag == 3) {
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * Checks detail, then name, then phone, and stops at the first failure, so later fields keep
     * their labels as they were. For example, detail "Room 12" (7 chars) passes and name "A" fails
     * the 2-char minimum, so the phone is never examined and nothing is sent.
     */
    private void toSave() {
        // Accepts exactly 11 digits starting with 13x, 15x where x is not 4, 176 to 178, or 18x.
        // For example, 13812345678 matches, 15412345678 fails on the 4, and the 10-digit
        // 1381234567 fails the eight-digit tail.
        String regex = "^((13[0-9])|(15[^4\\D])|(17[6-8])|(18[0-9]))\\d{8}$";

        Pattern p = Pattern.compile(regex);
        // Built from the phone text at the moment of the save tap, and only queried once detail
        // and name have passed.
        Matcher m = p.matcher(mEdtNewPhone.getText().toString());
        boolean shenhe = "".equals(mEdtNewDetail.getText().toString());
        // The empty test is already implied by length < 5. The non-short-circuit | evaluates both
        // sides, and neither side has side effects.
        if (shenhe | mEdtNewDetail.getText().toString().length() < 5) {
            mTxtMoDetail_1.setVisibility(View.VISIBLE);
            mTxtMoDetail.setVisibility(View.GONE);

        } else {
            mTxtMoDetail_1.setVisibility(View.GONE);
            mTxtMoDetail.setVisibility(View.VISIBLE);
            boolean sheneName = "".equals(mEdtNewName.getText().toString());
            // A name needs at least 2 characters, so a single character fails just like an empty
            // field.
            if (sheneName | mEdtNewName.getText().toString().length() < 2) {
                mTxtMoName_1.setVisibility(View.VISIBLE);
                mTxtMoName.setVisibility(View.GONE);
            } else {
                mTxtMoName_1.setVisibility(View.GONE);
                mTxtMoName.setVisibility(View.VISIBLE);
                boolean sheneByPhone = "".equals(mEdtNewPhone.getText()
                        .toString());
                if (sheneByPhone | !m.matches()) {
                    mTxtMoPhone_1.setVisibility(View.VISIBLE);
                    mTxtMoPhone.setVisibility(View.GONE);
                } else {
                    mTxtMoPhone_1.setVisibility(View.GONE);
                    mTxtMoPhone.setVisibility(View.VISIBLE);
                    // Saving doesn't use setResult. It starts ManagerAddrActivity with the form
                    // fields and finishes. A "mark" extra at launch selects flag 7, otherwise flag
                    // 3. The "order" origin goes back as it came.
                    Intent intent = new Intent(this, ManagerAddrActivity.class);
                    if (mark != null) {
                        intent.putExtra("flag", 7);
                    } else {
                        intent.putExtra("flag", 3);
                    }
                    intent.putExtra("address", mEdtNewAddr.getText().toString());
                    intent.putExtra("detailAddr", mEdtNewDetail.getText()
                            .toString());
                    intent.putExtra("name", mEdtNewName.getText().toString());
                    intent.putExtra("phone", mEdtNewPhone.getText().toString());
                    intent.putExtra("post", mEdtNewPast.getText().toString());
                    // The intent carries isCheck as kept by the listener, not a fresh read of the
                    // checkbox.
                    intent.putExtra("check", isCheck);
                    intent.putExtra("order", getIntent().getBooleanExtra("order", false));
                    Log.d("TAG", "address====" + mEdtNewAddr.getText().toString());
                    Log.d("TAG", "phone====" + mEdtNewPhone.getText().toString());
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Builds a new two-button confirmation dialog each time. The left button only closes it, and
     * the right one deletes the given position and then closes it. The window is sized after
     * show() to the x270 dimension wide and content height.
     */
    public void showDefaultDialog(int position) {
        dialog = new CommonCustomDialog(this);
        dialog.setTitleInCenter();
        dialog.setDialogContent("确定要删除该地址吗？");
        dialog.setLeftBtnListener(new MyLeftBtnClickListener(dialog));
        dialog.setRightBtnListener(new MyRightBtnClickListener(dialog, position));
        dialog.show();
        dialog.getWindow().setLayout(
                getResources().getDimensionPixelSize(R.dimen.x270),
                LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * Keeps the dialog it was created for, so it dismisses that exact instance.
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
     * The position is captured when the dialog is built, so a later change to the pos field
     * doesn't alter what gets deleted.
     */
    private class MyRightBtnClickListener implements View.OnClickListener {
        private int position;
        private CommonCustomDialog dialog;

        public MyRightBtnClickListener(CommonCustomDialog dialog, int position) {
            this.dialog = dialog;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            // delete has already called finish by the time this dismiss runs on the captured
            // dialog.
            delete(position);
            dialog.dismiss();
        }
    }

    /**
     * Sends the position under the key "postion" with flag 6, so a receiver has to read that exact
     * key. The parameter shadows the pos field and gets the dialog's captured position.
     */
    private void delete(int pos) {
        Intent intent = new Intent(this, ManagerAddrActivity.class);
        intent.putExtra("flag", 6);
        intent.putExtra("postion", pos);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces whatever listener an earlier call stored, for all instances at once.
     */
    public static void setOnDeleteClickListener(
            OnDeleteClickListener onClickListener) {
        onDeleteClickListener = onClickListener;
    }

    /**
     * Single-method callback taking an int position. Within this class only the static setter
     * refers to it.
     */
    public interface OnDeleteClickListener {
        public void onclick(int position);
    }

    /**
     * Acts only on ACTION_DOWN and returns false, so the EditText still gets the touch and its
     * focus. Outside flag 3, the touched field's plain label is hidden, the others are shown, and
     * the other fields are re-validated. With flag 3, only the field before the touched one in
     * form order is checked, and an empty field just hides its plain label.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String regex = "^((13[0-9])|(15[^4\\D])|(17[6-8])|(18[0-9]))\\d{8}$";

        Pattern p = Pattern.compile(regex);
        // Compiled again on every touch, and matched against the phone text as it is when the
        // touch lands.
        Matcher m = p.matcher(mEdtNewPhone.getText().toString());
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edt_new_name:
                    Log.d("tag",
                            "mEdtNewDetail==" + mEdtNewDetail.getText().toString());
                    Log.d("tag", "mEdtNewName==" + mEdtNewName.getText().toString());
                    Log.d("tag", " flag ==" + flag);
                    // For example, with flag 3 and detail "abc", touching name shows the detail _1
                    // label. With detail empty, the detail plain label is hidden and the _1 label
                    // keeps whatever state it had.
                    if (flag == 3) {
                        mTxtMoName.setVisibility(View.GONE);
                        boolean mEdtNewDetailByIsNull = "".equals(mEdtNewDetail
                                .getText().toString());
                        if (mEdtNewDetailByIsNull) {
                            mTxtMoDetail.setVisibility(View.GONE);
                        } else {
                            if (mEdtNewDetail.getText().toString().length() < 5) {
                                mTxtMoDetail_1.setVisibility(View.VISIBLE);
                                mTxtMoDetail.setVisibility(View.GONE);
                            } else {
                                mTxtMoDetail.setVisibility(View.VISIBLE);
                                mTxtMoDetail_1.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Making detail and phone visible here is only a default, and the
                        // validation just below may swap either for its _1 label.
                        mTxtMoName.setVisibility(View.GONE);
                        mTxtMoPhone.setVisibility(View.VISIBLE);
                        mTxtMoPast.setVisibility(View.VISIBLE);
                        mTxtMoDetail.setVisibility(View.VISIBLE);
                        boolean mEdtNewDetailByIsNullFlag = "".equals(mEdtNewDetail.getText()
                                .toString());
                        boolean sheneDetail = (mEdtNewDetail.getText().toString().length() < 5)
                                | mEdtNewDetailByIsNullFlag;
                        if (sheneDetail) {
                            mTxtMoDetail_1.setVisibility(View.VISIBLE);
                            mTxtMoDetail.setVisibility(View.GONE);
                        } else {
                            mTxtMoDetail_1.setVisibility(View.GONE);
                            mTxtMoDetail.setVisibility(View.VISIBLE);
                        }
                        boolean isNullByPhone = "".equals(mEdtNewPhone.getText()
                                .toString());
                        boolean shenhePhone = !m.matches() | isNullByPhone;
                        if (shenhePhone) {
                            mTxtMoPhone_1.setVisibility(View.VISIBLE);
                            mTxtMoPhone.setVisibility(View.GONE);
                        } else {
                            mTxtMoPhone_1.setVisibility(View.GONE);
                            mTxtMoPhone.setVisibility(View.VISIBLE);
                        }
                    }

                    break;

                case R.id.edt_new_detail:
                    Log.d("tag", "mEdtNewDetail+==" + mEdtNewDetail.getText().toString());
                    // With flag 3, touching detail only hides its own plain label, because no
                    // field comes before it.
                    if (flag == 3) {
                        mTxtMoDetail.setVisibility(View.GONE);

                    } else {
                        mTxtMoName.setVisibility(View.VISIBLE);
                        mTxtMoPhone.setVisibility(View.VISIBLE);
                        mTxtMoPast.setVisibility(View.VISIBLE);
                        mTxtMoDetail.setVisibility(View.GONE);
                        boolean sheneName = "".equals(mEdtNewName.getText().toString());
                        if (sheneName | mEdtNewName.getText().toString().length() < 2) {
                            mTxtMoName_1.setVisibility(View.VISIBLE);
                            mTxtMoName.setVisibility(View.GONE);
                        } else {
                            mTxtMoName_1.setVisibility(View.GONE);
                            mTxtMoName.setVisibility(View.VISIBLE);
                        }
                        boolean shenhePhone = "".equals(mEdtNewPhone.getText()
                                .toString());
                        if (shenhePhone | !m.matches()) {
                            mTxtMoPhone_1.setVisibility(View.VISIBLE);
                            mTxtMoPhone.setVisibility(View.GONE);
                        } else {
                            mTxtMoPhone_1.setVisibility(View.GONE);
                            mTxtMoPhone.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.edt_new_phone:
                    Log.d("tag", "mEdtNewDetail==" + mEdtNewDetail.getText().toString());
                    Log.d("tag", "mEdtNewName==" + mEdtNewName.getText().toString());
                    Log.d("tag", "mEdtNewPhone==" + mEdtNewPhone.getText().toString());
                    // With flag 3, touching phone validates only the name, using the same 2-char
                    // minimum as toSave.
                    if (flag == 3) {
                        mTxtMoPhone.setVisibility(View.GONE);
                        boolean mEdtNewNameByIsNull = "".equals(mEdtNewName
                                .getText().toString());
                        if (mEdtNewNameByIsNull) {
                            mTxtMoName.setVisibility(View.GONE);
                        } else {
                            if (mEdtNewName.getText().toString().length() < 2) {
                                mTxtMoName_1.setVisibility(View.VISIBLE);
                                mTxtMoName.setVisibility(View.GONE);
                            } else {
                                mTxtMoName.setVisibility(View.VISIBLE);
                                mTxtMoName_1.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Touching phone outside flag 3 re-checks name and detail but not the
                        // phone itself, so its _1 label keeps its previous state.
                        mTxtMoName.setVisibility(View.VISIBLE);
                        mTxtMoPhone.setVisibility(View.GONE);
                        mTxtMoPast.setVisibility(View.VISIBLE);
                        mTxtMoDetail.setVisibility(View.VISIBLE);
                        boolean mEdtNewNameByIsNull = "".equals(mEdtNewName.getText()
                                .toString());
                        boolean sheneName = (mEdtNewName.getText().toString().length() < 2)
                                | mEdtNewNameByIsNull;
                        if (sheneName) {
                            mTxtMoName_1.setVisibility(View.VISIBLE);
                            mTxtMoName.setVisibility(View.GONE);
                        } else {
                            mTxtMoName_1.setVisibility(View.GONE);
                            mTxtMoName.setVisibility(View.VISIBLE);
                        }
                        boolean mEdtNewDetailByIsByNull = "".equals(mEdtNewDetail
                                .getText().toString());
                        boolean sheneDetail = (mEdtNewDetail.getText().toString()
                                .length() < 5)
                                | mEdtNewDetailByIsByNull;
                        if (sheneDetail) {
                            mTxtMoDetail_1.setVisibility(View.VISIBLE);
                            mTxtMoDetail.setVisibility(View.GONE);
                        } else {
                            mTxtMoDetail_1.setVisibility(View.GONE);
                            mTxtMoDetail.setVisibility(View.VISIBLE);
                        }

                    }
                    break;
                case R.id.edt_new_postcode:
                    // The postcode has no _1 label, so with flag 3 its only feedback is hiding
                    // mTxtMoPast while the phone is checked.
                    if (flag == 3) {
                        mTxtMoPast.setVisibility(View.GONE);
                        boolean isNullByPhone = "".equals(mEdtNewPhone
                                .getText().toString());
                        if (isNullByPhone) {
                            mTxtMoPhone.setVisibility(View.GONE);
                        } else {
                            if (!m.matches()) {
                                mTxtMoPhone_1.setVisibility(View.VISIBLE);
                                mTxtMoPhone.setVisibility(View.GONE);
                            } else {
                                mTxtMoPhone.setVisibility(View.VISIBLE);
                                mTxtMoPhone_1.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Outside flag 3, touching postcode re-checks phone, detail and name
                        // together. For example, phone 15412345678 shows the phone _1 label even
                        // if detail and name pass.
                        mTxtMoName.setVisibility(View.VISIBLE);
                        mTxtMoPhone.setVisibility(View.VISIBLE);
                        mTxtMoPast.setVisibility(View.GONE);
                        mTxtMoDetail.setVisibility(View.VISIBLE);
                        boolean shenhePhone = "".equals(mEdtNewPhone.getText()
                                .toString());
                        if (shenhePhone | !m.matches()) {
                            mTxtMoPhone_1.setVisibility(View.VISIBLE);
                            mTxtMoPhone.setVisibility(View.GONE);
                        } else {
                            mTxtMoPhone_1.setVisibility(View.GONE);
                            mTxtMoPhone.setVisibility(View.VISIBLE);
                        }
                        boolean sheneDetail = "".equals(mEdtNewDetail
                                .getText().toString());
                        if (sheneDetail | mEdtNewDetail.getText().toString().length() < 5) {
                            mTxtMoDetail_1.setVisibility(View.VISIBLE);
                            mTxtMoDetail.setVisibility(View.GONE);
                        } else {
                            mTxtMoDetail_1.setVisibility(View.GONE);
                            mTxtMoDetail.setVisibility(View.VISIBLE);

                        }
                        boolean sheneName = "".equals(mEdtNewName.getText().toString());
                        if (sheneName | mEdtNewName.getText().toString().length() < 2) {
                            mTxtMoName_1.setVisibility(View.VISIBLE);
                            mTxtMoName.setVisibility(View.GONE);
                        } else {
                            mTxtMoName_1.setVisibility(View.GONE);
                            mTxtMoName.setVisibility(View.VISIBLE);
                        }
                    }
            }
        }

        return false;
    }

    /**
     * requestCode isn't compared, and result codes 1 and 2 both read the "addr" extra. The field
     * is overwritten only when address is non-null, which means the launch intent carried an
     * "address" extra; otherwise the text set in initView stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK_1) {
            if (address != null) {
                address = data.getStringExtra("addr").toString();
                mEdtNewAddr.setText(address);
            }
            Log.d("MARK", "address11==" + address);
        } else if (resultCode == RESULT_OK_2) {
            if (address != null) {
                address = data.getStringExtra("addr").toString();
                mEdtNewAddr.setText(address);
            }
        }
    }

    /**
     * On BACK, all five plain labels are made visible again before super handles the key, and
     * other keys pass straight through. Unlike the receive_back row, this key doesn't start
     * ManagerAddrActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mTxtMoAddr.setVisibility(View.VISIBLE);
            mTxtMoDetail.setVisibility(View.VISIBLE);
            mTxtMoName.setVisibility(View.VISIBLE);
            mTxtMoPhone.setVisibility(View.VISIBLE);
            mTxtMoPast.setVisibility(View.VISIBLE);
        }
        return super.onKeyDown(keyCode, event);

    }

}
