/*
 * Drives MainBottomActivity's create tab (rdo_create) and news tab (rdo_order) against StubServer,
 * which is reset before each test. follow() takes the next activity a screen started, checks its
 * class and builds it from that intent, so tests chain screens the way a user would. tab()
 * launches the main screen and clicks a radio button, and text() reads a TextView. Create-tab
 * tests log in with Screens.SEED_ACCOUNT first. The expected counts, titles, headlines and news
 * ids are the values the tests expect from StubServer.
 */
package com.dalvilin.factoryApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.bean.News;
import com.dalvilin.factoryApp.home.AddCreativeActivity;
import com.dalvilin.factoryApp.home.ContextAllListActivity;
import com.dalvilin.factoryApp.home.DetailsActivity;
import com.dalvilin.factoryApp.login.LoggingActivity;
import com.dalvilin.factoryApp.orderDetail.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The create tab (my counts, my items) and the news tab (headlines, categories, articles), as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class CreateAndNewsTabTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * The type parameter returns the exact screen class without a cast. The class check makes a
     * wrong screen fail here rather than at a later findViewById.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MainBottomActivity tab(int radio) {
        MainBottomActivity main = Robolectric.buildActivity(MainBottomActivity.class).setup().get();
        main.findViewById(radio).performClick();
        return main;
    }

    /** Waits until the image shows a picture of the stand-in (120 px wide; the placeholder is 24). */
    private static void waitForPicture(ImageView image) {
        Screens.waitFor(() -> {
            // instanceof is false for a null or non-bitmap drawable, so the width is read only
            // once a bitmap is set.
            Drawable d = image.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
        });
    }

    @Test
    public void theIdeaCountGrowsAfterPublishingAnIdea() {
        Screens.logIn(Screens.SEED_ACCOUNT);
        MainBottomActivity main = tab(R.id.rdo_create);
        // Counts are in the same order as ids: tv_mycreate_one through seven.
        String[] counts = {"3", "2", "2", "3", "2", "2", "2"};
        int[] ids = {R.id.tv_mycreate_one, R.id.tv_mycreate_two, R.id.tv_mycreate_three, R.id.tv_mycreate_four,
                R.id.tv_mycreate_five, R.id.tv_mycreate_six, R.id.tv_mycreate_seven};
        for (int i = 0; i < ids.length; i++) assertEquals(counts[i], text(main, ids[i]));
        main.findViewById(R.id.rdo_home).performClick();
        // Home grid cell 0 opens the idea list, ContextAllListActivity.
        main.<GridView>findViewById(R.id.grd_home_page).performItemClick(null, 0, 0);
        ContextAllListActivity ideas = follow(main, ContextAllListActivity.class);
        ideas.findViewById(R.id.rb_new).performClick();
        AddCreativeActivity form = follow(ideas, AddCreativeActivity.class);
        form.<EditText>findViewById(R.id.ed_creativity_title).setText("车间噪声地图");
        form.findViewById(R.id.add_creative_committed).performClick();
        // Submitting does not finish the form at once, so the test waits for isFinishing before
        // leaving the list.
        Screens.waitFor(form::isFinishing);
        ideas.findViewById(R.id.back).performClick();
        // The list's back button starts a new MainBottomActivity, which reads the counts again.
        MainBottomActivity again = follow(ideas, MainBottomActivity.class);
        again.findViewById(R.id.rdo_create).performClick();
        // Only the first count moves, from 3 to 4; the second stays at 2.
        assertEquals("4", text(again, R.id.tv_mycreate_one));
        assertEquals("2", text(again, R.id.tv_mycreate_two));
    }

    @Test
    public void eachMyListOpensItsNewestItemsDetail() {
        Screens.logIn(Screens.SEED_ACCOUNT);
        MainBottomActivity main = tab(R.id.rdo_create);
        int[] rows = {R.id.ll_mycreateone, R.id.ll_mycreatetwo, R.id.ll_mycreatethree, R.id.ll_mycreatefour,
                R.id.ll_mycreatefive, R.id.ll_mycreatesix, R.id.ll_mycreateseven};
        String[] titles = {"我的创意", "我的专利", "我的定制", "我的众筹", "我的代工", "我的研发", "闲置专利"};
        // The list sizes match the counts shown on the tab in the previous test.
        int[] sizes = {3, 2, 2, 3, 2, 2, 2};
        String[] newest = {"折叠式小型数控工作台", "一种五金冲压模具快速定位结构", "硅胶按键模具开发", "模块化教学机器人套件",
                "电机装配代工", "车间MES系统开发", "一种数控机床冷却液过滤装置"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            MyCreateActivity mine = follow(main, MyCreateActivity.class);
            assertEquals(titles[i], text(mine, R.id.tv_mycreate_title));
            ListView list = mine.findViewById(R.id.lv_mycreate);
            Screens.waitFor(() -> list.getAdapter() != null);
            // The title is the assert message, so a failure names the list.
            assertEquals(titles[i], sizes[i], list.getAdapter().getCount());
            // Row 0 is expected to be that list's newest item, newest[i].
            list.performItemClick(null, 0, 0);
            DetailsActivity detail = follow(mine, DetailsActivity.class);
            // newest[i] is copied into a local because the lambda cannot capture the changing loop
            // index i.
            String name = newest[i];
            Screens.waitFor(() -> text(detail, R.id.tv_details_title).equals(name));
        }
    }

    @Test
    public void theCreateTabAsksForALoginFirst() {
        MainBottomActivity main = tab(R.id.rdo_create);
        // Without a login the tab shows the toast and starts LoggingActivity.
        assertEquals("请登录...", ShadowToast.getTextOfLatestToast());
        assertEquals(LoggingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNewsTabShowsItsBannerAndTheSixNewestHeadlinesWithPicturesAndOpensCategories() {
        MainBottomActivity main = tab(R.id.rdo_order);
        String[] newest = {"国产数控系统市场占有率提升", "珠三角注塑行业用工情况调查", "3D打印在航空零件制造中的应用",
                "豆丁在线春季创客大赛开始报名", "中小制造企业数字化改造指南发布", "豆丁团队走进苏州工业园区"};
        int[] texts = {R.id.tv_order_text1, R.id.tv_order_text2, R.id.tv_order_text3, R.id.tv_order_text4,
                R.id.tv_order_text5, R.id.tv_order_text6};
        int[] images = {R.id.iv_order_image1, R.id.iv_order_image2, R.id.iv_order_image3, R.id.iv_order_image4,
                R.id.iv_order_image5, R.id.iv_order_image6};
        // Waits for the sixth headline's text before checking all six rows and their pictures.
        Screens.waitFor(() -> text(main, texts[5]).equals(newest[5]));
        for (int i = 0; i < 6; i++) {
            assertEquals(newest[i], text(main, texts[i]));
            waitForPicture(main.findViewById(images[i]));
        }
        ViewPager banner = main.findViewById(R.id.vp_order);
        // The banner has four pages. Clicking page 0 starts BabyDetailActivity with flag 3 and
        // position 0.
        assertEquals(4, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent baby = shadowOf(main).getNextStartedActivity();
        assertEquals(BabyDetailActivity.class.getName(), baby.getComponent().getClassName());
        assertEquals(3, baby.getIntExtra("flag", 0));
        assertEquals(0, baby.getIntExtra("position", -1));
        int[] categories = {R.id.image_order_douding, R.id.image_order_keji, R.id.image_order_our,
                R.id.image_order_zhizao, R.id.image_order_zutianxia};
        String[] types = {"豆丁在线", "科技在线", "我们的团队", "制造业", "租天下"};
        // Each of the five category icons starts NewsListActivity, with its category name in the
        // "NewsType" extra.
        for (int i = 0; i < 5; i++) {
            main.findViewById(categories[i]).performClick();
            Intent list = shadowOf(main).getNextStartedActivity();
            assertEquals(NewsListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(types[i], list.getStringExtra("NewsType"));
        }
    }

    @Test
    public void withFewerThanSixNewsTheRowsPastTheListKeepTheirTextAndOpenNothing() {
        // With only three news items, rows 4 to 6 have nothing to show.
        StubServer.keepNews(3);
        MainBottomActivity main = tab(R.id.rdo_order);
        Screens.waitFor(() -> text(main, R.id.tv_order_text3).equals("豆丁平台上线专利交易功能"));
        // Row 4 keeps the text it had while loading.
        assertEquals("加载中...", text(main, R.id.tv_order_text4));
        main.findViewById(R.id.ll_order_news6).performClick();
        // Clicking a row past the list starts nothing, so getNextStartedActivity returns null.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.ll_order_news3).performClick();
        // Row 3 opens the news item with id XW00001.
        assertEquals("XW00001", shadowOf(main).getNextStartedActivity().getStringExtra("NewsID"));
    }

    @Test
    public void aCategoryPagesToItsEndAndARowOpensItsArticle() {
        MainBottomActivity main = tab(R.id.rdo_order);
        main.findViewById(R.id.image_order_zhizao).performClick();
        NewsListActivity news = follow(main, NewsListActivity.class);
        assertEquals("制造业", text(news, R.id.tv_orderlist_title));
        ListView list = news.findViewById(R.id.lv_orderlist_news);
        Screens.waitFor(() -> list.getChildCount() > 0);
        // The first page holds five rows.
        assertEquals(5, list.getCount());
        assertEquals("国产数控系统市场占有率提升", ((News) list.getItemAtPosition(0)).getNewTitle());
        waitForPicture(list.getChildAt(0).findViewById(R.id.img_my_order_item_icon));
        // Selecting the last row, 4, loads the next page, which brings the count to 7.
        list.setSelection(4);
        Screens.waitFor(() -> list.getCount() == 7);
        list.setSelection(6);
        // A one-element array lets the lambda count its polls.
        int[] polls = {0};
        // Once row 6 is visible, the condition stays false for 20 more polls, giving the page-3
        // request time to arrive before the count is checked.
        Screens.waitFor(() -> list.getLastVisiblePosition() == 6 && ++polls[0] > 20);
        assertEquals(7, list.getCount()); // page 3 is empty: paging stops
        // Row 6, the last loaded, opens news id XW00002.
        list.performItemClick(null, 6, 6);
        assertEquals("XW00002", shadowOf(news).getNextStartedActivity().getStringExtra("NewsID"));
    }

    @Test
    public void aHeadlineOpensItsArticle() {
        MainBottomActivity main = tab(R.id.rdo_order);
        Screens.waitFor(() -> text(main, R.id.tv_order_text1).equals("国产数控系统市场占有率提升"));
        main.findViewById(R.id.ll_order_news1).performClick();
        OrderDetailActivity article = follow(main, OrderDetailActivity.class);
        // The article screen fills its title, body, date and picture from the news item that was
        // clicked.
        Screens.waitFor(() -> text(article, R.id.tv_consult_title).equals("国产数控系统市场占有率提升"));
        assertEquals("国产中高档数控系统在机床厂的配套比例逐年提高，售后服务更加及时。", text(article, R.id.tv_consult_context));
        assertEquals("2016-05-24", text(article, R.id.tv_news_date));
        waitForPicture(article.findViewById(R.id.iv_consult_image));
    }
}
