/*
 * Robolectric tests drive the shopping cart on a tall w360dp-h1600dp configuration, so all six
 * seeded rows are laid out as list children. They also follow checkout into the order confirmation
 * and order success screens. setUp starts and resets StubServer and builds a fresh cart, keeping
 * the activity and its ListView in fields. click, swipe and assertFooter act on those fields, and
 * the test that opens the cart from the product page replaces them. Row positions always mean the
 * list as currently shown, so earlier deletions shift them.
 */
package com.dalvilin.factoryApp.goodsCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.ensureOrder.EnsureOrderActivity;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.myOrder.OrderSuccessActivity;
import com.dalvilin.factoryApp.user.address.ReceivedAddrActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The cart, opened from the product page, and the order screens its checkout leads to. A tall screen shows all six rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsCarActivityTest {
    private GoodsCarActivity cart;
    private ListView list;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        cart = Robolectric.buildActivity(GoodsCarActivity.class).setup().get();
        // The list field must follow the cart field: a test that rebuilds the cart also re-reads
        // the list.
        list = cart.findViewById(R.id.lst_goods_car);
    }

    private static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the given row, as the list shows it now. */
    private void click(int row, int id) {
        // getChildAt counts laid-out child views, not adapter positions, so the row must be on
        // screen. The tall qualifier keeps all six rows there.
        list.getChildAt(row).findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the next read sees the
        // refreshed list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertFooter(String total, int ticked) {
        assertEquals(total, text(cart, R.id.txt_goods_car_editor_all_price));
        // The pay button shows the ticked count in brackets: two ticked rows read 结算(2).
        assertEquals("结算(" + ticked + ")", text(cart, R.id.btn_goods_car_pay_all));
    }

    @Test
    public void theCartFromTheProductTotalsTheTickedRows() {
        BabyDetailActivity product = Robolectric.buildActivity(BabyDetailActivity.class).setup().get();
        product.findViewById(R.id.ly_baby_detail_goods_car).performClick();
        cart = Robolectric.buildActivity(GoodsCarActivity.class, next(product, GoodsCarActivity.class)).setup().get();
        list = cart.findViewById(R.id.lst_goods_car);
        assertEquals("购物车(6)", text(cart, R.id.txt_goods_car_title_total));
        assertEquals(6, list.getChildCount());

        // Rows 1 and 4 cost 188.0 each, as the totals show. Ticking both gives 376.0, unticking
        // row 1 leaves 188.0, and select-all gives 1128.0 for all six.
        click(1, R.id.img_item_list_goods_car_check_box);
        click(4, R.id.img_item_list_goods_car_check_box);
        assertFooter("376.0", 2);
        click(1, R.id.img_item_list_goods_car_check_box);
        assertFooter("188.0", 1);
        cart.findViewById(R.id.ly_goods_car_all_select).performClick();
        assertFooter("1128.0", 6);
    }

    @Test
    public void plusAndMinusOnATickedRowUpdateTheTotal() {
        click(0, R.id.img_item_list_goods_car_check_box);
        // Entering edit mode relabels the toggle 完成 and shows row 0's plus and minus controls.
        cart.findViewById(R.id.ly_goods_car_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("完成", text(cart, R.id.txt_goods_car_edit_txt));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ly_item_goods_car_num_control).getVisibility());

        // Row 0 is ticked at 188.0. Two adds make its line and the footer 564.0 (3 x 188.0), and
        // one subtract brings the footer to 376.0.
        click(0, R.id.rel_item_list_goods_car_add);
        click(0, R.id.rel_item_list_goods_car_add);
        assertEquals("564.0", ((TextView) list.getChildAt(0).findViewById(R.id.txt_item_goods_car_item_total_price)).getText().toString());
        assertFooter("564.0", 1);
        click(0, R.id.rel_item_list_goods_car_sub);
        assertFooter("376.0", 1);
        // an unticked row's quantity leaves the total alone
        click(2, R.id.rel_item_list_goods_car_add);
        assertFooter("376.0", 1);
    }

    @Test
    public void swipeDeleteThenBulkDeleteRemoveTheRightRows() {
        // The adapter's items are captured before any deletion, so assertSame can tell which
        // original rows survived.
        GoodsCar[] rows = new GoodsCar[6];
        for (int i = 0; i < 6; i++) {
            rows[i] = (GoodsCar) list.getAdapter().getItem(i);
        }
        // Rows 1 and 3 are ticked. After row 0 is swiped away, the bulk delete removes those two
        // and leaves original rows 2, 4 and 5.
        click(1, R.id.img_item_list_goods_car_check_box);
        click(3, R.id.img_item_list_goods_car_check_box);

        // row 0 swiped left shows its delete pane; a tap on it removes that row
        View first = list.getChildAt(0);
        // The swipe runs through the vertical middle of the first child.
        swipe(first.getTop() + first.getHeight() / 2);
        // The row is scrolled 150 px to the left, less than the 200 px dragged.
        assertEquals(150, first.getScrollX());
        click(0, R.id.lin_item_goods_car_delet);
        assertEquals(5, list.getAdapter().getCount());
        assertSame(rows[1], list.getAdapter().getItem(0));

        cart.findViewById(R.id.ly_goods_car_edit).performClick();
        cart.findViewById(R.id.txt_goods_car_del_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bulk delete removes the two ticked rows. The footer drops to 0.0 with none ticked,
        // and edit mode stays on.
        assertEquals(3, list.getAdapter().getCount());
        assertSame(rows[2], list.getAdapter().getItem(0));
        assertSame(rows[4], list.getAdapter().getItem(1));
        assertSame(rows[5], list.getAdapter().getItem(2));
        assertFooter("0.0", 0);
        assertEquals("完成", text(cart, R.id.txt_goods_car_edit_txt));

        // deleting what is left shows the empty cart
        cart.findViewById(R.id.ly_goods_car_all_select).performClick();
        // Select-all ticks the three remaining rows, so the delete empties the cart and the empty
        // view replaces the list.
        cart.findViewById(R.id.txt_goods_car_del_all).performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ly_goods_car_is_null).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.scr_goods_car_is_not_null).getVisibility());
    }

    @Test
    public void swipeDeleteRecountsTheFooterAndEmptiesTheCart() {
        click(0, R.id.img_item_list_goods_car_check_box);
        click(1, R.id.img_item_list_goods_car_check_box);
        assertFooter("376.0", 2);
        // In edit mode the row's delete view is tapped without a swipe.
        cart.findViewById(R.id.ly_goods_car_edit).performClick();
        click(0, R.id.lin_item_goods_car_delet);
        // Row 0 was one of the two ticked rows, so deleting it leaves 188.0 and 结算(1).
        assertFooter("188.0", 1);
        assertEquals("完成", text(cart, R.id.txt_goods_car_edit_txt)); // still in edit mode
        // Five more deletes from the top remove the rest of the six rows.
        for (int i = 0; i < 5; i++) {
            click(0, R.id.lin_item_goods_car_delet);
        }
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ly_goods_car_is_null).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.scr_goods_car_is_not_null).getVisibility());
        // When the cart is empty, the edit toggle's label is blank.
        assertEquals("", text(cart, R.id.txt_goods_car_edit_txt));
    }

    /** A finger dragged 200 px to the left across the list at height y. */
    private void swipe(float y) {
        // The events are down at x=300, a move to 280, a move to 100, and up at 100: 200 px in
        // all. Each event is recycled after dispatch because MotionEvent.obtain draws from a pool.
        float[] xs = {300, 280, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent e = MotionEvent.obtain(0, 0, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void checkoutShowsTheOrderAndPayShowsItsMoneyAndTime() {
        cart.findViewById(R.id.btn_goods_car_pay_all).performClick();
        // Paying from the cart finishes it and starts the order confirmation screen.
        assertTrue(cart.isFinishing());
        EnsureOrderActivity order = Robolectric.buildActivity(EnsureOrderActivity.class, next(cart, EnsureOrderActivity.class)).setup().get();
        ListView rows = order.findViewById(R.id.lst_ensure_order);
        // The order screen shows a single row with the name below, and a total of ￥18.0.
        assertEquals(1, rows.getChildCount());
        assertEquals("正品天然和田玉青白玉平安扣小叶紫檀手编手链", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_item_ensure_order_name)).getText().toString());
        assertEquals("￥18.0", text(order, R.id.txt_ensure_order_total_price));
        // no address chosen yet: the add button leads to the address list
        assertEquals(View.GONE, order.findViewById(R.id.layout_ensure_address).getVisibility());
        order.findViewById(R.id.img_ensure_order_add_new_info).performClick();
        // The add button opens the address list with flag 6.
        assertEquals(6, next(order, ReceivedAddrActivity.class).getIntExtra("flag", 0));

        order.findViewById(R.id.txt_ensure_order_pay).performClick();
        assertTrue(order.isFinishing());
        OrderSuccessActivity paid = Robolectric.buildActivity(OrderSuccessActivity.class, next(order, OrderSuccessActivity.class)).setup().get();
        assertEquals("￥18.0", text(paid, R.id.txt_order_success_money));
        // The time must read four-digit year, month and day joined by dots, then two spaces, then
        // hour, minute and second with " : " between them.
        assertTrue(text(paid, R.id.txt_order_success_time).matches("\\d{4}\\.\\d\\d\\.\\d\\d  \\d\\d : \\d\\d : \\d\\d"));

        // back returns to the order of the cart; 返回首页 to the home screen
        paid.findViewById(R.id.order_success_back).performClick();
        // Back starts EnsureOrderActivity with flag 2.
        assertEquals(2, next(paid, EnsureOrderActivity.class).getIntExtra("flag", 0));
        paid.findViewById(R.id.txt_order_success_return_home).performClick();
        next(paid, MainBottomActivity.class);
    }
}
