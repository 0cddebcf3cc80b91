/*
 * Robolectric tests drive the user tab of the bottom-tab host and the avatar screen by clicking
 * views, then read the activity each click started. Before each test, StubServer is started and
 * reset. Tests that need an account log in Screens.SEED_ACCOUNT before building screens. The
 * private helpers cover the steps that recur: switching to the user tab, checking the next started
 * activity, opening the avatar popup and taking its request, writing a PNG where a request points
 * before answering it, and measuring the shown bitmap. The avatar tests register the MediaScanner
 * provider under MediaStore.AUTHORITY before they build SelectIconActivity.
 */
package com.dalvilin.factoryApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.home.PswSettingActivity;
import com.dalvilin.factoryApp.home.search.SearchActivity;
import com.dalvilin.factoryApp.login.LoggingActivity;
import com.dalvilin.factoryApp.rigester.SelectIconActivity;
import com.dalvilin.factoryApp.user.address.ManagerAddrActivity;
import com.dalvilin.factoryApp.user.create.CreateDesignActivity;
import com.dalvilin.factoryApp.user.mycrowd.ChouActivity;
import com.dalvilin.factoryApp.user.mycrowd.FullActivity;
import com.dalvilin.factoryApp.user.setting.SettingActivity;
import com.dalvilin.factoryApp.user.store.StoreActivity;
import com.dalvilin.factoryApp.user.transaction.MymoneyActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The user tab: the account's name, its rows, logging out, and the avatar and gender screen. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * Runs before every test, so each one begins with StubServer started and then reset.
     */
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Takes the next activity the screen started and fails unless it is the given class. It
     * returns the intent so a caller can read its extras or build the screen from it. Each call
     * consumes one started activity, so calls must follow the order in which clicks started
     * screens.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * setup() takes the host through create, start and resume before the user radio button is
     * clicked. Callers expect the pager to sit on page 3 afterwards.
     */
    private static MainBottomActivity userTab() {
        MainBottomActivity tabs = Robolectric.buildActivity(MainBottomActivity.class).setup().get();
        tabs.findViewById(R.id.rdo_user).performClick();
        return tabs;
    }

    @Test
    public void theUserTabShowsTheAccountsNameAndItsRowsOpenTheirScreens() {
        Screens.logIn(Screens.SEED_ACCOUNT);
        MainBottomActivity tabs = userTab();
        assertEquals(3, tabs.mVpPage.getCurrentItem());
        TextView name = tabs.findViewById(R.id.txt_user_hint);
        // The name is not there as soon as the tab opens, so the test polls until it reads the
        // seed account's number after the 用户： prefix.
        Screens.waitFor(() -> "用户：13800000000".equals(name.getText().toString()));
        assertEquals("普通会员", tabs.<TextView>findViewById(R.id.txt_user_vip).getText().toString());

        // rows, screens and flags are parallel arrays. Index i pairs a row's view id with the
        // activity its click must start and the "flag" extra that intent must carry.
        int[] rows = {R.id.ll_minemoney, R.id.layout_user_store, R.id.layout_user_setting, R.id.layout_user_address, R.id.layout_user_key,
                R.id.layout_user_chou, R.id.layout_user_full, R.id.layout_user_create};
        Class<?>[] screens = {MymoneyActivity.class, StoreActivity.class, SettingActivity.class, ManagerAddrActivity.class,
                PswSettingActivity.class, ChouActivity.class, FullActivity.class, CreateDesignActivity.class};
        // -1 means the intent has no flag, because -1 is also the default passed to getIntExtra.
        // The store row (index 1) must send 3, the chou and full rows 1 and 2, and the create row
        // 4.
        int[] flags = {-1, 3, -1, -1, -1, 1, 2, 4};
        for (int i = 0; i < rows.length; i++) {
            tabs.findViewById(rows[i]).performClick();
            Intent row = next(tabs, screens[i]);
            assertEquals(flags[i], row.getIntExtra("flag", -1));
            // asSubclass turns Class<?> into an Activity subclass type that buildActivity accepts.
            // Building from the row's intent hands the screen the same flag extra.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), row).setup().get(); // and it opens
            if (flags[i] == 1 || flags[i] == 2 || flags[i] == 3) { // the lists' search bar opens the search screen
                screen.findViewById(R.id.store_search).performClick();
                next(screen, SearchActivity.class);
            }
        }
    }

    @Test
    public void afterLoggingOutTheCreateAndUserTabsAskForLoginAgain() {
        Screens.logIn(Screens.SEED_ACCOUNT);
        MainBottomActivity tabs = userTab();
        // Logs out through the settings screen's button, which must lead to LoggingActivity.
        tabs.findViewById(R.id.layout_user_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(tabs, SettingActivity.class)).setup().get();
        settings.findViewById(R.id.design_btn_comit).performClick();
        next(settings, LoggingActivity.class);

        for (int tab : new int[] {R.id.rdo_create, R.id.rdo_user}) {
            // Toasts are reset on each pass, so the assertion reads the toast of this click and
            // not one left by the previous tab.
            ShadowToast.reset();
            MainBottomActivity again = Robolectric.buildActivity(MainBottomActivity.class).setup().get();
            again.findViewById(tab).performClick();
            assertEquals("请登录...", ShadowToast.getTextOfLatestToast());
            next(again, LoggingActivity.class);
            // The pager stays on page 0 instead of switching to the tab that was clicked.
            assertEquals(0, again.mVpPage.getCurrentItem());
        }
    }

    /** Writes a w x h picture where the app asked the picker or camera to put it, and answers. */
    private static void answer(SelectIconActivity screen, Intent request, String extra, int w, int h) throws Exception {
        // The request carries a Uri in the given extra: EXTRA_OUTPUT for the picker and camera,
        // "output" for the crop. Its path is treated as a local file and a blank w x h PNG is
        // written there. RESULT_OK is then delivered with no data intent, so the screen can only
        // find the picture in that file.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png",
                new File(((Uri) request.getParcelableExtra(extra)).getPath()));
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
    }

    /**
     * Taps the avatar to open the popup, then taps the given item in the application's latest
     * popup window. It returns the intent the screen started for a result, after checking its
     * action.
     */
    private static Intent pick(SelectIconActivity screen, int popupItem, String action) {
        screen.findViewById(R.id.img_select_icon_icon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(popupItem).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        return request;
    }

    /** The picture is shown cut to the round square BitmapUtil makes of it. */
    private static void assertRoundPicture(SelectIconActivity screen, int side) {
        // Callers pass the shorter side of the written picture: 40 x 20 gives 20, 30 x 60 gives
        // 30, and 50 x 70 gives 50. The shown bitmap must be a square of that side.
        Bitmap shown = ((BitmapDrawable) screen.<ImageView>findViewById(R.id.img_select_icon_icon).getDrawable()).getBitmap();
        assertEquals(side, shown.getWidth());
        assertEquals(side, shown.getHeight());
    }

    /** The system media scanner Android asks about a camera's file:// output (target SDK 23); it knows no file. */
    public static class MediaScanner extends ContentProvider {
        /**
         * call returns an empty Bundle, and query, insert, delete and update return null or 0. The
         * screen therefore finds a provider that exists but holds nothing.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPictureThePickerAnswersInItsDataIsShownAndACancelledPhotoIsNotCropped() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, a file that is not there decodes to no bitmap
        // The empty scanner must be in place under MediaStore.AUTHORITY before the screen is
        // built.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        SelectIconActivity screen = Robolectric.buildActivity(SelectIconActivity.class).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(50, 70, BufferedImage.TYPE_INT_RGB), "png", png);
        // The picked Uri resolves through the shadow content resolver to an in-memory 50 x 70 PNG.
        // No file is written, so the shown picture can only come from the result's data Uri.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick(screen, R.id.txt_popup_select_photo, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(picked));
        assertRoundPicture(screen, 50);

        // A cancelled camera result without data must not start a crop request.
        shadowOf(screen).receiveResult(pick(screen, R.id.txt_popup_take_photo, MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivityForResult()); // no crop of a photo never taken
    }

    @Test
    public void theAvatarScreenShowsThePictureRoundTellsTheGenderAndFinishesToTheUserTab() throws Exception {
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        SelectIconActivity screen = Robolectric.buildActivity(SelectIconActivity.class).setup().get();
        // Here the picker is answered by writing to its EXTRA_OUTPUT file, with no data Uri in the
        // result.
        answer(screen, pick(screen, R.id.txt_popup_select_photo, Intent.ACTION_PICK), MediaStore.EXTRA_OUTPUT, 40, 20);
        assertRoundPicture(screen, 20);

        Intent camera = pick(screen, R.id.txt_popup_take_photo, MediaStore.ACTION_IMAGE_CAPTURE);
        // A camera RESULT_OK without data must start a crop request for a result. Its "output"
        // file then receives a 30 x 60 picture.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        answer(screen, crop, "output", 30, 60);
        assertRoundPicture(screen, 30);

        // Tapping the female radio button toasts 女.
        screen.findViewById(R.id.rdb_select_icon_sex_weman).performClick();
        assertEquals("女", ShadowToast.getTextOfLatestToast());
        // Logs in before the finish tap. Finishing must close the screen and start
        // MainBottomActivity, which opens on page 3, the user tab.
        Screens.logIn(Screens.SEED_ACCOUNT);
        screen.findViewById(R.id.btn_Select_icon_finish).performClick();
        assertTrue(screen.isFinishing());
        MainBottomActivity tabs = Robolectric.buildActivity(MainBottomActivity.class, next(screen, MainBottomActivity.class)).setup().get();
        assertEquals(3, tabs.mVpPage.getCurrentItem());
    }
}
