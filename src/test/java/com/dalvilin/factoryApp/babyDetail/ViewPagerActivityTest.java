/*
 * Checks that tapping the product carousel on BabyDetailActivity opens the full-screen viewer at
 * the tapped picture. The test scrolls the carousel to item 2 and clicks the page in view. It then
 * checks that the started intent targets ViewPagerActivity with "position" 2. It builds the viewer
 * from that same intent, checks that it shows every entry of Contact.images with item 2 current
 * and a loaded PhotoView, and checks that the back button finishes it.
 */
package com.dalvilin.factoryApp.babyDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Screens;
import com.dalvilin.factoryApp.discuss.photo.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The product carousel's full-screen viewer, opened by tapping the carousel. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /** The page the pager shows: the child laid out where it has scrolled to. */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager children are not kept in item order, so the child whose left edge equals
            // scrollX is the one in view. For example, with pages 1080 wide, item 2 gives scrollX
            // 2160.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void tappedCarouselPictureOpensFullScreenAtItsPosition() {
        BabyDetailActivity product = Robolectric.buildActivity(BabyDetailActivity.class).setup().get();
        ViewPager carousel = (ViewPager) product.findViewById(R.id.vp_baby_detail);
        // the user swipes to the third picture and taps it
        carousel.setCurrentItem(2, false);
        // setCurrentItem only takes effect after a layout pass. Without a nonzero width, a scroll
        // of two page widths and no pending layout, shown() could throw or click the wrong page.
        Screens.waitFor(() -> carousel.getWidth() > 0 && carousel.getScrollX() == 2 * carousel.getWidth() && !carousel.isLayoutRequested());
        shown(carousel).performClick();
        Intent open = shadowOf(product).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 keeps a missing extra from passing as position 0.
        assertEquals(2, open.getIntExtra("position", -1));

        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals(Contact.images.length, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // Also waits for the shown PhotoView to get a drawable, so the viewer has loaded the
        // picture at item 2.
        Screens.waitFor(() -> pager.getWidth() > 0 && !pager.isLayoutRequested() && pager.getScrollX() == 2 * pager.getWidth()
                && ((PhotoView) shown(pager)).getDrawable() != null);
        viewer.findViewById(R.id.btnBack).performClick();
        assertTrue(viewer.isFinishing());
    }
}
