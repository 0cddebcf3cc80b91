/*
 * Robolectric tests of the product screen and the comment screen, run against StubServer, which is
 * started and reset before each test. Most tests reach the product as a user does, through the
 * first row of the favourites list, and build each following screen from the intent the previous
 * one started, checked by next. Helpers fake the camera by writing a picture at the path the
 * camera intent names, and fake gestures and the back key by dispatching events. Screens.waitFor
 * drives the main looper while app threads finish loading.
 */
package com.dalvilin.factoryApp.babyDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.discuss.Discuss;
import com.dalvilin.factoryApp.discuss.DiscussActivity;
import com.dalvilin.factoryApp.discuss.photo.Item;
import com.dalvilin.factoryApp.discuss.photo.photoviewerinterface.ViewPagerDeleteActivity;
import com.dalvilin.factoryApp.ensureOrder.EnsureOrderActivity;
import com.dalvilin.factoryApp.fragment.UserTabTest;
import com.dalvilin.factoryApp.goodsCar.GoodsCarActivity;
import com.dalvilin.factoryApp.user.store.StoreActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The product page, opened from a favourites row, and the comment screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class BabyDetailActivityTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Takes the activity most recently started from the screen, fails unless it has the given
     * class, and returns its intent so the caller can build that screen with the same extras.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A click on row 0 of the favourites list must start the product screen, which is then built
     * from that intent.
     */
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
        // The latest dialog must still show its loading label before the pictures have arrived.
        assertEquals("数据加载中", ((TextView) loading.findViewById(R.id.detail_tv)).getText().toString());
        // Pictures load on app threads, so the test keeps idling the main looper until the dialog
        // closes and the tab holds four of them.
        Screens.waitFor(() -> !loading.isShowing() && tabList.getAdapter() != null && tabList.getAdapter().getCount() == 4);
        // The adapter holds decoded bitmaps; the fourth one must be 120 pixels wide.
        assertEquals(120, ((Bitmap) tabList.getAdapter().getItem(3)).getWidth());

        // four carousel pages, each with its picture, and a dot each; the carousel moves on after four seconds
        ViewPager carousel = product.findViewById(R.id.vp_baby_detail);
        LinearLayout dots = product.findViewById(R.id.ll_dian);
        assertEquals(4, carousel.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // The first page must have its picture before the clock is moved on.
        Screens.waitFor(() -> ((ImageView) carousel.getChildAt(0)).getDrawable() != null);
        // Advancing the main looper's clock by four seconds runs the carousel's timed step, which
        // moves to page 1 and gives dot 1 the focus drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, carousel.getCurrentItem());
        assertEquals(R.drawable.ponit_focus, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        // The parameters tab fills the same list with 20 rows, and the picture tab brings back the
        // four pictures.
        product.findViewById(R.id.ly_rdb_baby_can_shu).performClick();
        assertEquals(20, tabList.getAdapter().getCount());
        product.findViewById(R.id.ly_rdg_baby_tu_wen_detail).performClick();
        assertEquals(4, tabList.getAdapter().getCount());

        // Tapping collect swaps the icon to its pressed picture.
        product.findViewById(R.id.ly_baby_detail_collect).performClick();
        assertEquals(R.mipmap.shou_cang_pressed,
                shadowOf(((ImageView) product.findViewById(R.id.img_baby_detail_icon)).getDrawable()).getCreatedFromResId());
        product.findViewById(R.id.ly_baby_detail_goods_car).performClick();
        next(product, GoodsCarActivity.class);
        // Both buy buttons open order confirmation, but only the second also finishes the product
        // screen.
        product.findViewById(R.id.txt_baby_detail_li_ji_zhong_chou).performClick();
        next(product, EnsureOrderActivity.class);
        assertFalse(product.isFinishing());
        product.findViewById(R.id.txt_baby_detail_immediately_crowdfunding).performClick();
        next(product, EnsureOrderActivity.class);
        assertTrue(product.isFinishing());
    }

    @Test
    public void theLoadingDialogClosesWhenThePicturesCannotBeHad() {
        // Contact.images is static and read by later tests, so it is put back in the finally block
        // whatever the outcome.
        String[] images = Contact.images;
        try {
            // a picture the server lacks, then an empty first address
            Contact.images = new String[] {NetWorkMsgType.IMAGEPATH + "upload/none.png"};
            Robolectric.buildActivity(BabyDetailActivity.class).setup();
            LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
            // Even when the picture cannot be had, the dialog must close; waitFor fails after
            // about ten seconds otherwise.
            Screens.waitFor(() -> !loading.isShowing());
            Contact.images = new String[] {""};
            Robolectric.buildActivity(BabyDetailActivity.class).setup();
            // Here the dialog is already closed when setup returns, with no waiting.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Contact.images = images;
        }
    }

    /** The media scanner Android asks about a camera's file:// output; the output keeps its file:// address. */
    public static class FileScanner extends UserTabTest.MediaScanner {
        /**
         * Answers every call with a file Uri for the path passed as the argument, under
         * EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
    }

    /** Taps the camera button and hands back a 1200 x 900 picture where the camera was told to write it. */
    private static void shoot(Activity screen, int button) throws IOException {
        screen.findViewById(button).performClick();
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The path comes from EXTRA_OUTPUT of the started intent; the result carries no data, so
        // the screen has to read the picture from that file.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void aCancelledPhotoKeepsThePickedOnesAndATakenOneIsShownSmall() throws IOException {
        // Registers FileScanner under the media store authority for this test, so calls to that
        // provider are answered by it.
        Robolectric.buildContentProvider(FileScanner.class).create(MediaStore.AUTHORITY);
        BabyDetailActivity product = product();
        GridView grid = product.findViewById(R.id.grid_baby_detail_discuss_icon);
        product.findViewById(R.id.ly_baby_detail_discuss_select_icon_from_tu_ku).performClick();
        IntentForResult album = shadowOf(product).getNextStartedActivityForResult();
        // Two album picks come back as Item extras under "fileNames", the key the screen reads.
        ArrayList<Item> picked = new ArrayList<>(List.of(new Item(1, "/a.png"), new Item(2, "/b.png")));
        shadowOf(product).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("fileNames", picked));
        product.findViewById(R.id.ly_baby_detail_discuss_select_from_tack_photo).performClick();
        IntentForResult camera = shadowOf(product).getNextStartedActivityForResult();
        // A cancelled camera result must not clear the two album pictures.
        shadowOf(product).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // the grid still shows the two picked pictures, and a tap opens them
        grid.performItemClick(null, 1, 1);
        ArrayList<Item> files = next(product, ViewPagerDeleteActivity.class).getParcelableArrayListExtra("files");
        assertEquals(2, files.size());
        assertEquals("/b.png", files.get(1).getPhotoPath());

        // a 1200-wide photo is shown a quarter as wide, on the product and on the comments
        shoot(product, R.id.ly_baby_detail_discuss_select_from_tack_photo);
        // After the shot, grid item 0 is a bitmap 1200 / 4 = 300 pixels wide.
        assertEquals(300, ((Bitmap) grid.getAdapter().getItem(0)).getWidth());
        product.findViewById(R.id.txt_baby_detail_show_more_discuss).performClick();
        DiscussActivity comments = Robolectric.buildActivity(DiscussActivity.class, next(product, DiscussActivity.class)).setup().get();
        shoot(comments, R.id.ly_discuss_select_from_tack_photo);
        ListView list = comments.findViewById(R.id.list_discuss);
        // On the comment screen the shot shows up in row 1, after the single comment shown on
        // entry, as its first bitmap.
        assertEquals(300, ((Discuss) list.getAdapter().getItem(1)).getBitmaps().get(0).getWidth());
    }

    @Test
    public void aSentCommentReplacesTheShownOneAndAnEmptyOneIsRefused() {
        BabyDetailActivity product = product();
        // Tapping comment swaps the product body for the input area.
        product.findViewById(R.id.ly_baby_detail_discuss).performClick();
        assertEquals(View.VISIBLE, product.findViewById(R.id.ly_baby_detail_discuss_edt_img_btn).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.ly_baby_detail).getVisibility());

        // Sending with an empty box is refused with a toast and leaves the shown comment as it
        // was.
        product.findViewById(R.id.bt_baby_detail_wenti_huifu).performClick();
        assertEquals("请输入信息后发送", ShadowToast.getTextOfLatestToast());
        assertEquals("宝贝很棒啊，跟描述的一模一样，快递也很给力，很愉快的一次购物，下次还会再买哦", text(product, R.id.txt_baby_detail_discuss_context));

        ((EditText) product.findViewById(R.id.et_baby_detail_wenti_woshuo)).setText("  镜腿有点紧 ");
        // The text, padded with spaces, is shown trimmed; the box is then cleared and the product
        // body returns.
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
        // Opening all comments finishes the product screen.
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
        // Idling lets the list lay out the added row before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("发货很快", ((TextView) list.getChildAt(1).findViewById(R.id.txt_item_list_discuss_context)).getText().toString());
        assertEquals(View.GONE, comments.findViewById(R.id.rl_huifu_talk).getVisibility());

        // 只看有图 only swaps the tabs' colours, as written
        comments.findViewById(R.id.rdb_discuss_have_icon).performClick();
        // The tapped tab turns white and the other takes the black_grey colour.
        assertEquals(0xFFFFFFFF, ((TextView) comments.findViewById(R.id.rdb_discuss_have_icon)).getCurrentTextColor());
        assertEquals(comments.getResources().getColor(R.color.black_grey), ((TextView) comments.findViewById(R.id.rdb_discuss_all)).getCurrentTextColor());

        // a pull down shows the refreshing header for a second
        View pull = comments.findViewById(R.id.pull_to_load_discuss);
        TextView header = pull.findViewById(R.id.pull_to_refresh_text);
        // The first move of 10 px passes the 5 px threshold so the pull view takes the gesture;
        // the move on to y 600 then pulls far enough that the lift starts a header refresh.
        drag(pull, 100, 110, 600);
        assertEquals(comments.getString(R.string.pull_to_refresh_refreshing_label), header.getText().toString());
        // After one second of looper time the header shows the pull label again, the text it is
        // reset to when a refresh completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(comments.getString(R.string.pull_to_refresh_pull_label), header.getText().toString());

        // The back button in the title bar finishes the comment screen.
        comments.findViewById(R.id.ly_discuss_back).performClick();
        assertTrue(comments.isFinishing());
    }

    /**
     * Sends a full press of the back key, down then up, through the screen's key dispatch.
     */
    private static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesTheOpenInputAreaFirstAndThenLeavesTheComments() {
        // Built with no intent, unlike the other tests; the picture button alone opens the input
        // area.
        DiscussActivity comments = Robolectric.buildActivity(DiscussActivity.class).setup().get();
        comments.findViewById(R.id.img_discuss_select_icon).performClick();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.rl_huifu_talk).getVisibility());
        // The first back only hides the open input area and leaves the screen running; the second
        // one finishes it.
        back(comments);
        assertEquals(View.GONE, comments.findViewById(R.id.rl_huifu_talk).getVisibility());
        assertFalse(comments.isFinishing());
        back(comments);
        assertTrue(comments.isFinishing());
    }

    /** A finger put down at y0 and moved through y1 to y2 before it is lifted. */
    private static void drag(View v, int y0, int y1, int y2) {
        // The last point is repeated so the lift happens where the last move ended.
        int[] ys = {y0, y1, y2, y2};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Every event is at x 100 with time 0 and no meta state, and each is recycled after
            // dispatch.
            MotionEvent e = MotionEvent.obtain(0, 0, actions[i], 100, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
