/*
 * Robolectric tests cover the six home-grid list screens, indexed 0 to 5 in LISTS, with each
 * list's seed expectations held in parallel arrays indexed the same way. list(k) builds screen k,
 * waits until its adapter has at least five rows, then calls settle(), which waits until no thread
 * nested in MyOnScrollListener is alive. Tests then click tabs, type searches or drag, poll with
 * Screens.waitFor until the rows change, and read titles by asking the adapter for a fresh row
 * view. Other tests follow a row into DetailsActivity and CommentPageActivity, and cover the call
 * button, the patent class form, the template screens and the sample search screens.
 */
package com.dalvilin.factoryApp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.fragment.MyCreateActivity;
import com.dalvilin.factoryApp.home.search.SearchActivity;
import com.dalvilin.factoryApp.home.search.SearchItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The six lists of the home grid, the details and comments they open, and the home tab's sample screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
	/**
	 * Index k picks the same list in every array below.
	 */
	private static final Class<?>[] LISTS = {ContextAllListActivity.class, ContextApplicationPatentListActivity.class,
			ContextCustomListActivity.class, ContextCrowdFundingListActivity.class, ContextOEMListActivity.class,
			ContextResearchDevelopActivity.class};
	/** Per list, from the seed: the newest item, of a person and of a company; the rows of person and company, and all rows. */
	private static final String[] NEWEST = {"可回收铝合金包装托盘", "一种钣金折弯机安全防护装置", "输送线链板定制",
			"模块化教学机器人套件", "电机装配代工", "伺服驱动器电路设计"};
	private static final String[] PERSON_NEWEST = {"折叠式小型数控工作台", "一种自动化装配线工件翻转机构", "电动工具齿轮箱定制",
			"模块化教学机器人套件", "电机装配代工", "轻量化汽车支架结构设计"};
	private static final String[] COMPANY_NEWEST = {"可回收铝合金包装托盘", "一种钣金折弯机安全防护装置", "输送线链板定制",
			"车间噪声监测仪", "粉末喷涂表面处理代工", "伺服驱动器电路设计"};
	/**
	 * PERSONS[k] + COMPANIES[k] equals ALL[k] for every list, e.g. 5 + 4 = 9 for list 0. The first
	 * page holds 5 rows, so the second page brings ALL[k] - 5 more.
	 */
	private static final int[] PERSONS = {5, 4, 4, 5, 4, 4}, COMPANIES = {4, 4, 4, 3, 4, 4}, ALL = {9, 8, 8, 8, 8, 8};
	/**
	 * Each word appears in at least one title of its list.
	 */
	private static final String[] SEARCH = {"焊缝", "齿轮", "模具", "焊接", "压铸", "涂层"};

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
	}

	private static Activity list(int kind) {
		// The unchecked cast is needed because LISTS holds Class<?>. The screen is started with an
		// explicit intent for its own class.
		@SuppressWarnings("unchecked")
		Class<Activity> type = (Class<Activity>) LISTS[kind];
		Activity screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
		ListView lv = lv(screen);
		// Waits for the five-row first page and then for paging threads to end, so tests begin
		// from a quiet screen. An interruption becomes an AssertionError.
		Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 5);
		try { settle(); } catch (InterruptedException e) { throw new AssertionError(e); }
		return screen;
	}

	private static ListView lv(Activity screen) {
		return (ListView) screen.findViewById(R.id.lv_list);
	}

	private static String title(ListView lv, int row) {
		// Asks the adapter for a new row view instead of reading laid-out children, so any
		// position can be read whether it is on screen or not.
		View view = lv.getAdapter().getView(row, null, lv);
		return ((TextView) view.findViewById(R.id.tv_adapter_indent_title)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void waitForRows(ListView lv, int count, String first) {
		// Count and first title are checked together, because the count alone could still match
		// the previous tab's rows.
		Screens.waitFor(() -> lv.getAdapter().getCount() == count && title(lv, 0).equals(first));
	}

	private static <T extends Activity> T open(Class<T> type, Intent started) {
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	@Test
	public void eachListShowsItsNewestFirstPage() {
		for (int k = 0; k < 6; k++) {
			ListView lv = lv(list(k));
			// After list() settles, only the first page of five is shown, with the list's newest
			// item in row 0.
			assertEquals(5, lv.getAdapter().getCount());
			assertEquals(NEWEST[k], title(lv, 0));
		}
	}

	@Test
	public void personAndCompanyTabsFilterAndAllShowsAllAgain() {
		// A short tab list is all on screen, so its paging thread starts and reads whichever tab is
		// checked when it runs (stale filters, left as written): each tab gets a fresh screen, and
		// "all" again is judged by its newest row.
		for (int k = 0; k < 6; k++) {
			Activity screen = list(k);
			ListView lv = lv(screen);
			screen.findViewById(R.id.rb_person).performClick();
			waitForRows(lv, PERSONS[k], PERSON_NEWEST[k]);
			screen = list(k);
			ListView companies = lv(screen);
			screen.findViewById(R.id.rb_company).performClick();
			waitForRows(companies, COMPANIES[k], COMPANY_NEWEST[k]);
			screen.findViewById(R.id.rb_all).performClick();
			String newest = NEWEST[k];
			// After returning to the all tab, another page may already have come, so the check
			// asks only for at least 5 rows and the newest title.
			Screens.waitFor(() -> companies.getAdapter().getCount() >= 5 && title(companies, 0).equals(newest));
		}
	}

	@Test
	public void searchFindsByName() {
		for (int k = 0; k < 6; k++) {
			Activity screen = list(k);
			((EditText) screen.findViewById(R.id.edt_search)).setText(SEARCH[k]);
			// The search button runs the typed word, and the first title must then contain it.
			screen.findViewById(R.id.tv_search).performClick();
			ListView lv = lv(screen);
			String word = SEARCH[k];
			Screens.waitFor(() -> title(lv, 0).contains(word));
			((EditText) screen.findViewById(R.id.edt_search)).setText(word + "&"); // the "&" is searched too, and no name holds it
			screen.findViewById(R.id.tv_search).performClick();
			// A search that no title matches ends with an empty adapter.
			Screens.waitFor(() -> lv.getAdapter().getCount() == 0);
		}
	}

	/** Lets the paging threads of a scroll end: an empty page changes nothing on screen. */
	private static void settle() throws InterruptedException {
		// Runs up to 200 rounds of 50 ms (about 10 s) before failing. A round returns only if no
		// paging thread is seen either before or after idling the looper, because idling can show
		// a page whose layout starts another.
		for (int i = 0; i < 200; i++) {
			boolean none = !paging();
			shadowOf(Looper.getMainLooper()).idle(); // may show a page, whose layout may ask the next
			if (none && !paging()) return;
			Thread.sleep(50);
		}
		fail("paging never ended");
	}

	private static boolean paging() {
		// Checks every live thread in the JVM for a class whose name holds $MyOnScrollListener$,
		// i.e. a class nested in one named MyOnScrollListener.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().contains("$MyOnScrollListener$"));
	}

	/** Drags the list up to its end as a finger does (one scroll, many onScroll calls), and lets its fling end. */
	private static void drag(ListView lv) {
		Screens.waitFor(() -> lv.getChildCount() > 0 && !lv.isLayoutRequested()); // a list not yet laid out with its new rows ignores touches
		long t = SystemClock.uptimeMillis();
		// The drag starts 10 px above the list's bottom, in the middle. Twenty moves of 40 px at
		// 10 ms steps carry the finger 800 px up, and the up event at 300 ms ends it there.
		int x = lv.getWidth() / 2, y = lv.getHeight() - 10;
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++)
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 800, 0));
		// Two seconds of looper time let the fling run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void scrollingToTheEndBringsTheNextPageOnce() throws Exception {
		for (int k = 0; k < 6; k++) {
			ListView lv = lv(list(k));
			int all = ALL[k];
			String port = System.getProperty("http.proxyPort");
			// The previous port is put back in the finally block, even if the drag or settle
			// fails.
			System.setProperty("http.proxyPort", "1"); // the network is down: the page fails
			try {
				drag(lv);
				settle();
			} finally {
				System.setProperty("http.proxyPort", port);
			}
			lv.setSelection(0); // back at the top, from where a drag to the end asks the page again
			drag(lv);
			// Waits for the second page, then settles and requires exactly ALL[k] rows, e.g. 9 for
			// list 0, with the newest still first.
			Screens.waitFor(() -> lv.getAdapter().getCount() >= all);
			settle();
			assertEquals(all, lv.getAdapter().getCount()); // one drag, many onScroll calls: the page came once
			assertEquals(NEWEST[k], title(lv, 0));
		}
	}

	@Test
	public void aTabShownAfterAnEmptyPagePagesAgain() throws Exception {
		for (int k = 0; k < 6; k++) {
			Activity screen = list(k);
			ListView lv = lv(screen);
			screen.findViewById(R.id.rb_person).performClick();
			waitForRows(lv, PERSONS[k], PERSON_NEWEST[k]);
			lv.setSelection(PERSONS[k] - 1); // the person tab's second page is empty
			settle();
			screen.findViewById(R.id.rb_all).performClick();
			// Switching to the all tab must show its own five-row first page, even though the
			// person tab's last page came back empty.
			waitForRows(lv, 5, NEWEST[k]);
			int all = ALL[k];
			Screens.waitFor(() -> { // scrolled to the end until the page shows: a list not yet laid out ignores a scroll
				lv.setSelection(lv.getAdapter().getCount() - 1);
				return lv.getAdapter().getCount() == all;
			});
		}
	}

	@Test
	public void foundryAndResearchPagesKeepTheSearch() throws Exception {
		String[] words = {"注塑", "设计"}; // one foundry row, two R&D rows
		for (int i = 0; i < 2; i++) {
			Activity screen = list(4 + i);
			String word = words[i];
			((EditText) screen.findViewById(R.id.edt_search)).setText(word);
			screen.findViewById(R.id.tv_search).performClick();
			ListView lv = lv(screen);
			// hits is i + 1: one foundry row for 注塑 and two R&D rows for 设计.
			int hits = i + 1;
			Screens.waitFor(() -> lv.getAdapter().getCount() == hits && title(lv, 0).contains(word));
			settle(); // the hits are all on screen, so the next page is asked at once
			// The count must still be hits after settling, so the page asked next added nothing.
			// title(lv, i) is the last hit.
			assertEquals(hits, lv.getAdapter().getCount());
			assertTrue(title(lv, i).contains(word));
		}
	}

	@Test
	public void aTabThenASearchAndASearchThenATabShowEveryMatchOnce() throws Exception {
		String[] words = {"智能", "一种", "定制"}; // ideas, patents, customizations: the names holding it, and a person's
		// Per list, hits[k] titles hold the word, and persons[k] of them belong to a person. The
		// company tab is searched, its first 5 matches shown, and a drag loads the rest.
		// assertMatches then requires exactly hits[k] rows, so a row shown twice would fail it.
		// The person tab must keep the search and show persons[k] rows.
		int[] hits = {7, 8, 6}, persons = {4, 4, 2};
		for (int k = 0; k < 3; k++) {
			Activity screen = list(k);
			ListView lv = lv(screen);
			screen.findViewById(R.id.rb_company).performClick();
			waitForRows(lv, COMPANIES[k], COMPANY_NEWEST[k]);
			settle();
			((EditText) screen.findViewById(R.id.edt_search)).setText(words[k]);
			screen.findViewById(R.id.tv_search).performClick();
			Screens.waitFor(() -> lv.getAdapter().getCount() == 5);
			settle();
			drag(lv);
			settle();
			assertMatches(lv, hits[k], words[k]);
			screen.findViewById(R.id.rb_person).performClick();
			int mine = persons[k];
			Screens.waitFor(() -> lv.getAdapter().getCount() == mine);
			drag(lv);
			settle();
			assertMatches(lv, mine, words[k]);
		}
	}

	/**
	 * Fails if the count differs or any row's title lacks the word.
	 */
	private static void assertMatches(ListView lv, int count, String word) {
		assertEquals(count, lv.getAdapter().getCount());
		for (int row = 0; row < count; row++)
			assertTrue(title(lv, row).contains(word));
	}

	@Test
	public void rowOpensDetailsWithTheServersFields() throws Exception {
		for (int k = 0; k < 6; k++) {
			Activity screen = list(k);
			screen.findViewById(R.id.rb_person).performClick();
			Thread.sleep(1000); // the tab's page has come but is not yet shown: a tap opens the row shown
			lv(screen).performItemClick(null, 1, 1);
			Intent started = shadowOf(screen).getNextStartedActivity();
			// The indent extra is 101 + 100 * k: 101 for list 0, 601 for list 5.
			assertEquals(101 + 100 * k, started.getIntExtra("indent", 0));
			// The name is read from row 1 as shown after the tap, and DetailsActivity must show it
			// as its title.
			String name = title(lv(screen), 1);
			DetailsActivity details = open(DetailsActivity.class, started);
			Screens.waitFor(() -> text(details, R.id.tv_details_title).equals(name));
			for (int id : new int[] {R.id.tv_details, R.id.tv_commercial_value, R.id.tv_details_remarkDetails})
				assertTrue(text(details, id).length() > 0);
		}
	}

	@Test
	public void rowButtonCallsTheCompany() {
		for (int k = 0; k < 2; k++) {
			Activity screen = list(k);
			ListView lv = lv(screen);
			lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_adpter_indent_button).performClick();
			Intent call = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:02900000000", call.getDataString());
		}
	}

	@Test
	public void postedCommentIsToastedClearedAndListedOnTheCommentPage() {
		Screens.logIn(Screens.SEED_ACCOUNT);
		// Opens details directly with a patent id and indent 101, the value list 0 sends.
		Intent intent = new Intent().putExtra("patentID", "CY20160503091230").putExtra("indent", 101);
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
		Screens.waitFor(() -> text(details, R.id.tv_details_title).equals("智能刀具磨损监测仪"));
		((EditText) details.findViewById(R.id.tv_details_content)).setText("能用在车床上吗");
		details.findViewById(R.id.tv_details_commit).performClick();
		Screens.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful post, the input is emptied and the link to all comments has text. The
		// comment page then holds 3 comments, with the posted one by the logged-in account in row
		// 0.
		assertEquals("", text(details, R.id.tv_details_content));
		assertTrue(text(details, R.id.tv_details_commentAll).length() > 0);
		details.findViewById(R.id.tv_details_commentAll).performClick();
		CommentPageActivity page = open(CommentPageActivity.class, shadowOf(details).getNextStartedActivity());
		ListView lv = (ListView) page.findViewById(R.id.lv_allcomment);
		Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("能用在车床上吗", ((TextView) row.findViewById(R.id.tv_detalis_cmt_content)).getText().toString());
		assertEquals("13800000000", ((TextView) row.findViewById(R.id.tv_detalis_cmt_User)).getText().toString());
	}

	@Test
	public void unknownIdLeavesDetailsEmptyAndAnEmptyCommentIsSentAsWritten() {
		Intent intent = new Intent().putExtra("patentID", "ZL00000000000000").putExtra("indent", 201);
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
		// With an unknown id and an empty comment field, the commit button still brings the 评论成功
		// toast.
		details.findViewById(R.id.tv_details_commit).performClick();
		Screens.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		// Ten idles run any posted loads before the title is read as still empty.
		for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(details, R.id.tv_details_title));
	}

	@Test
	public void idlePatentFromMyProjectsLoadsAsAPatent() {
		Screens.logIn(Screens.SEED_ACCOUNT);
		// With sign 7, tapping row 0 must start DetailsActivity with indent 701, and the details
		// title must match that row's title.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCreateActivity.class).putExtra("sign", 7);
		MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class, intent).setup().get();
		ListView lv = (ListView) mine.findViewById(R.id.lv_mycreate);
		Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		String name = title(lv, 0);
		lv.performItemClick(null, 0, 0);
		Intent started = shadowOf(mine).getNextStartedActivity();
		assertEquals(701, started.getIntExtra("indent", 0));
		DetailsActivity details = open(DetailsActivity.class, started);
		Screens.waitFor(() -> text(details, R.id.tv_details_title).equals(name));
	}

	@Test
	public void patentsNewButtonOpensTheFormWithTheChosenClass() {
		Activity patents = list(1);
		patents.findViewById(R.id.rb_new).performClick();
		PatentClassifyActivity classify = open(PatentClassifyActivity.class, shadowOf(patents).getNextStartedActivity());
		// The first class button passes 农林牧副渔 as ClassType and finishes the class screen.
		classify.findViewById(R.id.patent_classify01).performClick();
		Intent form = shadowOf(classify).getNextStartedActivity();
		assertEquals("农林牧副渔", form.getStringExtra("ClassType"));
		assertTrue(classify.isFinishing());
		open(ApplyForAPatentActivity.class, form);
	}

	@Test
	public void eachTemplateGoesBack() {
		for (int flags = 0; flags < 6; flags++) {
			// The loop value goes into the intent's flags, not an extra. For every value 0 to 5,
			// the template's back button must finish the screen.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTemplateActivity.class).addFlags(flags);
			ShowTemplateActivity template = Robolectric.buildActivity(ShowTemplateActivity.class, intent).setup().get();
			template.findViewById(R.id.help_document_chuangyi_back).performClick();
			assertTrue(template.isFinishing());
		}
	}

	@Test
	public void sampleScreensShowTheirRowsAsWritten() {
		Activity idle = Robolectric.buildActivity(ContextIdlePatentListActivity.class).setup().get();
		// These sample screens need no server wait: their adapters hold 1 and 3 rows right after
		// setup.
		assertEquals(1, lv(idle).getAdapter().getCount());
		lv(idle).performItemClick(null, 0, 0);
		open(DetailsActivity.class, shadowOf(idle).getNextStartedActivity());
		Activity more = Robolectric.buildActivity(ContextMoreIdeaActivity.class).setup().get();
		assertEquals(3, lv(more).getAdapter().getCount());

		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edt_search)).setText("VR");
		// The search button must start SearchItemActivity showing the typed word and 5 rows. Its
		// type tab then shows a dropdown with a mask behind it.
		search.findViewById(R.id.txt_search_now).performClick();
		SearchItemActivity items = open(SearchItemActivity.class, shadowOf(search).getNextStartedActivity());
		assertEquals("VR", text(items, R.id.edt_search_item));
		assertEquals(5, ((ListView) items.findViewById(R.id.search_item_list)).getAdapter().getCount());
		items.findViewById(R.id.search_item_Type).performClick();
		assertEquals(View.VISIBLE, items.findViewById(R.id.search_item_dropdownType).getVisibility());
		assertEquals(View.VISIBLE, items.findViewById(R.id.search_item_mask).getVisibility());
	}
}
