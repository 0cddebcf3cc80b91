/*
 * Robolectric tests for the address book screens: the list of saved addresses, the add and edit
 * form with its field checks, a three-level region picker, deletion by long press or from the
 * form, and the order screen's choice of address. Each test resets the stub server and logs in the
 * seed account, so every list starts from the same two sample rows. The helpers click a view or
 * tap a list row and return the Intent the activity then started, or null when none; open asserts
 * that Intent's target and builds it, so each flow is followed screen by screen.
 */
package com.dalvilin.factoryApp.user.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.ensureOrder.EnsureOrderActivity;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.model.AddressInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The address book: list, edit form with its checks, region picker for an edit, delete, and the order's address choice. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Screens.logIn(Screens.SEED_ACCOUNT);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns null when the click started nothing, which the checks below use to tell a refused
     * save from a completed one.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static Intent tap(Activity activity, int listId, int row) {
        ListView list = list(activity, listId);
        // The row view is built from the adapter so listeners that read it get one; the position
        // also serves as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ManagerAddrActivity book() {
        return Robolectric.buildActivity(ManagerAddrActivity.class).setup().get();
    }

    /**
     * Rows are cast to AddressInfo, so this fits only lists whose adapters hold that model.
     */
    private static AddressInfo row(Activity activity, int listId, int row) {
        return (AddressInfo) list(activity, listId).getAdapter().getItem(row);
    }

    @Test
    public void addressBookFromTheUserTabListsOpensAndDeletesByLongPress() {
        // The main screen is started with fragId 4, and the address row is waited for because it
        // may not exist right after setup.
        Activity main = Robolectric.buildActivity(MainBottomActivity.class, new Intent().putExtra("fragId", 4)).setup().get();
        Screens.waitFor(() -> main.findViewById(R.id.layout_user_address) != null);
        ManagerAddrActivity book = open(ManagerAddrActivity.class, click(main, R.id.layout_user_address));
        ListView list = list(book, R.id.manager_list);
        assertEquals(2, list.getAdapter().getCount());

        // The long-click listener is called directly on row 1 and must return true to report it
        // handled the press.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该地址吗？", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.btnRight).performClick();
        // The delete toast and a one-row adapter show the row is gone without reopening the list.
        assertEquals("删除成功1", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());

        Intent edit = tap(book, R.id.manager_list, 0);
        // Tapping a row finishes the list and opens the form filled from that row, with its delete
        // button visible for an edit.
        assertTrue(book.isFinishing());
        AddressInfoActivity form = open(AddressInfoActivity.class, edit);
        assertEquals("某省某市某区", text(form, R.id.edt_new_addr));
        assertEquals("张三", text(form, R.id.edt_new_name));
        assertEquals(View.VISIBLE, visibility(form, R.id.rdo_new_delete));
    }

    @Test
    public void formRefusesShortDetailShortNameAndBadPhoneThenSavesToTheList() {
        // This list is reached from the order's received-address screen, which decides where back
        // leads at the end.
        ReceivedAddrActivity orders = Robolectric.setupActivity(ReceivedAddrActivity.class);
        ManagerAddrActivity fromOrders = open(ManagerAddrActivity.class, click(orders, R.id.txt_receive_dress));
        AddressInfoActivity form = open(AddressInfoActivity.class, tap(fromOrders, R.id.manager_list, 0));
        type(form, R.id.edt_new_detail, "示例路1");
        // Each refused save starts nothing and shows the matching hint; for the short detail it is
        // the _1 hint, while the plain one stays hidden.
        assertNull(click(form, R.id.txt_new_save));
        assertEquals(View.VISIBLE, visibility(form, R.id.txt_mo_detail_1));
        assertEquals(View.GONE, visibility(form, R.id.txt_mo_detail));

        type(form, R.id.edt_new_detail, "幸福路18");
        type(form, R.id.edt_new_name, "李");
        assertNull(click(form, R.id.txt_new_save));
        // Fixing one field hides its hint before the next failing field's hint appears.
        assertEquals(View.GONE, visibility(form, R.id.txt_mo_detail_1));
        assertEquals(View.VISIBLE, visibility(form, R.id.txt_mo_name_1));

        type(form, R.id.edt_new_name, "李四");
        // Three phones are refused: a 154 prefix, ten digits, and a number starting 12.
        for (String bad : new String[] {"15412345678", "1391234567", "12345678901"}) {
            type(form, R.id.edt_new_phone, bad);
            assertNull(bad, click(form, R.id.txt_new_save));
            assertEquals(View.VISIBLE, visibility(form, R.id.txt_mo_phone_1));
        }

        type(form, R.id.edt_new_phone, "17712345678");
        ((CheckBox) form.findViewById(R.id.my_set_address_checkbox)).setChecked(true);
        // A valid save with the default box checked finishes the form and opens the list with the
        // new row first.
        Intent saved = click(form, R.id.txt_new_save);
        assertTrue(form.isFinishing());
        ManagerAddrActivity book = open(ManagerAddrActivity.class, saved);
        assertEquals(3, list(book, R.id.manager_list).getAdapter().getCount());
        AddressInfo first = row(book, R.id.manager_list, 0);
        assertEquals("李四", first.getName());
        assertEquals("17712345678", first.getPhone());
        assertEquals("幸福路18", first.getStreet());
        // isStatus reflects the checked default box.
        assertTrue(first.isStatus());

        // back from a list saved from the order's address list hands the new address to it
        ReceivedAddrActivity received = open(ReceivedAddrActivity.class, click(book, R.id.receive_back));
        // The received list is built from the Intent back started and must begin with the new row.
        assertEquals("李四", row(received, R.id.receive_list, 0).getName());
    }

    @Test
    public void backAfterAddOrEditFromTheUserTabReturnsToItNotToTheOrderScreens() {
        // On a fresh list the bottom bar starts the region picker rather than the form.
        SelectAddrActivity picker = open(SelectAddrActivity.class, click(book(), R.id.rl_manager_bottom));
        // Province 1, city 0, then district 0; only the district tap opens the form.
        tap(picker, R.id.select_province_list, 1);
        tap(picker, R.id.select_city_list, 0);
        AddressInfoActivity form = open(AddressInfoActivity.class, tap(picker, R.id.select_qu_list, 0));
        type(form, R.id.edt_new_detail, "幸福路18号");
        type(form, R.id.edt_new_name, "李四");
        type(form, R.id.edt_new_phone, "17712345678");
        for (int i = 0; i < 2; i++) { // the add, then an edit of the added row
            ManagerAddrActivity book = open(ManagerAddrActivity.class, click(form, R.id.txt_new_save));
            assertEquals("李四", row(book, R.id.manager_list, 0).getName());
            // From a list reached on the user side, back starts no activity and only finishes the
            // list.
            assertNull(click(book, R.id.receive_back));
            assertTrue(book.isFinishing());
            // The next round edits the row just saved, so the second save is an edit.
            form = open(AddressInfoActivity.class, tap(book, R.id.manager_list, 0));
        }
    }

    @Test
    public void regionRowOfAnEditPicksANewRegionAndBackKeepsTheOldOne() {
        AddressInfoActivity form = open(AddressInfoActivity.class, tap(book(), R.id.manager_list, 1));
        form.findViewById(R.id.layout_receive_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The region row starts the picker for a result with request code 1, passing the row's
        // current region as oldAddr.
        assertEquals(1, pick.requestCode);
        assertEquals("某省某市某区", pick.intent.getStringExtra("oldAddr"));

        SelectAddrActivity picker = open(SelectAddrActivity.class, pick.intent);
        tap(picker, R.id.select_province_list, 1);
        tap(picker, R.id.select_city_list, 0);
        String district = (String) list(picker, R.id.select_qu_list).getAdapter().getItem(0);
        tap(picker, R.id.select_qu_list, 0);
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        String picked = shadowOf(picker).getResultIntent().getStringExtra("addr");
        // The picked region is the province and city text shown on the picker plus the district
        // item, joined with no separator.
        assertEquals(text(picker, R.id.txt_province_item) + text(picker, R.id.txt_city) + district, picked);
        // receiveResult delivers the picker's result to the form as on return from the picker;
        // code 1 means a region was picked.
        shadowOf(form).receiveResult(pick.intent, 1, shadowOf(picker).getResultIntent());
        assertEquals(picked, text(form, R.id.edt_new_addr));

        form.findViewById(R.id.layout_receive_address).performClick();
        pick = shadowOf(form).getNextStartedActivityForResult();
        // The second pick starts from the region just chosen, not the row's first one.
        assertEquals(picked, pick.intent.getStringExtra("oldAddr"));
        picker = open(SelectAddrActivity.class, pick.intent);
        picker.findViewById(R.id.receive_back).performClick();
        // Back sets result code 2, and on that code the form keeps the region picked before.
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(form).receiveResult(pick.intent, 2, shadowOf(picker).getResultIntent());
        assertEquals(picked, text(form, R.id.edt_new_addr));
    }

    @Test
    public void deleteFromTheFormRemovesThatRowFromTheList() {
        AddressInfoActivity form = open(AddressInfoActivity.class, tap(book(), R.id.manager_list, 1));
        form.findViewById(R.id.rdo_new_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The left dialog button closes the dialog without deleting or leaving the form.
        dialog.findViewById(R.id.btnLeft).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());

        form.findViewById(R.id.rdo_new_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        // The right button deletes, finishes the form and starts the list, which then has one row.
        Intent back = shadowOf(form).getNextStartedActivity();
        assertTrue(form.isFinishing());
        assertEquals(1, list(open(ManagerAddrActivity.class, back), R.id.manager_list).getAdapter().getCount());
    }

    @Test
    public void deleteFromTheFormOfTheAddedRowOrTheThirdRowRemovesThatRow() {
        // row is 2 on the first round and 0 on the second; each round first saves the first row's
        // form, then opens the form of that row from the new list.
        for (int row = 2; row >= 0; row -= 2) {
            AddressInfoActivity saved = open(AddressInfoActivity.class, tap(book(), R.id.manager_list, 0));
            ManagerAddrActivity book = open(ManagerAddrActivity.class, click(saved, R.id.txt_new_save));
            AddressInfoActivity form = open(AddressInfoActivity.class, tap(book, R.id.manager_list, row));
            form.findViewById(R.id.rdo_new_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
            // the list keeps only its two samples: the third row's delete takes one, the added row's leaves both
            assertEquals(row == 0 ? 2 : 1, list(open(ManagerAddrActivity.class, shadowOf(form).getNextStartedActivity()), R.id.manager_list).getAdapter().getCount());
        }
    }

    @Test
    public void tapInTheOrdersAddressListOpensTheOrderWithThatAddress() {
        EnsureOrderActivity order = Robolectric.setupActivity(EnsureOrderActivity.class);
        // The add-info image on the order screen opens the received-address list.
        order.findViewById(R.id.img_ensure_order_add_new_info).performClick();
        ReceivedAddrActivity received = open(ReceivedAddrActivity.class, shadowOf(order).getNextStartedActivity());
        ListView list = list(received, R.id.receive_list);
        // The list is single-choice, which the checked-position assertion at the end relies on.
        assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());

        Intent chosen = tap(received, R.id.receive_list, 1);
        assertTrue(received.isFinishing());
        // Tapping row 1 finishes the list and starts the order with check set to true and pos set
        // to 1.
        assertTrue(chosen.getBooleanExtra("check", false));
        assertEquals(1, chosen.getIntExtra("pos", -1));
        EnsureOrderActivity next = open(EnsureOrderActivity.class, chosen);
        assertEquals("张三", text(next, R.id.txt_ensure_people));
        // The order shows the chosen row's name and its region followed by street as one line.
        assertEquals("某省某市某区示例路1号", text(next, R.id.txt_ensure_address));

        // the chosen address row leads back to the list with that row checked
        next.findViewById(R.id.layout_ensure_address).performClick();
        ReceivedAddrActivity again = open(ReceivedAddrActivity.class, shadowOf(next).getNextStartedActivity());
        // Reopening the list from the order's address row must restore the checked position to 1.
        assertEquals(1, list(again, R.id.receive_list).getCheckedItemPosition());
    }
}
