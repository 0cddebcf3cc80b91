/*
 * Robolectric tests that publish items through each form screen and then find the new item in a
 * freshly built list. Each test first starts and resets the stub server, clears recorded toasts
 * and logs in the seed account. The helpers chain together: next clicks a view and builds whatever
 * activity the click started, commit fills a title, submits and requires the success toast and a
 * finishing form, and assertListed waits until some list row shows the title. publish strings
 * these three together for the lists that share the rb_new button and lv_list layout.
 */
package com.dalvilin.factoryApp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.fragment.MyCreateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 发布表单：从列表点“新建”，填写并提交，新项目出现在列表里 */
@RunWith(RobolectricTestRunner.class)
public class PublishFormsTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		// Toasts are cleared because waitForToast and commit read only the latest one, so a
		// leftover toast cannot satisfy the wait.
		ShadowToast.reset();
		Screens.logIn(Screens.SEED_ACCOUNT);
	}

	@Test
	public void ideaFormPublishesToIdeaList() throws Exception {
		publish(ContextAllListActivity.class, R.id.ed_creativity_title, R.id.add_creative_committed);
	}

	@Test
	public void patentFormPublishesWithChosenClass() throws Exception {
		// The patent list's new button opens a classification screen first; choosing a class then
		// opens the form.
		Activity classify = next(Robolectric.buildActivity(ContextApplicationPatentListActivity.class).setup().get(), R.id.rb_new);
		Activity form = next(classify, R.id.patent_classify01);
		// After a class is picked, the form must show some non-empty text in patent_text.
		assertFalse(((TextView) form.findViewById(R.id.patent_text)).getText().toString().isEmpty());
		commit(form, R.id.ed_apply_for_a_pantent_title, "数控夹具专利", R.id.apply_for_a_pantent_committed);
		// A new list activity is built so it loads again from the stub server instead of reusing
		// the one the form came from.
		assertListed(Robolectric.buildActivity(ContextApplicationPatentListActivity.class).setup().get(), R.id.lv_list, "数控夹具专利");
	}

	@Test
	public void customizationFormPublishesToCustomList() throws Exception {
		publish(ContextCustomListActivity.class, R.id.ed_georgewillsons_title, R.id.georgewillsons_committed);
	}

	@Test
	public void crowdfundingFormPublishesToFundingList() throws Exception {
		publish(ContextCrowdFundingListActivity.class, R.id.ed_project_the_raise_title, R.id.project_the_raise_committed);
	}

	@Test
	public void foundryFormPublishesToOemList() throws Exception {
		publish(ContextOEMListActivity.class, R.id.ed_oem_title, R.id.add_oem_committed);
	}

	@Test
	public void researchFormPublishesToResearchList() throws Exception {
		publish(ContextResearchDevelopActivity.class, R.id.ed_rdp_title, R.id.add_rdp_committed);
	}

	@Test
	public void idleListsNewButtonPublishesAnIdlePatentWhoseDetailLoads() throws Exception {
		Activity idle = Robolectric.buildActivity(ContextIdlePatentListActivity.class).setup().get();
		TextView newButton = (TextView) idle.findViewById(R.id.rb_new);
		// The idle list's new button must be visible and carry its own label.
		assertTrue(newButton.isShown());
		assertEquals("闲置", newButton.getText().toString());
		Activity form = next(idle, R.id.rb_new);
		commit(form, R.id.ed_patent_strategy_idle_title, "闲置冲压模具专利", R.id.patent_strategy_idle_committed);
		// The published patent is looked for in MyCreateActivity started with the extra sign set
		// to 7, not in the idle list.
		Activity mine = Robolectric.buildActivity(MyCreateActivity.class, new Intent().putExtra("sign", 7)).setup().get();
		assertListed(mine, R.id.lv_mycreate, "闲置冲压模具专利");
		((ListView) mine.findViewById(R.id.lv_mycreate)).performItemClick(null, 0, 0);
		// The details screen is only created, not fully set up, from the Intent the row click
		// recorded.
		Activity details = Robolectric.buildActivity(DetailsActivity.class, shadowOf(mine).getNextStartedActivity()).create().get();
		TextView title = (TextView) details.findViewById(R.id.tv_details_title);
		TextView remark = (TextView) details.findViewById(R.id.tv_details_remarkDetails);
		remark.setText("-"); // 详情的最后一项（备注，表单没有）要被回答填成空
		// Both conditions must hold, so the wait cannot pass on a loaded title alone while the
		// remark still holds the dash.
		Screens.waitFor(() -> title.getText().length() > 0 && remark.getText().length() == 0);
		assertEquals("闲置冲压模具专利", title.getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void patentTypesShowWholeAndTapAtNarrowWidths() {
		// Two sizes are tried, the narrower 320dp wide; qualifiers are set before each new form is
		// built.
		for (String qualifiers : new String[] {"w320dp-h640dp", "w411dp-h820dp"}) {
			RuntimeEnvironment.setQualifiers(qualifiers);
			// NATIVE graphics mode is set on this test so that text is laid out for the position
			// and line-count checks below.
			Activity form = Robolectric.buildActivity(ApplyForAPatentActivity.class).setup().get();
			RadioGroup types = (RadioGroup) form.findViewById(R.id.rg_patent_type);
			for (int i = 0; i < 3; i++) {
				RadioButton type = (RadioButton) types.getChildAt(i);
				// 整个按钮在组里，文字最多折成两行（挤成一条时每行一个字）
				assertTrue(qualifiers, type.getRight() <= types.getWidth() && type.getLayout().getLineCount() <= 2);
				type.performClick();
				// Clicking each of the first three buttons must make it the group's checked
				// button.
				assertEquals(type.getId(), types.getCheckedRadioButtonId());
			}
		}
	}

	@Test
	public void emptyTitleIsRefusedAndFormStays() throws Exception {
		Activity form = next(Robolectric.buildActivity(ContextAllListActivity.class).setup().get(), R.id.rb_new);
		// The title is left empty; the failure toast and a form that stays open are the whole
		// check.
		form.findViewById(R.id.add_creative_committed).performClick();
		waitForToast();
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	/** 列表点“新建”，填标题提交，再打开列表找到它 */
	private void publish(Class<? extends Activity> list, int titleId, int commitId) throws Exception {
		// Every list passed here uses rb_new as its new button.
		Activity form = next(Robolectric.buildActivity(list).setup().get(), R.id.rb_new);
		commit(form, titleId, "新发布的项目", commitId);
		assertListed(Robolectric.buildActivity(list).setup().get(), R.id.lv_list, "新发布的项目");
	}

	/** 点击后打开的下一个页面 */
	private Activity next(Activity from, int clickId) throws Exception {
		from.findViewById(clickId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The target class is read from the Intent, so one helper serves whichever screen the
		// click opens.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private void commit(Activity form, int titleId, String title, int commitId) throws Exception {
		((EditText) form.findViewById(titleId)).setText(title);
		form.findViewById(commitId).performClick();
		waitForToast();
		// waitForToast accepts any toast, so a failure toast ends the wait and fails here instead
		// of hanging.
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
	}

	private void waitForToast() {
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	/** 等列表加载，直到某一行的标题是 title */
	private void assertListed(Activity screen, int listId, String title) {
		ListView list = (ListView) screen.findViewById(listId);
		Screens.waitFor(() -> {
			ListAdapter adapter = list.getAdapter();
			// A null adapter, or one with no row showing the title, keeps the wait going; each row
			// view is built afresh with getView to read its title.
			for (int row = 0; adapter != null && row < adapter.getCount(); row++) {
				TextView name = (TextView) adapter.getView(row, null, list).findViewById(R.id.tv_adapter_indent_title);
				if (title.equals(name.getText().toString())) return true;
			}
			return false;
		});
	}
}
