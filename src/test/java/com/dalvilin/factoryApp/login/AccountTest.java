/*
 * Robolectric tests that walk the account screens: register as a person or a company, log in,
 * reset a forgotten password and change it from the user tab, each against a freshly reset stub
 * server. Screens are reached as a user would, by clicking and following the recorded Intent with
 * follow, which also checks the target class. clickAndWait clears toasts, clicks and waits for an
 * exact toast, the sign that the server answer was handled; refused instead asserts the toast
 * right after the click, for checks made before any request. userId reads the stored user id from
 * the test shared preferences, empty when nobody has logged in.
 */
package com.dalvilin.factoryApp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.forgetpaw.ForgetPawActivity;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.LoginPwdActivity;
import com.dalvilin.factoryApp.home.PswSettingActivity;
import com.dalvilin.factoryApp.rigester.RegisterActivity;
import com.dalvilin.factoryApp.rigester.SelectIconActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Register, log in, reset and change the password, as the user reaches each screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the recorded Intent off the queue, so each started screen
        // is followed once and a second call moves to the next recorded start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void fill(Activity a, int[] ids, String... texts) {
        // ids and texts are paired by index; fewer texts than ids throws, extra texts are ignored.
        for (int i = 0; i < ids.length; i++) a.<EditText>findViewById(ids[i]).setText(texts[i]);
    }

    private static String userId() {
        // An empty string means no login was stored; logged-in tests compare against SEED_ACCOUNT
        // or check the length.
        return RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).getString("userid", "");
    }

    /** Clicks the button and waits for the toast the answer gives. */
    private static void clickAndWait(Activity a, int button, String toast) {
        // Reset first so a toast from an earlier step, even one with the same text, cannot end the
        // wait.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        Screens.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoggingActivity loginScreen() {
        return Robolectric.buildActivity(LoggingActivity.class).setup().get();
    }

    /** The login screen as a new user reaches it: the create tab asks for it. */
    private static LoggingActivity fromGatedTab() {
        MainBottomActivity tabs = Robolectric.buildActivity(MainBottomActivity.class).setup().get();
        tabs.findViewById(R.id.rdo_create).performClick();
        // With nobody logged in, the create tab must show the login prompt toast and start the
        // login screen instead of switching pages.
        assertEquals("请登录...", ShadowToast.getTextOfLatestToast());
        return follow(tabs, LoggingActivity.class);
    }

    /** Logs in from the login screen and returns the tabs it opens (null when it opens none). */
    private static MainBottomActivity logIn(LoggingActivity login, String name, String password, String toast) {
        fill(login, new int[] {R.id.edt_logging_log_name, R.id.edt_logging_log_password}, name, password);
        clickAndWait(login, R.id.btn_logging_logging, toast);
        // peekNextStartedActivity leaves the Intent queued so follow can still take it; a refused
        // login starts nothing and this returns null.
        return shadowOf(login).peekNextStartedActivity() == null ? null : follow(login, MainBottomActivity.class);
    }

    /**
     * Field order for fill: account, password, repeated password.
     */
    private static final int[] PERSON = {R.id.edt_reg_number, R.id.edt_reg_paw, R.id.edt_reg_paw_again};
    /**
     * Company form order: account (an email in these tests), company name, contact, contact phone,
     * password, repeated password.
     */
    private static final int[] COMPANY = {R.id.edt_reg_number2, R.id.edt_register_businessName, R.id.edt_register_linkman,
            R.id.edt_register_linkmanphone, R.id.edt_reg_paw2, R.id.edt_reg_paw_again2};
    private static final int[] FORGET = {R.id.edt_forget_phone, R.id.edt_forget_paw, R.id.edt_forget_again};
    private static final int[] CHANGE = {R.id.et_loginpwd_phone, R.id.et_loginpwd_oldpwd, R.id.et_loginpwd_newpwd, R.id.et_loginpwd_again};

    @Test
    public void registerAPersonThenLogInAndTheGatedTabsOpen() {
        LoggingActivity login = fromGatedTab();
        login.findViewById(R.id.ly_loging_zhu_ce).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        fill(register, PERSON, "15912345678", "abc123", "abc123");
        // The expected toast text comes from the app's string resources rather than a literal.
        clickAndWait(register, R.id.btn_reg_next, login.getString(R.string.register_success));
        assertTrue(register.isFinishing());
        follow(register, SelectIconActivity.class); // the avatar and gender screen comes next

        // The login screen opened before registration is reused, as the user returns to it.
        MainBottomActivity tabs = logIn(login, "15912345678", "abc123", "登录成功");
        assertTrue(userId().length() > 10);
        // Once logged in, the gated tabs switch the pager, create to page 1 and user to page 3,
        // and neither starts the login screen again.
        tabs.findViewById(R.id.rdo_create).performClick();
        assertEquals(1, tabs.mVpPage.getCurrentItem());
        tabs.findViewById(R.id.rdo_user).performClick();
        assertEquals(3, tabs.mVpPage.getCurrentItem());
        assertNull(shadowOf(tabs).getNextStartedActivity());
        TextView name = tabs.findViewById(R.id.txt_user_hint);
        // The user hint is waited for rather than read at once, since it is filled after the click
        // returns.
        Screens.waitFor(() -> "用户：15912345678".equals(name.getText().toString()));
    }

    @Test
    public void aCompanyRegistersByEmailOnceAndLogsInWithIt() {
        LoggingActivity login = loginScreen();
        login.findViewById(R.id.ly_loging_zhu_ce).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        // Tapping the business title reveals the company fields; the visibility check proves the
        // form switched.
        register.findViewById(R.id.tv_register_businesstitle).performClick();
        assertEquals(android.view.View.VISIBLE, register.findViewById(R.id.ll_register_business).getVisibility());
        fill(register, COMPANY, "sales@gear-works.cn", "齿轮厂", "王工", "13912345678", "pw2016", "pw2016");
        clickAndWait(register, R.id.btn_reg_next2, login.getString(R.string.register_success));

        // A second registration with the same email, from a fresh register screen, must get the
        // exists toast and stay open.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(again, COMPANY, "sales@gear-works.cn", "另一家", "李工", "13712345678", "x1", "x1");
        clickAndWait(again, R.id.btn_reg_next2, login.getString(R.string.exist));
        assertFalse(again.isFinishing());
        // Logging in with the email and first password shows the first registration stored it as
        // the account name.
        logIn(login, "sales@gear-works.cn", "pw2016", "登录成功");
    }

    @Test
    public void aTakenNameAWrongPasswordAndAnUnknownPhoneAreRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This phone is the seed account's, so registering it is refused as existing.
        fill(register, PERSON, "13800000000", "x", "x");
        clickAndWait(register, R.id.btn_reg_next, register.getString(R.string.exist));
        assertFalse(register.isFinishing());

        LoggingActivity login = loginScreen();
        // A wrong password starts nothing and stores no user id.
        assertNull(logIn(login, "13800000000", "654321", login.getString(R.string.error_login)));
        assertEquals("", userId());

        ForgetPawActivity forget = Robolectric.buildActivity(ForgetPawActivity.class).setup().get();
        fill(forget, FORGET, "13900000000", "new2016", "new2016");
        // An unknown phone gets the account-missing toast and starts no login screen.
        clickAndWait(forget, R.id.txt_forget_send, "账号不存在");
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    /** A check gives its toast at once; no request is sent (nothing opens or is stored, below). */
    private static void refused(Activity a, int button, int[] ids, String toast, String... texts) {
        // No ShadowToast reset here: each call relies on the latest toast already being this one
        // right after the click, with no waiting.
        fill(a, ids, texts);
        a.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFormChecksItsFieldsBeforeAnyRequest() {
        LoggingActivity login = loginScreen();
        int[] log = {R.id.edt_logging_log_name, R.id.edt_logging_log_password};
        // Login checks in order: empty name, an eleven-digit number starting 12 refused as a bad
        // format, then an email that passes the name check so the empty password is reported.
        refused(login, R.id.btn_logging_logging, log, "用户名不能为空", "", "123456");
        refused(login, R.id.btn_logging_logging, log, "您输入的格式有误", "12800000000", "123456");
        refused(login, R.id.btn_logging_logging, log, "密码不能为空", "a.b@c.com", "");

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        refused(reg, R.id.btn_reg_next, PERSON, "账号不能为空", "", "1", "1");
        // Ten digits fail the phone check.
        refused(reg, R.id.btn_reg_next, PERSON, "请输入正确的电话号码", "1591234567", "1", "1");
        refused(reg, R.id.btn_reg_next, PERSON, "密码不能为空", "15912345678", "", "");
        refused(reg, R.id.btn_reg_next, PERSON, "两次密码不一致", "15912345678", "a1", "a2");
        // Company checks: an email without @, each empty text field, a three-digit phone, then
        // mismatched passwords.
        refused(reg, R.id.btn_reg_next2, COMPANY, "请输入正确的邮箱", "sales", "c", "l", "13912345678", "p", "p");
        refused(reg, R.id.btn_reg_next2, COMPANY, "公司名称不能为空", "sa@gw.cn", "", "l", "13912345678", "p", "p");
        refused(reg, R.id.btn_reg_next2, COMPANY, "公司联系人不能为空", "sa@gw.cn", "c", "", "13912345678", "p", "p");
        refused(reg, R.id.btn_reg_next2, COMPANY, "请输入正确的电话", "sa@gw.cn", "c", "l", "110", "p", "p");
        refused(reg, R.id.btn_reg_next2, COMPANY, "两次密码不一致", "sa@gw.cn", "c", "l", "13912345678", "p", "q");

        ForgetPawActivity forget = Robolectric.buildActivity(ForgetPawActivity.class).setup().get();
        refused(forget, R.id.txt_forget_send, FORGET, "请输入正确的电话号码", "1380000000", "abcdef", "abcdef");
        // The forget form requires 6 to 16 letters and digits, so five characters fail.
        refused(forget, R.id.txt_forget_send, FORGET, "密码6至16位字母加数字", "13800000000", "abc12", "abc12");
        refused(forget, R.id.txt_forget_send, FORGET, "两次密码不一致", "13800000000", "abcdef", "abcdeg");

        LoginPwdActivity change = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        refused(change, R.id.btn_loginpwd_commit, CHANGE, "请输入正确的电话号码", "138", "123456", "n", "n");
        refused(change, R.id.btn_loginpwd_commit, CHANGE, "密码不能为空", "13800000000", "123456", "", "");
        refused(change, R.id.btn_loginpwd_commit, CHANGE, "两次密码输入不一致", "13800000000", "123456", "abc781", "abc782");

        // The main looper is idled for each screen so any posted work runs; even then nothing may
        // be started or finished.
        for (Activity a : new Activity[] {login, reg, forget, change}) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
        }
        // None of the refused forms stored a user id.
        assertEquals("", userId());
        logIn(loginScreen(), "13800000000", "123456", "登录成功"); // the seed password is unchanged
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneNoLonger() {
        // Reached from the gated create tab and then the find-password link.
        LoggingActivity login = fromGatedTab();
        login.findViewById(R.id.txt_logging_find_password).performClick();
        ForgetPawActivity forget = follow(login, ForgetPawActivity.class);
        fill(forget, FORGET, "13800000000", "new2016", "new2016");
        clickAndWait(forget, R.id.txt_forget_send, "密码重置成功");
        // A successful reset starts the login screen, where the old password is refused and the
        // new one accepted.
        LoggingActivity again = follow(forget, LoggingActivity.class);
        assertNull(logIn(again, "13800000000", "123456", again.getString(R.string.error_login)));
        logIn(again, "13800000000", "new2016", "登录成功");
        // The reset phone logs in as the seed account.
        assertEquals(Screens.SEED_ACCOUNT, userId());
    }

    /**
     * Logs in through Screens, then opens the change form via the user tab, the key row and the
     * login password entry, following each Intent.
     */
    private static LoginPwdActivity changeScreen() {
        Screens.logIn(Screens.SEED_ACCOUNT);
        MainBottomActivity tabs = Robolectric.buildActivity(MainBottomActivity.class).setup().get();
        tabs.findViewById(R.id.rdo_user).performClick();
        tabs.findViewById(R.id.layout_user_key).performClick();
        PswSettingActivity settings = follow(tabs, PswSettingActivity.class);
        settings.findViewById(R.id.reset_login_password).performClick();
        return follow(settings, LoginPwdActivity.class);
    }

    @Test
    public void changeThePasswordFromTheUserTab() {
        LoginPwdActivity change = changeScreen();
        fill(change, CHANGE, "13800000000", "123456", "abc789", "abc789");
        clickAndWait(change, R.id.btn_loginpwd_commit, "密码修改成功");
        // A successful change starts the login screen, where the old password must now fail.
        LoggingActivity login = follow(change, LoggingActivity.class);
        assertNull(logIn(login, "13800000000", "123456", login.getString(R.string.error_login)));
        logIn(login, "13800000000", "abc789", "登录成功");
    }

    /** Passwords go as a form body, so '&', '#' and spaces reach the server as typed. */
    @Test
    public void aPasswordWithAmpersandHashAndSpaceIsResetChangedAndLogsIn() {
        ForgetPawActivity forget = Robolectric.buildActivity(ForgetPawActivity.class).setup().get();
        // The same characters go through a reset, then a change away from that password, then a
        // login with the new one.
        fill(forget, FORGET, "13800000000", "a&b #c12", "a&b #c12");
        clickAndWait(forget, R.id.txt_forget_send, "密码重置成功");
        logIn(follow(forget, LoggingActivity.class), "13800000000", "a&b #c12", "登录成功");
        // changeScreen logs in through Screens again, so the change starts from a fresh logged-in
        // state.
        LoginPwdActivity change = changeScreen();
        fill(change, CHANGE, "13800000000", "a&b #c12", "x#y &z34", "x#y &z34");
        clickAndWait(change, R.id.btn_loginpwd_commit, "密码修改成功");
        logIn(follow(change, LoggingActivity.class), "13800000000", "x#y &z34", "登录成功");
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        LoginPwdActivity change = changeScreen();
        fill(change, CHANGE, "13800000000", "111111", "abc789", "abc789");
        // A wrong old password gets its own toast, starts nothing, and the seed password still
        // logs in afterwards.
        clickAndWait(change, R.id.btn_loginpwd_commit, "原密码错误");
        assertNull(shadowOf(change).getNextStartedActivity());
        logIn(loginScreen(), "13800000000", "123456", "登录成功");
    }
}
