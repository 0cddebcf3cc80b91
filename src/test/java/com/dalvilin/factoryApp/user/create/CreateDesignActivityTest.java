/*
 * Checks the design form and a creative's info page, building each activity directly. Region
 * choice runs through a chain of popups, and each pick is expected to open the next level's popup,
 * because pick always clicks in the latest popup. Each pick appends its text to one region field.
 * The captcha test reads the expected code from the Code singleton after the image is refreshed,
 * so the form must compare input against the current code.
 */
package com.dalvilin.factoryApp.user.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.user.create.data.CreativeData;
import com.dalvilin.factoryApp.view.Code;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The design form and a creative's page, opened on their own (nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class CreateDesignActivityTest {
    /**
     * A field initializer runs once per test, because JUnit creates a new instance for each test
     * method, so no form state carries across tests.
     */
    private final CreateDesignActivity form = Robolectric.buildActivity(CreateDesignActivity.class).setup().get();

    /**
     * toString lets the adapter hold any item type whose printed form is its label.
     */
    private static String itemOf(Spinner s, int i) {
        return s.getAdapter().getItem(i).toString();
    }

    /** Picks row pos of the popup that opened last. */
    private static void pick(int pos) {
        // The latest popup is the one the last click or pick opened. Its list is found by
        // lst_popup_price, so every level's popup must use that id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lst_popup_price);
        // Position and id are both pos, and no row view is passed.
        list.performItemClick(null, pos, pos);
    }

    @Test
    public void theSpinnersOfferUserAndCreateTypes() {
        Spinner user = form.findViewById(R.id.user_type_spinner), create = form.findViewById(R.id.create_type_spinner);
        assertEquals(2, user.getAdapter().getCount());
        assertEquals("企业", itemOf(user, 1));
        // The create-type spinner has 7 entries, the last at index 6 being 闲置匹配.
        assertEquals(7, create.getAdapter().getCount());
        assertEquals("闲置匹配", itemOf(create, 6));
    }

    @Test
    public void theRegionPopupsFillProvinceCityAndCounty() {
        TextView region = form.findViewById(R.id.txt_create_province);
        form.findViewById(R.id.create_province).performClick();
        // Positions index each level's list: 3 gives 河北省, then 1 gives 唐山市 and 6 gives 曹妃甸区, each
        // appended to the same text.
        pick(3);
        assertEquals("河北省", region.getText().toString());
        pick(1);
        assertEquals("河北省唐山市", region.getText().toString());
        pick(6);
        assertEquals("河北省唐山市曹妃甸区", region.getText().toString());
        region.performClick(); // a new pick starts over from the provinces
        // Position 30 is 新疆维吾尔自治区, and only the province shows until a city is picked.
        pick(30);
        assertEquals("新疆维吾尔自治区", region.getText().toString());
        // each city opens its own counties: 湖州 of 浙江, 福州 of 福建, 巢湖 of 安徽, and 香港
        int[][] picks = {{11, 4}, {13, 0}, {12, 12}, {31, 0}};
        // Each pair is a province position then a city position, and the county is always row 0.
        // For example, {11, 4} gives 浙江省, then 湖州市, then its first county 吴兴区.
        String[] shown = {"浙江省湖州市吴兴区", "福建省福州市鼓楼区", "安徽省巢湖市居巢区", "香港特别行政区香港中西区"};
        for (int i = 0; i < picks.length; i++) {
            form.findViewById(R.id.create_province).performClick();
            pick(picks[i][0]);
            pick(picks[i][1]);
            pick(0);
            assertEquals(shown[i], region.getText().toString());
        }
    }

    @Test
    public void theCaptchaRefusesNoneAndAWrongCodeAndTakesTheShownOne() {
        EditText code = form.findViewById(R.id.edt_create_code);
        ImageView image = form.findViewById(R.id.img_create_code);
        // With the field empty, submitting must be refused before any comparison.
        form.findViewById(R.id.btn_create_commit).performClick();
        assertEquals("没有填写验证码", ShadowToast.getTextOfLatestToast());
        code.setText("12345");
        form.findViewById(R.id.btn_create_commit).performClick();
        assertEquals("验证码填写不正确", ShadowToast.getTextOfLatestToast());
        // The current bitmap is kept to check that the change link installs a new image object.
        Bitmap first = ((BitmapDrawable) image.getDrawable()).getBitmap();
        form.findViewById(R.id.txt_create_change).performClick();
        assertNotSame(first, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // The code is read only after the refresh and is padded with spaces, so the form must trim
        // input and compare it against the current code.
        code.setText(" " + Code.getInstance().getCode() + " ");
        form.findViewById(R.id.btn_create_commit).performClick();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCreativesPageShowsAndGoesBack() {
        // The page gets the first sample creative in its "creative" extra.
        Intent intent = new Intent().putExtra("creative", CreativeData.AddCreative().get(0));
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        info.findViewById(R.id.project_details_back).performClick();
        // Only finishing is checked for the back control.
        assertTrue(info.isFinishing());
    }
}
