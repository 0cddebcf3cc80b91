/*
 * Exercises the user-centre screens against a stub server, with a seeded account logged in before
 * each test. Most tests open the user tab of MainBottomActivity and click a row. They then build
 * the target activity from the intent that click recorded, so each screen gets the extras the app
 * passes. open first checks that the intent names the expected class. checkList is shared by the
 * favourites list and both crowdfunding lists: it checks the rows, a tap, a long-press delete
 * confirmed in a dialog, and a pull-to-refresh driven by synthetic touch events.
 */
package com.dalvilin.factoryApp.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.user.mycrowd.ChouActivity;
import com.dalvilin.factoryApp.user.mycrowd.FullActivity;
import com.dalvilin.factoryApp.user.store.StoreActivity;
import com.dalvilin.factoryApp.user.transaction.MymoneyActivity;
import com.dalvilin.factoryApp.view.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The user centre: settings and its pages, personal info and name, favourites, crowdfunding lists, wallet. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Before
    public void setUp() {
        // Starting and resetting the server before each test gives every test the same server
        // state, and the login depends on it.
        StubServer.start();
        StubServer.reset();
        Screens.logIn(Screens.SEED_ACCOUNT);
    }

    /** Opens the user tab, clicks one of its rows and returns the intent it started. */
    private static Intent fromUserTab(int row) {
        // fragId 4 opens the main screen on the user tab. Its rows may not exist right after
        // setup, hence the wait.
        Activity main = Robolectric.buildActivity(MainBottomActivity.class, new Intent().putExtra("fragId", 4)).setup().get();
        Screens.waitFor(() -> main.findViewById(row) != null);
        return click(main, row);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if a click started a different screen than expected, instead of building
        // the wrong class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Suits only clicks that start an activity; callers pass the result to open, which reads
        // its component.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SettingActivity settings() {
        return open(SettingActivity.class, fromUserTab(R.id.layout_user_setting));
    }

    @Test
    public void settingsShowsVersionAndClearEmptiesTheCache() throws Exception {
        // This plain activity serves only as a context to reach the app's cache and files
        // directories before settings opens.
        Activity app = Robolectric.setupActivity(Activity.class);
        File cached = new File(app.getCacheDir(), "cached.bin");
        File kept = new File(app.getFilesDir(), "sub/kept.bin");
        kept.getParentFile().mkdirs();
        for (File f : new File[] {cached, kept}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Writes 3000 zero bytes to each file, so the size shown cannot be 0KB.
                out.write(new byte[3000]);
            }
        }
        SettingActivity setting = settings();
        assertEquals("1.0", text(setting, R.id.design_updata_show));
        assertNotEquals("0KB", text(setting, R.id.design_summary_size));

        // Clearing must delete the cache file, empty the files directory including its sub folder,
        // and reset the label to 0KB.
        setting.findViewById(R.id.design_remove_msg).performClick();
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(setting, R.id.design_summary_size));
        assertFalse(cached.exists());
        assertEquals(0, app.getFilesDir().list().length);
    }

    @Test
    public void settingsRowsOpenTheirPagesAndBackReturnsToTheUserTab() {
        SettingActivity setting = settings();
        // The person row is expected to pass "0" as ImageUrl.
        assertEquals("0", open(PersonMsgActivity.class, click(setting, R.id.design_person_msg)).getIntent().getStringExtra("ImageUrl"));
        open(AdviceActivity.class, click(setting, R.id.design_advice_msg));
        open(AboutUsActivity.class, click(setting, R.id.design_about_msg));
        open(SendMsgActivity.class, click(setting, R.id.design_send_msg));
        // Back must both finish settings and start the main screen, and the intent it starts opens
        // the pager on page 3.
        Intent back = click(setting, R.id.design_ibt_back);
        assertTrue(setting.isFinishing());
        assertEquals(3, open(MainBottomActivity.class, back).mVpPage.getCurrentItem());
    }

    @Test
    public void aboutAndContactShowTheVersionAndDialTheNumberShown() {
        SettingActivity setting = settings();
        Activity about = open(AboutUsActivity.class, click(setting, R.id.design_about_msg));
        Activity contact = open(SendMsgActivity.class, click(setting, R.id.design_send_msg));
        assertEquals(22, contact.getApplicationInfo().targetSdkVersion); // below 23: the call needs no run-time grant
        // Each pair is a page's version text and its phone text. Tapping the phone must start
        // ACTION_CALL on "tel:" plus the number shown.
        int[][] ids = {{R.id.aboutv, R.id.about_msg_phonecall}, {R.id.tv_sendmsg_version, R.id.sendmsg_phonecall}};
        for (int i = 0; i < 2; i++) {
            Activity page = i == 0 ? about : contact;
            assertEquals("当前版本：1.0", text(page, ids[i][0]));
            Intent call = click(page, ids[i][1]);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:" + text(page, ids[i][1]), call.getDataString());
        }
    }

    @Test
    public void feedbackAddsEachSentMessageToTheList() {
        AdviceActivity advice = open(AdviceActivity.class, click(settings(), R.id.design_advice_msg));
        TextView field = advice.findViewById(R.id.advice_et_sendmsg);
        ListView list = advice.findViewById(R.id.advice_list);
        // The first message has surrounding spaces to show that sending trims it. Two sends check
        // that messages are added to the list rather than replacing each other.
        for (String message : new String[] {" 希望增加夜间模式 ", "第二条"}) {
            field.setText(message);
            advice.findViewById(R.id.advicemsg_sendmsg).performClick();
        }
        assertEquals("点击发送", ShadowToast.getTextOfLatestToast());
        // The field is expected to be cleared after each send.
        assertEquals("", field.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("希望增加夜间模式", ((TextView) first.findViewById(R.id.advive_listtv)).getText().toString());
    }

    @Test
    public void nameRowOpensTheFormWithTheOldNameAndSavingReturnsTheNewOne() {
        PersonMsgActivity person = open(PersonMsgActivity.class, click(settings(), R.id.design_person_msg));
        // The name arrives from the stub server, so the test waits until the seed account's
        // 13800000000 is shown.
        Screens.waitFor(() -> text(person, R.id.person_edt_name).equals("13800000000"));
        ChangeNameActivity change = open(ChangeNameActivity.class, click(person, R.id.personmsg_name));
        TextView field = change.findViewById(R.id.change_et_setname);
        assertEquals("13800000000", field.getText().toString());
        // The spaces show that the saved name is trimmed. The new name travels in the intent that
        // reopens the person page.
        field.setText(" 小丁 ");
        Intent saved = click(change, R.id.change_savename);
        assertTrue(change.isFinishing());
        assertEquals("小丁", text(open(PersonMsgActivity.class, saved), R.id.person_edt_name));
    }

    @Test
    public void changePasswordConfirmShowsItsToast() {
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        activity.findViewById(R.id.change_password_btn_sure).performClick();
        assertEquals("确定信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletOpensFromTheUserTab() {
        MymoneyActivity wallet = open(MymoneyActivity.class, fromUserTab(R.id.ll_minemoney));
        for (int button : new int[] {R.id.btn_recharge, R.id.btn_withdrawals}) {
            // Reset first, so the check cannot pass on the toast left by the previous button.
            ShadowToast.reset();
            wallet.findViewById(button).performClick();
            assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        }
        wallet.findViewById(R.id.my_wallet_back).performClick();
        assertTrue(wallet.isFinishing());
    }

    /** The four sample rows of a list screen, a tap, a long-press delete and a pull-down refresh. */
    private static void checkList(Activity screen, int progressId, int childId) {
        ListView list = screen.findViewById(R.id.store_list);
        // Every list screen is expected to start with four sample rows and show the count as
        // "(4)".
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("(4)", text(screen, R.id.store_number));
        View row = list.getAdapter().getView(0, null, list);
        // A progressId of 0 skips the progress-bar check for screens whose rows have none.
        assertTrue(progressId == 0 || row.findViewById(progressId) instanceof NumberProgressBar);
        assertEquals("3D眼镜", ((TextView) row.findViewById(childId)).getText().toString());

        // The tap on the first row must be handled and must start BabyDetailActivity.
        assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
        open(BabyDetailActivity.class, shadowOf(screen).getNextStartedActivity());

        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1)); // consumed: no item click on release
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the right button must close the dialog, toast 删除成功1 for the row at
        // position 1, and drop the count from 4 to 3.
        dialog.findViewById(R.id.btnRight).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("删除成功1", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());
        // The row now at position 1 also reads 3D眼镜, so the text alone cannot show which row went;
        // the count drop does.
        assertEquals("3D眼镜", ((TextView) list.getAdapter().getView(1, null, list).findViewById(childId)).getText().toString());

        View pull = screen.findViewById(R.id.chou_pull_view);
        // Down at y 100, moves to 300 and 700, and up at 700: a 600-pixel drag that must be enough
        // to start a refresh.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}};
        // Every event uses x 50 and times of 0.
        for (int[] m : moves) pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 50, m[1], 0));
        TextView label = pull.findViewById(R.id.pull_to_refresh_text);
        assertEquals(screen.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
        // Advancing the main looper one second lets the refresh finish, and the label returns to
        // the pull prompt.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(screen.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
    }

    @Test
    public void favouritesListTapLongPressDeleteAndRefresh() {
        Intent intent = fromUserTab(R.id.layout_user_store);
        checkList(open(StoreActivity.class, intent), R.id.store_list_pro, R.id.txt_store_list_child);
    }

    @Test
    public void crowdfundingListsShowTheirTitlesAndRows() {
        // flag 1 is expected to title the screen 众筹中, and flag 2 below to title it 满标.
        ChouActivity chou = Robolectric.buildActivity(ChouActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        assertEquals("众筹中", text(chou, R.id.txt_normal_titles));
        checkList(chou, 0, R.id.txt_store_list_child);
        FullActivity full = Robolectric.buildActivity(FullActivity.class, new Intent().putExtra("flag", 2)).setup().get();
        assertEquals("满标", text(full, R.id.txt_normal_titles));
        ListView rows = full.findViewById(R.id.store_list);
        int[] changes = {0};
        // Counts onChanged calls, so the test can check that binding a row does not notify
        // observers.
        rows.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { changes[0]++; }
        });
        rows.getAdapter().getView(0, null, rows);
        assertEquals(0, changes[0]); // binding a row signals no data change, which would lay the list out and bind again
        checkList(full, R.id.full_list_pro, R.id.txt_full_list_child);
    }
}
