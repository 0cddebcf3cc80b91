package com.dalvilin.factoryApp.babyDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.discuss.DiscussActivity;
import com.dalvilin.factoryApp.ensureOrder.EnsureOrderActivity;
import com.dalvilin.factoryApp.goodsCar.GoodsCarActivity;
import com.dalvilin.factoryApp.user.store.StoreActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The product page (issue 12), opened from a favourites row, and the comment screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class BabyDetailActivityTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    private static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static BabyDetailActivity product() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        ListView rows = store.findViewById(R.id.store_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(BabyDetailActivity.class, next(store, BabyDetailActivity.class)).setup().get();
    }

    @Test
    public void theProductLoadsItsPicturesFromTheServerAndItsButtonsOpenTheShopScreens() {
        BabyDetailActivity product = product();
        ListView tabList = product.findViewById(R.id.lst_baby_detail_tu_wen);
        // the loading dialog stays until the pictures have come; the 图文详情 tab lists them
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("数据加载中", ((TextView) loading.findViewById(R.id.detail_tv)).getText().toString());
        Screens.waitFor(() -> !loading.isShowing() && tabList.getAdapter() != null && tabList.getAdapter().getCount() == 4);
        assertEquals(120, ((Bitmap) tabList.getAdapter().getItem(3)).getWidth());

        // four carousel pages, each with its picture, and a dot each; the carousel moves on after four seconds
        ViewPager carousel = product.findViewById(R.id.vp_baby_detail);
        LinearLayout dots = product.findViewById(R.id.ll_dian);
        assertEquals(4, carousel.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        Screens.waitFor(() -> ((ImageView) carousel.getChildAt(0)).getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, carousel.getCurrentItem());
        assertEquals(R.drawable.ponit_focus, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        product.findViewById(R.id.ly_rdb_baby_can_shu).performClick();
        assertEquals(20, tabList.getAdapter().getCount());
        product.findViewById(R.id.ly_rdg_baby_tu_wen_detail).performClick();
        assertEquals(4, tabList.getAdapter().getCount());

        product.findViewById(R.id.ly_baby_detail_collect).performClick();
        assertEquals(R.mipmap.shou_cang_pressed,
                shadowOf(((ImageView) product.findViewById(R.id.img_baby_detail_icon)).getDrawable()).getCreatedFromResId());
        product.findViewById(R.id.ly_baby_detail_goods_car).performClick();
        next(product, GoodsCarActivity.class);
        product.findViewById(R.id.txt_baby_detail_li_ji_zhong_chou).performClick();
        next(product, EnsureOrderActivity.class);
        assertFalse(product.isFinishing());
        product.findViewById(R.id.txt_baby_detail_immediately_crowdfunding).performClick();
        next(product, EnsureOrderActivity.class);
        assertTrue(product.isFinishing());
    }

    @Test
    public void aSentCommentReplacesTheShownOneAndAnEmptyOneIsRefused() {
        BabyDetailActivity product = product();
        product.findViewById(R.id.ly_baby_detail_discuss).performClick();
        assertEquals(View.VISIBLE, product.findViewById(R.id.ly_baby_detail_discuss_edt_img_btn).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.ly_baby_detail).getVisibility());

        product.findViewById(R.id.bt_baby_detail_wenti_huifu).performClick();
        assertEquals("请输入信息后发送", ShadowToast.getTextOfLatestToast());
        assertEquals("宝贝很棒啊，跟描述的一模一样，快递也很给力，很愉快的一次购物，下次还会再买哦", text(product, R.id.txt_baby_detail_discuss_context));

        ((EditText) product.findViewById(R.id.et_baby_detail_wenti_woshuo)).setText("  镜腿有点紧 ");
        product.findViewById(R.id.bt_baby_detail_wenti_huifu).performClick();
        assertEquals("镜腿有点紧", text(product, R.id.txt_baby_detail_discuss_context));
        assertEquals("jz##########", text(product, R.id.txt_baby_detail_discuss_name));
        assertEquals("", text(product, R.id.et_baby_detail_wenti_woshuo));
        assertEquals(View.VISIBLE, product.findViewById(R.id.ly_baby_detail).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.ly_baby_detail_discuss_edt_img_btn).getVisibility());
    }

    @Test
    public void allCommentsListsRepliesTakesATextReplyAndRefreshesOnAPull() {
        BabyDetailActivity product = product();
        product.findViewById(R.id.txt_baby_detail_show_more_discuss).performClick();
        DiscussActivity comments = Robolectric.buildActivity(DiscussActivity.class, next(product, DiscussActivity.class)).setup().get();
        assertTrue(product.isFinishing());
        ListView list = comments.findViewById(R.id.list_discuss);
        assertEquals(1, list.getAdapter().getCount());

        comments.findViewById(R.id.ly_discuss_discuss).performClick();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.rl_huifu_talk).getVisibility());
        comments.findViewById(R.id.bt_wenti_huifu).performClick();
        assertEquals("请输入信息后发送", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) comments.findViewById(R.id.et_wenti_woshuo)).setText("发货很快");
        comments.findViewById(R.id.bt_wenti_huifu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("发货很快", ((TextView) list.getChildAt(1).findViewById(R.id.txt_item_list_discuss_context)).getText().toString());
        assertEquals(View.GONE, comments.findViewById(R.id.rl_huifu_talk).getVisibility());

        // 只看有图 only swaps the tabs' colours, as written
        comments.findViewById(R.id.rdb_discuss_have_icon).performClick();
        assertEquals(0xFFFFFFFF, ((TextView) comments.findViewById(R.id.rdb_discuss_have_icon)).getCurrentTextColor());
        assertEquals(comments.getResources().getColor(R.color.black_grey), ((TextView) comments.findViewById(R.id.rdb_discuss_all)).getCurrentTextColor());

        // a pull down shows the refreshing header for a second
        View pull = comments.findViewById(R.id.pull_to_load_discuss);
        TextView header = pull.findViewById(R.id.pull_to_refresh_text);
        drag(pull, 100, 110, 600);
        assertEquals(comments.getString(R.string.pull_to_refresh_refreshing_label), header.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(comments.getString(R.string.pull_to_refresh_pull_label), header.getText().toString());

        comments.findViewById(R.id.ly_discuss_back).performClick();
        assertTrue(comments.isFinishing());
    }

    /** A finger put down at y0 and moved through y1 to y2 before it is lifted. */
    private static void drag(View v, int y0, int y1, int y2) {
        int[] ys = {y0, y1, y2, y2};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(0, 0, actions[i], 100, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
