/*
 * Drives the three-level address picker under Robolectric by tapping list rows that show a given
 * text, and checks the picker's data tables by reading its private arrays through reflection. One
 * test starts at the address book and picks a province, city and district. It then steps back a
 * level through the city text and follows the joined address into the info form. Another test
 * walks several provinces in one picker, returning to the province list after each. The last test
 * checks that the province, city and district arrays of both this picker and the design form line
 * up, since both index districts by list position.
 */
package com.dalvilin.factoryApp.user.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.user.create.CreateDesignActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three-level address picker: a pick as the user makes it, and the tables it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SelectAddrActivityTest {

    /** Taps the row of the list that shows the given text. */
    private static void tap(Activity a, int listId, String text) {
        // The cast assumes the id names a ListView. The visibility check makes a tap on a hidden
        // level fail, rather than click a list the user could not see.
        ListView list = (ListView) a.findViewById(listId);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Rows are matched with equals on the adapter item, so items must be the plain strings
        // shown. The first match wins, and its position is passed as both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached when no row matched, which also covers an empty adapter.
        throw new AssertionError(text + " not in the list");
    }

    @Test
    public void pickFromTheAddressBookJoinsProvinceCityAndDistrict() {
        // setup runs create, start and resume, so the address book's views exist before the bottom
        // row is clicked.
        ManagerAddrActivity book = Robolectric.buildActivity(ManagerAddrActivity.class).setup().get();
        book.findViewById(R.id.rl_manager_bottom).performClick();
        // The picker is built from the intent the click started, so any extras the address book
        // adds reach it.
        Intent pick = shadowOf(book).getNextStartedActivity();
        SelectAddrActivity picker = Robolectric.buildActivity(SelectAddrActivity.class, pick).setup().get();

        tap(picker, R.id.select_province_list, "浙江省");
        tap(picker, R.id.select_city_list, "湖州市");
        tap(picker, R.id.select_qu_list, "吴兴区");
        // wrong city: the city text steps back to 浙江's cities
        picker.findViewById(R.id.txt_city).performClick();
        // After stepping back, only the city and district are picked again. The province stays
        // 浙江省, so the result reads 浙江省台州市椒江区 rather than the earlier 湖州市吴兴区.
        tap(picker, R.id.select_city_list, "台州市");
        tap(picker, R.id.select_qu_list, "椒江区");

        // The district tap is expected to start AddressInfoActivity with the joined address in the
        // "addr" extra.
        Intent info = shadowOf(picker).getNextStartedActivity();
        assertEquals(AddressInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("浙江省台州市椒江区", info.getStringExtra("addr"));
        // The form must copy that extra into its address field when it is created.
        AddressInfoActivity form = Robolectric.buildActivity(AddressInfoActivity.class, info).setup().get();
        assertEquals("浙江省台州市椒江区", ((TextView) form.findViewById(R.id.edt_new_addr)).getText().toString());
    }

    /** Each city lists its own districts: 福州 of 福建, 巢湖 of 安徽, and 香港. */
    @Test
    public void eachCityListsItsOwnDistricts() {
        // Built with no intent: the picker has to work when started bare.
        SelectAddrActivity picker = Robolectric.buildActivity(SelectAddrActivity.class).setup().get();
        String[][] picks = {{"福建省", "福州市", "鼓楼区"}, {"安徽省", "巢湖市", "居巢区"}, {"香港特别行政区", "香港", "中西区"}};
        for (String[] p : picks) {
            tap(picker, R.id.select_province_list, p[0]);
            tap(picker, R.id.select_city_list, p[1]);
            // Checking only the first district is enough to show the list belongs to the chosen
            // city, not to one at the same index under another province.
            assertEquals(p[2], ((ListView) picker.findViewById(R.id.select_qu_list)).getAdapter().getItem(0));
            // Clicking the province text returns to the province list, so the next round's tap
            // finds it visible.
            picker.findViewById(R.id.txt_province_item).performClick();
        }
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Both pickers index qus[province][city] by the list positions of province_item and adds: every
     * city of every province needs its district list.
     */
    @Test
    public void everyCityOfBothPickersHasItsDistricts() throws Exception {
        Activity[] pickers = {
                Robolectric.buildActivity(SelectAddrActivity.class).setup().get(),
                Robolectric.buildActivity(CreateDesignActivity.class).setup().get() };
        for (Activity picker : pickers) {
            String[] province = (String[]) field(picker, "province");
            String[][] adds = (String[][]) field(picker, "adds");
            String[][][] qus = (String[][][]) field(picker, "qus");
            // The province count is fixed at 34. adds and qus must match it row for row, because
            // one list position p indexes all three.
            assertEquals(34, province.length);
            assertEquals(province.length, adds.length);
            assertEquals(province.length, qus.length);
            for (int p = 0; p < province.length; p++) {
                String where = picker.getClass().getSimpleName() + " " + province[p];
                assertTrue(where + " has no cities", adds[p].length > 0);
                // qus[p] may hold more lists than adds[p] has cities, but not fewer, or picking
                // one of the last cities would index past the end.
                assertTrue(where + " lacks district lists", qus[p].length >= adds[p].length);
                for (int c = 0; c < adds[p].length; c++) {
                    // Each message names the picker class, province and city, e.g.
                    // "SelectAddrActivity 福建省福州市 has no districts".
                    assertTrue(where + adds[p][c] + " has no districts", qus[p][c].length > 0);
                }
            }
        }
    }
}
