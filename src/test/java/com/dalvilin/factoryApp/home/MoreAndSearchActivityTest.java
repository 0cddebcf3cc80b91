/*
 * Robolectric tests that drive two screen flows by clicking views and following the Intent each
 * click records, building the next activity from that Intent. The shows helper searches a view
 * tree for a TextView with exact text, and open checks that an Intent names the expected class
 * before building and setting up that activity. Each step therefore runs only on the screen the
 * previous click really started.
 */
package com.dalvilin.factoryApp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.home.search.SearchActivity;
import com.dalvilin.factoryApp.home.search.SearchItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Two small screens, each opened from its caller: "more" and the search box. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndSearchActivityTest {

    /**
     * Depth-first search: a TextView whose text matches exactly returns true, otherwise each child
     * of a ViewGroup is searched in order; a non-text view or an empty group gives false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent started) {
        // Fails with both class names when the click started some other screen, before anything is
        // built from the Intent.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void moreIdeasHiddenButtonOpensMoreWhoseBackCloses() {
        ContextMoreIdeaActivity ideas = Robolectric.buildActivity(ContextMoreIdeaActivity.class).setup().get();
        ideas.findViewById(R.id.rb_new).performClick();
        MoreActivity more = open(MoreActivity.class, shadowOf(ideas).getNextStartedActivity());
        // The more screen is recognised by this literal text appearing anywhere under its decor
        // view.
        assertTrue(shows(more.getWindow().getDecorView(), "更多"));
        more.findViewById(R.id.more_patent_back).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void searchBoxSendsTheTypedTextToTheResultsAndCancelCloses() {
        SearchItemActivity results = Robolectric.buildActivity(SearchItemActivity.class).setup().get();
        int[] dropdowns = {R.id.search_item_Type, R.id.search_item_Label, R.id.search_item_Order};
        String[] firstEntries = {"全部", "默认", "全部"};
        // Each dropdown must show its first entry in some descendant TextView; the entry text is
        // the assertion message, so a failure names which dropdown.
        for (int i = 0; i < 3; i++) {
            assertTrue(firstEntries[i], shows(results.findViewById(dropdowns[i]), firstEntries[i]));
        }
        results.findViewById(R.id.search_item_back).performClick();
        SearchActivity search = open(SearchActivity.class, shadowOf(results).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edt_search)).setText(" 铸造 ");
        search.findViewById(R.id.txt_search_now).performClick();
        Intent found = shadowOf(search).getNextStartedActivity();
        // The typed text has spaces around it, so an extra equal to the bare word shows the search
        // screen trims it before sending.
        assertEquals("铸造", found.getStringExtra("editTitle"));
        SearchItemActivity next = open(SearchItemActivity.class, found);
        assertEquals("铸造", ((TextView) next.findViewById(R.id.edt_search_item)).getText().toString());

        // Cancel is tested on the same search activity that already started the results screen;
        // only its own finishing is asserted.
        search.findViewById(R.id.ly_search_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
