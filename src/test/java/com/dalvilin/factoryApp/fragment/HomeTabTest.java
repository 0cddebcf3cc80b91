/*
 * Tests MainBottomActivity's four tabs and the home tab's entry points against a freshly reset
 * StubServer. setUp builds the activity through a controller that is kept so a test can drive
 * lifecycle calls later. click() taps a view and returns the next activity started from main, or
 * null if none was. open() checks an intent's target class and builds that activity. Tests read
 * mVpPage directly to see which page is shown: home 0, create 1, news 2, user 3.
 */
package com.dalvilin.factoryApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.citySelecter.CitySelecterActivity;
import com.dalvilin.factoryApp.home.*;
import com.dalvilin.factoryApp.login.LoggingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The launcher's four tabs and the jobs of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	private ActivityController<MainBottomActivity> controller;
	private MainBottomActivity main;

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		controller = Robolectric.buildActivity(MainBottomActivity.class).setup();
		main = controller.get();
	}

	private Intent click(int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> type, Intent started) {
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	@Test
	public void startShowsHomeTabAndTheFourTabs() {
		assertEquals(0, main.mVpPage.getCurrentItem());
		String[] tabs = {"首页", "我的项目", "资讯", "个人中心"};
		int[] ids = {R.id.rdo_home, R.id.rdo_create, R.id.rdo_order, R.id.rdo_user};
		for (int i = 0; i < 4; i++) {
			assertEquals(tabs[i], ((TextView) main.findViewById(ids[i])).getText().toString());
			assertTrue(main.findViewById(ids[i]).isShown());
		}
		assertTrue(main.findViewById(R.id.grd_home_page).isShown());
	}

	@Test
	public void createAndUserTabsAskForLoginWhenNoOneIsLoggedIn() {
		for (int id : new int[] {R.id.rdo_create, R.id.rdo_user}) {
			Intent started = click(id);
			assertEquals("请登录...", ShadowToast.getTextOfLatestToast());
			assertEquals(LoggingActivity.class.getName(), started.getComponent().getClassName());
			// A refused tab leaves the pager on the home page.
			assertEquals(0, main.mVpPage.getCurrentItem());
		}
	}

	@Test
	public void createAndUserTabsOpenForALoggedInUser() {
		Screens.logIn(Screens.SEED_ACCOUNT);
		// When logged in, the tab starts no activity and moves the pager instead.
		assertNull(click(R.id.rdo_create));
		assertEquals(1, main.mVpPage.getCurrentItem());
		assertNull(click(R.id.rdo_user));
		assertEquals(3, main.mVpPage.getCurrentItem());
	}

	@Test
	public void newsAndUserTabsSayWhenThereIsNoNetwork() {
		Screens.logIn(Screens.SEED_ACCOUNT);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection. The news and user tabs then toast
		// and stay on page 0, while the create tab still switches to page 1.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (int id : new int[] {R.id.rdo_order, R.id.rdo_user}) {
			// Clearing toasts makes each pass check its own toast.
			ShadowToast.reset();
			assertNull(click(id));
			assertEquals("没有网络，请检查网络", ShadowToast.getTextOfLatestToast());
			assertEquals(0, main.mVpPage.getCurrentItem());
		}
		click(R.id.rdo_create);
		assertEquals(1, main.mVpPage.getCurrentItem());
	}

	@Test
	public void theBackKeyAsksBeforeLeavingAndOtherKeysGoToTheSystem() {
		// Back is consumed (true) and opens a confirm dialog. Volume-up is not consumed and
		// returns false.
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("确认退出？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void homeTabShowsBannerGridAndShortcutsInTheirFont() {
		// Five children in home_dian, and eight grid cells.
		assertEquals(5, ((LinearLayout) main.findViewById(R.id.home_dian)).getChildCount());
		assertEquals(8, ((GridView) main.findViewById(R.id.grd_home_page)).getAdapter().getCount());
		for (int id : new int[] {R.id.txt_school, R.id.txt_design, R.id.txt_phone}) {
			Typeface font = ((TextView) main.findViewById(id)).getTypeface();
			// Each shortcut label must carry a custom font: neither null nor the default.
			assertTrue(font != null && font != Typeface.DEFAULT);
		}
	}

	@Test
	public void gridCellsOpenTheSevenListsAndMore() {
		Class<?>[] lists = {ContextAllListActivity.class, ContextApplicationPatentListActivity.class,
				ContextCustomListActivity.class, ContextCrowdFundingListActivity.class, ContextOEMListActivity.class,
				ContextResearchDevelopActivity.class, ContextIdlePatentListActivity.class, ContextMoreIdeaActivity.class};
		GridView grid = (GridView) main.findViewById(R.id.grd_home_page);
		Intent started = null;
		// Each cell's intent is checked in order. The last intent (ContextMoreIdeaActivity) is
		// then built to check that it starts.
		for (int i = 0; i < 8; i++) {
			grid.performItemClick(null, i, i);
			started = shadowOf(main).getNextStartedActivity();
			assertEquals(lists[i].getName(), started.getComponent().getClassName());
		}
		open(ContextMoreIdeaActivity.class, started);
	}

	@Test
	public void shimmerTextOpensThePatentFormWithTheChosenClass() {
		PatentClassify2Activity classify = open(PatentClassify2Activity.class, click(R.id.shimmer_tv));
		classify.findViewById(R.id.patent_classify02).performClick();
		Intent form = shadowOf(classify).getNextStartedActivity();
		assertEquals("通讯计算机", form.getStringExtra("ClassType"));
		// Picking a class also finishes the classify screen.
		assertTrue(classify.isFinishing());
		open(ApplyForAPatentActivity.class, form);
	}

	@Test
	public void cityLabelOpensThePickerAndShowsTheChosenCity() {
		CitySelecterActivity picker = open(CitySelecterActivity.class, click(R.id.txt_address_home));
		ListView cities = (ListView) picker.findViewById(R.id.country_lvcountry);
		String city = (String) cities.getAdapter().getItem(0);
		cities.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		// Pauses, stops, restarts and resumes main as if returning from the picker, so it shows
		// the chosen city again.
		controller.pause().stop().restart().resume();
		assertEquals(city, ((TextView) main.findViewById(R.id.txt_address_home)).getText().toString());
	}

	@Test
	public void shortcutBlocksOpenTheirSampleListsAndRowsOpenGoodItem() {
		int[] blocks = {R.id.layout_school, R.id.layout_design, R.id.layout_phone};
		Class<?>[] screens = {GoodIdeaActivity.class, BestPatentActivity.class, HotIdeaActivity.class};
		String[] titles = {"好点子", "最佳专利", "热门点子"};
		// Expected row counts for the good-idea, best-patent and hot-idea lists.
		int[] rows = {4, 5, 4};
		for (int i = 0; i < 3; i++) {
			@SuppressWarnings("unchecked")
			Activity list = open((Class<Activity>) screens[i], click(blocks[i]));
			assertEquals(titles[i], ((TextView) list.findViewById(R.id.tv_create)).getText().toString());
			ListView lv = (ListView) list.findViewById(R.id.lv_list);
			assertEquals(rows[i], lv.getAdapter().getCount());
			// Row 2 and the last row must hold different items.
			assertNotEquals(lv.getAdapter().getItem(2), lv.getAdapter().getItem(rows[i] - 1));
			lv.performItemClick(null, 1, 1);
			Intent started = shadowOf(list).getNextStartedActivity();
			// The three lists start GoodItemActivity with flags 1, 2 and 3 respectively.
			assertEquals(i + 1, started.getFlags());
			GoodItemActivity item = open(GoodItemActivity.class, started);
			// The item screen's title matches the "title" extra.
			assertEquals(((TextView) item.findViewById(R.id.titles)).getText().toString(),
					started.getStringExtra("title"));
			assertEquals(View.VISIBLE, item.findViewById(R.id.fragment_create_list).getVisibility());
		}
	}
}
